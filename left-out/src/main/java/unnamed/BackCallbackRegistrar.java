/*
 * Registers a back-invoked callback on the given dispatcher at priority 0, the platform's default
 * priority.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar {
   public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
      dispatcher.registerOnBackInvokedCallback(0, callback);
   }
}
