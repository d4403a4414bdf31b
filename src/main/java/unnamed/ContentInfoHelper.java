/*
 * Wraps ContentInfo.Builder.setFlags in a static helper; ContentInfo exists only from Android API
 * level 31.
 */
package unnamed;

import android.view.ContentInfo;

public final class ContentInfoHelper {
    public static void applyFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
