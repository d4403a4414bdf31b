/*
 * Function1 that casts its argument to ApplicationExitInfo and returns what a static helper
 * computes from it.
 */
package unnamed;

import android.app.ApplicationExitInfo;

public final class ExitInfoMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ApplicationExitInfo it = (ApplicationExitInfo) obj;
        return yads.nh.a(it);
    }
}
