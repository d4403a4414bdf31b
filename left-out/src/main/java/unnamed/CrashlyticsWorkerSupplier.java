/*
 * Supplier whose invoke delegates to CrashlyticsWorkers.Companion.b() and returns that result on
 * every call.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

public final class CrashlyticsWorkerSupplier implements Supplier {
   @Override
   public final Object invoke() {
      return CrashlyticsWorkers.Companion.b();
   }
}
