/*
 * Comparator for Crashlytics custom attributes that casts both arguments and lets
 * SessionReportingCoordinator.d decide the order; other argument types throw.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.Comparator;

public final class CustomAttributeComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        return SessionReportingCoordinator.d((CrashlyticsReport.CustomAttribute)object, (CrashlyticsReport.CustomAttribute)object2);
    }
}
