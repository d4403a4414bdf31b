/*
 * Bundles a callback target with its argument so that the call can be posted as a Runnable, and
 * kind selects which call run() makes.
 */
package unnamed;

import android.graphics.Typeface;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAd;

public final class CallbackRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   public CallbackRunnable(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object argument = this.argument;
      Object target = this.target;
      // Kind 0 hands a Typeface to a font callback, and every other kind reports a successful ad
      // show with the ad's unit id. A target or argument of the wrong type throws
      // ClassCastException.
      switch(kind) {
      case 0:
         ((FontLoader.FontCallback)target).onTypefaceReady((Typeface)argument);
         return;
      default:
         ((MolocoUnityShowCallback)target).onAdShowSuccess(((MolocoAd)argument).getAdUnitId());
         return;
      }
   }
}
