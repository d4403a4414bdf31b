/*
 * Static wrappers around android.os.Trace that do nothing below API 18, checked through
 * SubtitleUtil.sdkInt. Each beginSection still needs a matching endSection.
 */
package unnamed;

import android.os.Trace;

public final class TraceCompat {
    public static void beginSection(String sectionName) {
        if (SubtitleUtil.sdkInt >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    public static void endSection() {
        if (SubtitleUtil.sdkInt >= 18) {
            Trace.endSection();
        }
    }
}
