/*
 * Interpolates integer values between keyframes; an optional value callback can supply the result
 * before the code falls back to linear interpolation.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class IntegerKeyframeAnimation extends KeyframeAnimationBase {

  public IntegerKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public final Object getValue(AnimationKeyframe keyframe, float keyframeProgress) {
    Object startValue = keyframe.startValue;
    if (startValue != null) {
      // A keyframe with no end value holds its start value, so both ends of the interpolation are
      // equal.
      Object endValueObject = keyframe.endValue;
      int endValue;
      // 784923401 marks a cached int value that has not been set yet
      if (endValueObject == null) {
        if (keyframe.startValueInt == 784923401) {
          keyframe.startValueInt = (Integer) startValue;
        }
        endValue = keyframe.startValueInt;
      } else {
        if (keyframe.endValueInt == 784923401) {
          keyframe.endValueInt = (Integer) endValueObject;
        }
        endValue = keyframe.endValueInt;
      }
      ValueCallback<Integer> valueCallback = this.valueCallback;
      Integer callbackValue;
      int result;
      // A callback that returns null falls through to the default interpolation.
      if (valueCallback != null && (callbackValue = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
          (Integer) startValue, endValue, keyframeProgress, getInterpolatedProgress(), progress)) != null) {
        result = callbackValue;
      } else {
        if (keyframe.startValueInt == 784923401) {
          keyframe.startValueInt = (Integer) startValue;
        }
        int startValueInt = keyframe.startValueInt;
        PointF point = MiscUtils.POINT;
        // Linear step, truncated toward zero by the int cast: start 10, end 30 and progress 0.25
        // give 15, while start 10, end 11 and progress 0.5 give 10.
        result = (int) (keyframeProgress * (endValue - startValueInt) + startValueInt);
      }
      return result;
    }
    // A keyframe without a start value yields null after a warning.
    Logger.warning("Missing values for keyframe.");
    return null;
  }
}
