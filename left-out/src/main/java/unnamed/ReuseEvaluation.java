/*
 * Records the decision on whether a decoder can be reused across a format change: the decoder
 * name, the old and new formats, discard reasons and a reuse result. Equality and hashing use all
 * five fields.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class ReuseEvaluation {
    public final com.google.android.exoplayer2.m newFormat;
    public final com.google.android.exoplayer2.m oldFormat;
    public final int discardReasons;
    public final String decoderName;
    public final int reuseResult;

    public ReuseEvaluation(String str, com.google.android.exoplayer2.m oldFormat, com.google.android.exoplayer2.m newFormat, int i, int i2) {
        // Discard reasons and reuse result cannot both be nonzero, so (0, 2) and (3, 0) pass and
        // (3, 2) fails.
        Checks.checkArgument(i == 0 || i2 == 0);
        if (TextUtils.isEmpty(str)) {
            // If illegalArgument returns, throw null still stops construction with a
            // NullPointerException, so an empty decoder name never yields an object.
            Failures.illegalArgument();
            throw null;
        }
        this.decoderName = str;
        // getClass() acts as a null check: a null format throws NullPointerException before it is
        // stored.
        oldFormat.getClass();
        this.oldFormat = oldFormat;
        newFormat.getClass();
        this.newFormat = newFormat;
        this.discardReasons = i;
        this.reuseResult = i2;
    }

    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReuseEvaluation reuseEvaluation = (ReuseEvaluation) obj;
        if (this.discardReasons == reuseEvaluation.discardReasons && this.reuseResult == reuseEvaluation.reuseResult && this.decoderName.equals(reuseEvaluation.decoderName) && this.oldFormat.equals(reuseEvaluation.oldFormat) && this.newFormat.equals(reuseEvaluation.newFormat)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the 31-multiplier scheme: it starts from 527 (17 × 31) plus discardReasons, then
        // folds in reuseResult, the decoder name, the old format and the new format, in the field
        // order that equals compares.
        return this.newFormat.hashCode() + ((this.oldFormat.hashCode() + HashCodes.addString(((((this.discardReasons + 527) * 31) + this.reuseResult) * 31), 31, this.decoderName)) * 31);
    }
}
