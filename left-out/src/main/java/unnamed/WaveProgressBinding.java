/*
 * Holds the views of one layout: a root LinearLayout, a title text and a percent text, an icon, a
 * RelativeLayout container and a WaveLoadingView. All of them are passed to the constructor and
 * exposed as final fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import me.itangqi.waveloadingview.WaveLoadingView;

public final class WaveProgressBinding {
   @NonNull
   public final LinearLayout root;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final RelativeLayout waveContainer;
   @NonNull
   public final TextView percentText;
   @NonNull
   public final WaveLoadingView waveView;

   /**
    * Only stores references and looks nothing up, so callers must pass views taken from a layout
    * that is already inflated.
    */
   public WaveProgressBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull ImageView icon, @NonNull RelativeLayout waveContainer, @NonNull TextView percentText, @NonNull WaveLoadingView waveView) {
      this.root = root;
      this.titleText = titleText;
      this.icon = icon;
      this.waveContainer = waveContainer;
      this.percentText = percentText;
      this.waveView = waveView;
   }
}
