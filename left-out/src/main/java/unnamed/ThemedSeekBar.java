/*
 * SeekBar built with the seekBarStyle attribute that hands one extra drawable to a helper. The
 * constructor calls ThemeCheck.verify and then loads attributes into the helper. The overrides
 * keep that drawable's state, pending state animations and drawing in step with the bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R$attr;

public final class ThemedSeekBar extends SeekBar {
   public final SeekBarDrawableHelper tintHelper;

   public ThemedSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
     super(context, attrs, R$attr.seekBarStyle);
      ThemeCheck.verify(this, this.getContext());
      SeekBarDrawableHelper tintHelper = new SeekBarDrawableHelper(this);
      this.tintHelper = tintHelper;
      tintHelper.loadFromAttributes(attrs, R$attr.seekBarStyle);
   }

   @Override
   public final void drawableStateChanged() {
      super.drawableStateChanged();
      SeekBarDrawableHelper tint = this.tintHelper;

      View seekBar = tint.view;
      Drawable draw = tint.drawable;
      // Only a stateful drawable whose state actually changed is invalidated, which avoids
      // needless redraws.
      if (draw != null && draw.isStateful() && draw.setState(seekBar.getDrawableState())) {
         seekBar.invalidateDrawable(draw);
      }
   }

   @Override
   public final void jumpDrawablesToCurrentState() {
      super.jumpDrawablesToCurrentState();
      Drawable drawable = this.tintHelper.drawable;
      if (drawable != null) {
         // Jumps the helper's drawable to its current state together with the bar's own drawables.
         drawable.jumpToCurrentState();
      }

   }

   @Override
   public final synchronized void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The helper draws after super.onDraw, so its drawing appears over the standard bar.
      this.tintHelper.draw(canvas);
   }
}
