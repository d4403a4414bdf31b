/*
 * Supplies a value callback, a keyframe list and a flag saying whether the value is static.
 */
package unnamed;

import java.util.List;

public interface KeyframeProvider<K, A> {
    FrameAnimation<K, A> getValueCallback();

    List<AnimationFrame<K>> getKeyframes();

    boolean isStatic();
}
