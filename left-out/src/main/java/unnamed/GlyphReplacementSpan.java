/*
 * Sizes a replacement span so its glyph scales to the height of the paint's font, using two fields
 * read from the rasterizer's metadata table.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class GlyphReplacementSpan extends ReplacementSpan {
    @NonNull
    public final GlyphRasterizer rasterizer;
    /**
     * Reused by every getSize call to receive the paint's metrics, instead of allocating new ones
     * each time.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * glyphWidth stays at -1 and scale at 1.0 until the first getSize call sets them.
     */
    public short glyphWidth = -1;
    public float scale = 1.0f;

    public GlyphReplacementSpan(@NonNull GlyphRasterizer glyphRasterizer) {
        ArgumentChecks.checkNotNull(glyphRasterizer, "rasterizer cannot be null");
        this.rasterizer = glyphRasterizer;
    }

    @Override
    public final int getSize(@NonNull Paint paint, @SuppressLint({"UnknownNullness"}) CharSequence charSequence, int i, int i2, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        float abs = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        MetadataTable metadata = this.rasterizer.getMetadata();
        int offset = metadata.fieldOffset(14);
        // The scale is the font height over metadata field 14, which reads as 0 when absent; e.g.
        // ascent -40 and descent 10 give a height of 50, and a field value of 100 gives 0.5.
        this.scale = abs / (offset != 0 ? metadata.buffer.getShort(offset + metadata.position) : (short) 0);
        MetadataTable metadata2 = this.rasterizer.getMetadata();
        int offset2 = metadata2.fieldOffset(14);
        if (offset2 != 0) {
            metadata2.buffer.getShort(offset2 + metadata2.position);
        }
        MetadataTable metadata3 = this.rasterizer.getMetadata();
        int offset3 = metadata3.fieldOffset(12);
        // The width is field 12 times the scale, truncated to short; with a scale of 0.5, a field
        // value of 80 gives 40, which getSize returns.
        this.glyphWidth = (short) (this.scale * (offset3 != 0 ? metadata3.buffer.getShort(offset3 + metadata3.position) : (short) 0));
        // Caller-supplied metrics are overwritten with the paint's ascent, descent, top and
        // bottom.
        if (fontMetricsInt != null) {
            int i3 = fontMetricsInt2.ascent;
            fontMetricsInt.ascent = i3;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            int i4 = fontMetricsInt2.top;
            fontMetricsInt.top = i3 + (i4 - i3);
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return this.glyphWidth;
    }
}
