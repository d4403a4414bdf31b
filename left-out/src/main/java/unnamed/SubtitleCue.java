/*
 * Immutable subtitle cue that carries either text or a bitmap, plus layout, size, window-colour
 * and shear settings. Instances are made through the nested CueBuilder, whose build() passes every
 * field to the constructor. toBuilder() copies the fields back so a cue can be altered and
 * rebuilt. equals and hashCode cover the same seventeen fields, and NONE is a shared cue with
 * empty text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class SubtitleCue implements com.google.android.exoplayer2.f {

    @Nullable
    public final Layout.Alignment multiRowAlignment;

    @Nullable
    public final Bitmap bitmap;

    public final float line;

    public final int lineType;

    public final int lineAnchor;

    public final float position;

    public final int positionAnchor;

    public final float size;

    public final float bitmapHeight;

    public final boolean windowColorSet;

    public final int windowColor;

    public final int textSizeType;

    public final float textSize;

    public final int verticalType;

    public final float shearDegrees;
    public static final v4 CREATOR;

    @Nullable
    public final CharSequence text;

    @Nullable
    public final Layout.Alignment textAlignment;
    /**
     * Built in the static block from a default builder. Its text is set to "" because a null text
     * with a null bitmap would fail in the constructor.
     */
    public static final SubtitleCue NONE;
    static {
        CueBuilder cueBuilder = new CueBuilder();
        cueBuilder.text = "";
        NONE = cueBuilder.build();
        CREATOR = new v4();
    }

    public SubtitleCue(@Nullable CharSequence text, @Nullable Layout.Alignment textAlignment, @Nullable Layout.Alignment multiRowAlignment, @Nullable Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees) {
        // Without text a bitmap is required, since calling getClass() on a null bitmap throws
        // NullPointerException. With text, the result of checking that the bitmap is null is
        // passed to kr.a.
        if (text == null) {
            bitmap.getClass();
        } else {
            kr.a(bitmap == null);
        }
        // Text is snapshotted: a Spanned value becomes a SpannedString that keeps its spans, and
        // any other CharSequence becomes a String. Later edits to a mutable sequence from the
        // caller therefore do not reach the cue.
        if (text instanceof Spanned) {
            this.text = SpannedString.valueOf(text);
        } else if (text != null) {
            this.text = text.toString();
        } else {
            this.text = null;
        }
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
    }

    /**
     * Uses the builder constructor that sets no defaults, then copies all seventeen fields, so
     * toBuilder().build() gives a cue equal to this one. shearDegrees goes into the builder's
     * shear field.
     */
    public final CueBuilder toBuilder() {
        CueBuilder cueBuilder = new CueBuilder(0);
        cueBuilder.text = this.text;
        cueBuilder.bitmap = this.bitmap;
        cueBuilder.textAlignment = this.textAlignment;
        cueBuilder.multiRowAlignment = this.multiRowAlignment;
        cueBuilder.line = this.line;
        cueBuilder.lineType = this.lineType;
        cueBuilder.lineAnchor = this.lineAnchor;
        cueBuilder.position = this.position;
        cueBuilder.positionAnchor = this.positionAnchor;
        cueBuilder.textSizeType = this.textSizeType;
        cueBuilder.textSize = this.textSize;
        cueBuilder.bitmapHeight = this.bitmapHeight;
        cueBuilder.shear = this.shearDegrees;
        cueBuilder.windowColorSet = this.windowColorSet;
        cueBuilder.windowColor = this.windowColor;
        cueBuilder.verticalType = this.verticalType;
        cueBuilder.size = this.size;
        return cueBuilder;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so null or any other type is never equal.
        if (obj == null || SubtitleCue.class != obj.getClass()) {
            return false;
        }
        SubtitleCue subtitleCue = (SubtitleCue) obj;
        // TextUtils.equals compares characters only, so two cues whose text differs only in spans
        // still pass this step. The alignments are enum values and are compared by reference.
        if (!TextUtils.equals(this.text, subtitleCue.text) || this.textAlignment != subtitleCue.textAlignment || this.multiRowAlignment != subtitleCue.multiRowAlignment) {
            return false;
        }
        Bitmap bitmap = subtitleCue.bitmap;
        Bitmap bitmap2 = this.bitmap;
        // Bitmaps match when both are null, or when sameAs reports equal contents. The float
        // fields are compared with !=, so a NaN value never matches, even against a NaN in another
        // cue.
        if (!(bitmap2 == null ? bitmap == null : bitmap != null && bitmap2.sameAs(bitmap)) || this.line != subtitleCue.line || this.lineType != subtitleCue.lineType || this.lineAnchor != subtitleCue.lineAnchor || this.position != subtitleCue.position || this.positionAnchor != subtitleCue.positionAnchor || this.size != subtitleCue.size || this.textSizeType != subtitleCue.textSizeType || this.textSize != subtitleCue.textSize || this.bitmapHeight != subtitleCue.bitmapHeight || this.windowColorSet != subtitleCue.windowColorSet || this.windowColor != subtitleCue.windowColor || this.verticalType != subtitleCue.verticalType || this.shearDegrees != subtitleCue.shearDegrees) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Float valueOf = Float.valueOf(this.line);
        Integer valueOf2 = Integer.valueOf(this.lineType);
        Integer valueOf3 = Integer.valueOf(this.lineAnchor);
        Float valueOf4 = Float.valueOf(this.position);
        Integer valueOf5 = Integer.valueOf(this.positionAnchor);
        Float valueOf6 = Float.valueOf(this.size);
        Float valueOf7 = Float.valueOf(this.bitmapHeight);
        // Boxes the seventeen fields that equals compares and hashes them as one array through
        // Arrays.hashCode, which accepts a null text, alignment or bitmap.
        return Arrays.hashCode(new Object[]{this.text, this.textAlignment, this.multiRowAlignment, this.bitmap, valueOf, valueOf2, valueOf3, valueOf4, valueOf5, valueOf6, valueOf7, Boolean.valueOf(this.windowColorSet), Integer.valueOf(this.windowColor), Integer.valueOf(this.textSizeType), Float.valueOf(this.textSize), Integer.valueOf(this.verticalType), Float.valueOf(this.shearDegrees)});
    }

    /**
     * Mutable holder for cue fields; each field may be set directly before build() is called.
     */
    public static final class CueBuilder {

        @Nullable
        public CharSequence text;

        @Nullable
        public Bitmap bitmap;

        @Nullable
        public Layout.Alignment textAlignment;

        @Nullable
        public Layout.Alignment multiRowAlignment;
        public float line;
        public int lineType;
        public int lineAnchor;
        public float position;
        public int positionAnchor;

        public float size;

        public float textSize;
        public float bitmapHeight;
        public boolean windowColorSet;
        public int windowColor;
        public int textSizeType;

        public float shear;

        public int verticalType;
        /**
         * Sets the float fields to -3.4028235E38f, the negative of Float.MAX_VALUE, and the int
         * fields to Integer.MIN_VALUE. shear is not assigned and stays 0. Text and bitmap start
         * null, so calling build() on an untouched builder throws in the constructor's bitmap
         * check.
         */
        public CueBuilder() {
            this.text = null;
            this.bitmap = null;
            this.textAlignment = null;
            this.multiRowAlignment = null;
            this.line = -3.4028235E38f;
            this.lineType = Integer.MIN_VALUE;
            this.lineAnchor = Integer.MIN_VALUE;
            this.position = -3.4028235E38f;
            this.positionAnchor = Integer.MIN_VALUE;
            this.textSizeType = Integer.MIN_VALUE;
            this.textSize = -3.4028235E38f;
            this.size = -3.4028235E38f;
            this.bitmapHeight = -3.4028235E38f;
            this.windowColorSet = false;
            this.windowColor = -16777216;
            this.verticalType = Integer.MIN_VALUE;
        }

        // Leaves every field at its Java default; toBuilder() fills them in.
        public CueBuilder(int ignored) {}

        public final SubtitleCue build() {
            // Arguments follow the constructor's order, where several neighbours share a type.
            // Swapping two of them, such as textSize and size, would still compile but would put
            // values in the wrong fields.
            return new SubtitleCue(this.text, this.textAlignment, this.multiRowAlignment, this.bitmap, this.line, this.lineType, this.lineAnchor, this.position, this.positionAnchor, this.textSizeType, this.textSize, this.size, this.bitmapHeight, this.windowColorSet, this.windowColor, this.verticalType, this.shear);
        }
    }
}
