/*
 * Decides whether the argument, cast to ExoPlayer's m type, passes a filter, reading state from
 * the owning nr1 while holding the lock on its c_3. Everything passes when g.L is false or f_2 is
 * true, and items whose A is at most 2 always pass. For larger A, the result depends on whether
 * the n string is one of four Dolby MIME types, on the SDK level, and on the owner's h.
 */
package unnamed;

public final class AudioFormatPredicate implements FormatFilter {
    public final nr1 owner;

    public AudioFormatPredicate(nr1 selector) {
        this.owner = selector;
    }

    @Override
    public final boolean apply(Object obj) {
        boolean accepted;
        int mimeIndex;
        nr1 selector = this.owner;
        com.google.android.exoplayer2.m format = (com.google.android.exoplayer2.m) obj;
        synchronized (selector.c_3) {
            if (!selector.g.L || selector.f_2) {
                accepted = true;
            } else if (format.A > 2) {
                String str = format.n;
                mimeIndex = -1;
                if (str != null) {
                    switch (str) {
                        case "audio/ac3":
                        case "audio/eac3":
                        case "audio/eac3-joc":
                        case "audio/ac4":
                            mimeIndex = 1;
                            break;
                        default:
                            mimeIndex = -1;
                            break;
                    }
                }
                nr1.e h = selector.h;
                // Worked cases: "audio/eac3" with A 6 on SDK 30 sets mimeIndex to 1 and passes
                // here. "audio/opus" with A 6 on SDK 30 keeps -1 and fails, because the next
                // branch needs SDK 32 or later. A null n string also keeps -1.
                if (mimeIndex != -1 && (SubtitleUtil.sdkInt < 32 || h == null || !h.b)) {
                    // Dolby formats pass when spatialization is not supported
                    accepted = true;
                } else if (SubtitleUtil.sdkInt >= 32 && h != null && h.b && selector.h.a.isAvailable() && selector.h.a.isEnabled() && selector.h.a(format, selector.i)) {
                    accepted = true;
                } else {
                    accepted = false;
                }
            } else {
                accepted = true;
            }
        }
        return accepted;
    }
}
