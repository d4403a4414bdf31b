/*
 * Combines a kind-selected check on a Long and a factory that builds an object from a Bundle,
 * serving two interfaces, with two static string and lexer helpers.
 */
package unnamed;

import android.os.Bundle;

import com.tradplus.ads.common.serialization.parser.JSONLexerBase;

public final class BundleLongPredicate implements yads.ob5, com.zmaticoo.sdk.video.exo.k {
    public final int kind;

    public BundleLongPredicate(int i) {
        this.kind = i;
    }

    /**
     * Reads the lexer character at the sum of the three offsets, so 2, 3 and 1 read position 6.
     */
    public static char charAtOffset(int i, int i2, int i3, JSONLexerBase jSONLexerBase) {
        return jSONLexerBase.charAt(i + i2 + i3);
    }

    /**
     * Returns the builder's whole contents, including anything it held before these appends.
     */
    public static String joinParts(StringBuilder sb, String str, int i, String str2) {
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }

    @Override
    public boolean a_5(Object obj) {
        // Kind 1 picks one check; every other kind, 0 included, uses the other.
        switch (this.kind) {
            case 1:
                return yads.ky0.a((Long) obj);
            default:
                return yads.z31.a((Long) obj);
        }
    }

    @Override
    public com.zmaticoo.sdk.video.exo.l a_6(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.n2.a(bundle);
    }
}
