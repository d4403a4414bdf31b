/*
 * Builds a text keyframe value for a given frame. The frame's timing, progress and start and end
 * texts are first copied into a shared FrameInfo. The result then takes its text from the base
 * evaluator and its styling from either the start or the end document.
 */
package unnamed;

import android.graphics.PointF;

public final class KeyframeValueCopier extends n74 {
    /**
     * Overwritten on every call to a, so it always holds the timing and progress of the last frame
     * evaluated.
     */
    public final FrameInfo startState;
    public final n74 baseEvaluator;
    /**
     * The same TextDocument instance is filled and returned on every call, so a value returned
     * earlier changes when a runs again.
     */
    public final TextDocument resultHolder;

    public KeyframeValueCopier(FrameInfo startState, n74 baseEvaluator, TextDocument resultHolder) {
        this.startState = startState;
        this.baseEvaluator = baseEvaluator;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Object a(FrameInfo frameInfo) {
        // Only the String texts go into state, not the documents themselves; start and end values
        // must be TextDocument or the casts fail.
        FrameInfo state = this.startState;
        float f = frameInfo.startFrame;
        float f2 = frameInfo.endFrame;
        TextDocument startDocument = (TextDocument) frameInfo.startValue;
        String str = startDocument.text;
        TextDocument endDocument = (TextDocument) frameInfo.endValue;
        state.startFrame = f;
        state.endFrame = f2;
        state.startValue = str;
        state.endValue = endDocument.text;
        state.linearProgress = frameInfo.linearProgress;
        state.interpolatedProgress = frameInfo.interpolatedProgress;
        state.overallProgress = frameInfo.overallProgress;
        String str2 = (String) this.baseEvaluator.b;
        // Styling comes from the end document only when interpolated progress is exactly 1.0. For
        // example, 0.5 or 0.999 keep the start document's font, size and colors, while 1.0
        // switches to the end document's.
        TextDocument source = frameInfo.interpolatedProgress == 1.0f ? (TextDocument) frameInfo.endValue : (TextDocument) frameInfo.startValue;
        String str3 = source.fontName;
        float f3 = source.size;
        TextDocument.Justification justification = source.justification;
        int i = source.tracking;
        float f4 = source.lineHeight;
        float f5 = source.baselineShift;
        int i2 = source.color;
        int i3 = source.strokeColor;
        float f6 = source.strokeWidth;
        boolean z = source.strokeOverFill;
        PointF pointF = source.boxPosition;
        PointF pointF2 = source.boxSize;
        TextDocument result = this.resultHolder;
        result.text = str2;
        result.fontName = str3;
        result.size = f3;
        result.justification = justification;
        result.tracking = i;
        result.lineHeight = f4;
        result.baselineShift = f5;
        result.color = i2;
        result.strokeColor = i3;
        result.strokeWidth = f6;
        result.strokeOverFill = z;
        result.boxPosition = pointF;
        result.boxSize = pointF2;
        return result;
    }
}
