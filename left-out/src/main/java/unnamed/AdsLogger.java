/*
 * Appends the ad index to the message in a builder of the given starting capacity and logs the
 * result under the tag.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeh;

public final class AdsLogger {
    public static void logFormatted(int capacity, int currentAdIndex, String message, String TAG) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(message).append(currentAdIndex);
        zzeh.zzc(TAG, sb.toString());
    }
}
