/*
 * Runs one of two static calls with both stored objects, chosen by variant: 0 calls Y8.b with
 * first as a Y8 and second as LevelPlayImpressionData, and any other value calls c3.b with first
 * as an IronSourceError and second as a c3.
 */
package unnamed;

import com.ironsource.Y8;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

public final class ImpressionRunnable implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;

    public ImpressionRunnable(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.variant;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                Y8.b((Y8) obj2, (LevelPlayImpressionData) obj);
                return;
            default:
                com.ironsource.c3.b((IronSourceError) obj2, (com.ironsource.c3) obj);
                return;
        }
    }
}
