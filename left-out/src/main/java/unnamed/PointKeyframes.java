/*
 * Holds a list of PointF keyframes and picks an animation type for it: a static first keyframe
 * selects AnimatableValue, and otherwise PathAnimation is used. The provider counts as static only
 * with exactly one keyframe that is itself static.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PointKeyframes implements KeyframeProvider<PointF, PointF> {

    public final ArrayList keyframes;

    public PointKeyframes(ArrayList keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> getValueCallback() {
        ArrayList arrayList = this.keyframes;
        // get(0) requires a non-empty list; an empty one throws IndexOutOfBoundsException.
        return ((Keyframe) arrayList.get(0)).isStatic()
                ? new AnimatableValue(arrayList)
                : new PathAnimation(arrayList);
    }

    @Override
    public final boolean isStatic() {
        ArrayList arrayList = this.keyframes;
        return arrayList.size() == 1 && ((Keyframe) arrayList.get(0)).isStatic();
    }
}
