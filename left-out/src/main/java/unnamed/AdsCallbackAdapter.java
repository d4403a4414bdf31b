/*
 * Bundles three single-method callbacks into one stateless adapter, and each override forwards its
 * argument to a static helper and returns that helper's result unchanged.
 */
package unnamed;

import android.view.View;

import java.util.List;

import yads.nh1;

public final class AdsCallbackAdapter implements InsetsListener, yads.q13, yads.rf2 {
   /**
    * Appends the exception message to the caller's builder in place, then passes the whole
    * accumulated text along with str to a static helper.
    */
   public static void logException(Exception e, StringBuilder sb, String str) {
      sb.append(e.getMessage());
      com.mbridge.msdk.foundation.tools.q0.b(str, sb.toString());
   }

   @Override
   public boolean a(String key) {
      return yads.qf2.a(key);
   }

   @Override
   public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
      return yads.d2.a(view, insets);
   }

    @Override
    public boolean a(List items) {
        return nh1.a(items);
    }

}
