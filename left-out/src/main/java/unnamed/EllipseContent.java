/*
 * Builds and caches the outline of an animated ellipse for a Lottie drawing. The constructor adds
 * the size and position animations to the layer and listens to them. Any change from them, or from
 * an attached trim path, clears pathValid and invalidates the drawable, so the next getPath
 * rebuilds the shape from current values. Trims take effect only after setContents has collected
 * the simultaneous trim paths that getPath applies to the finished path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements DrawableContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
  public final String name;
  public final LottieDrawable lottieDrawable;
  public final AnimatableValue sizeAnimatable;
  public final ShapeData shapeData;
  public final BaseKeyframeAnimation<?, PointF> positionAnimation;

  /**
   * Kept true while path matches the current animation values; cleared by onValueChanged.
   */
  public boolean pathValid;
  public final Path path = new Path();
  public final ContentList trimPathContents = new ContentList();

  public EllipseContent(
          LottieDrawable lottieDrawable, BaseLayer layer, ShapeData ellipseShapeLayer) {
    this.name = ellipseShapeLayer.name;
    this.lottieDrawable = lottieDrawable;

    BaseKeyframeAnimation<PointF, PointF> size = ellipseShapeLayer.size.createAnimation();
    sizeAnimatable = (AnimatableValue) size;
    positionAnimation = ellipseShapeLayer.position.createAnimation();
    shapeData = ellipseShapeLayer;

    layer.addAnimation(size);
    layer.addAnimation(positionAnimation);

    size.addUpdateListener(this);
    positionAnimation.addUpdateListener(this);
  }

  @Override
  public void resolveKeypath(
          KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }
    path.reset();

    // A hidden ellipse yields an empty path, which is still cached.
    if (shapeData.hidden) {
      pathValid = true;
      return path;
    }

    PointF size = (PointF) sizeAnimatable.getValue();

    // The shape is built around the origin and then offset: size 100 by 60 gives half sizes 50 and
    // 30 and control offsets of about 27.61 and 16.57.
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;

    // Bezier control point offsets that approximate a quarter ellipse.
    float magicWidth = halfWidth * 0.55228f;
    float magicHeight = halfHeight * 0.55228f;

    path.reset();

    // Both branches start at the top point. The reversed one runs through the left, bottom and
    // right points, the other through the right, bottom and left points, which flips the winding
    // direction.
    if (shapeData.reversed) {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0 - magicWidth, -halfHeight, -halfWidth, 0 - magicHeight, -halfWidth, 0);
      path.cubicTo(-halfWidth, magicHeight + 0, 0 - magicWidth, halfHeight, 0, halfHeight);
      path.cubicTo(magicWidth + 0, halfHeight, halfWidth, magicHeight + 0, halfWidth, 0);
      path.cubicTo(halfWidth, 0 - magicHeight, magicWidth + 0, -halfHeight, 0, -halfHeight);
    } else {
      path.moveTo(0, -halfHeight);
      path.cubicTo(magicWidth + 0, -halfHeight, halfWidth, 0 - magicHeight, halfWidth, 0);
      path.cubicTo(halfWidth, magicHeight + 0, magicWidth + 0, halfHeight, 0, halfHeight);
      path.cubicTo(0 - magicWidth, halfHeight, -halfWidth, magicHeight + 0, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 - magicHeight, 0 - magicWidth, -halfHeight, 0, -halfHeight);
    }

    // Position moves the center, so with position (10, 20) the top point above lands at (10, -10).
    PointF position = positionAnimation.getValue();
    path.offset(position.x, position.y);

    path.close();

    trimPathContents.apply(path);
    pathValid = true;
    return path;
  }

  @Override
  public void onValueChanged() {
    pathValid = false;
    lottieDrawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      // Only trim paths of type SIMULTANEOUSLY from the preceding contents are kept; others are
      // ignored.
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          trimPathContents.contents.add(trimPath);
          trimPath.addListener(this);
        }
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void addValueCallback(
          @Nullable LottieValueCallback callback, Object property) {
    // Properties other than ELLIPSE_SIZE and POSITION are ignored.
    if (property == LottieProperty.ELLIPSE_SIZE) {
      sizeAnimatable.setValueCallback(callback);
    } else if (property == LottieProperty.POSITION) {
      positionAnimation.setValueCallback(callback);
    }
  }
}
