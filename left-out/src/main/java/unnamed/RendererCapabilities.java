/*
 * Describes a renderer by name and reports, as int flags, its support for a format and for
 * mixed-MIME adaptation.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface RendererCapabilities {

    static int combineFlags(int i, int i2, int i3) {
        // ORs the three values together and always sets bit 0x80; for example 4, 8 and 16 give
        // 0x9C (156).
        return i | i2 | i3 | 0x80;
    }

    int getFormatSupport(com.google.android.exoplayer2.m format) throws ExoPlaybackException;

    String getName();

    int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException;
}
