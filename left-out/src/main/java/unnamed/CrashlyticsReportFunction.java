/*
 * Function that casts its argument to File, passes it to the Crashlytics report persistence helper
 * and returns that result.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.function.Function;

public final class CrashlyticsReportFunction implements Function {
   @Override
   public final Object apply(Object file) {
      return CrashlyticsReportPersistence.a((File) file);
   }
}
