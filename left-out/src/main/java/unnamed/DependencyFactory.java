/*
 * Supplies an object chosen by the kind code fixed at construction: kind 0 returns a new empty
 * ArrayList, and every other value builds a new crash delivery object from values held by the
 * service locator. Locator values are read through getValue() each time invoke runs, so they must
 * be available then, and no instance is reused between calls.
 */
package unnamed;

import com.moloco.sdk.service_locator.l$a;
import com.moloco.sdk.service_locator.l$b;
import com.moloco.sdk.service_locator.r;

import java.util.ArrayList;

public final class DependencyFactory implements Supplier {
    public final int kind;

    public DependencyFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                return new ArrayList();
            default:
                {
                    // Crash report delivery wired from the service locator
                    com.moloco.sdk.internal.error.crash.data.network.e value;
                    // The network part gets w.a() and the b field of the locator's a value, or
                    // null when that value is null. The l$a and l$b objects are each given a
                    // receiver, its class, a method name and its JVM descriptor:
                    // isNetworkAvailable takes no arguments and returns boolean, and
                    // recordReportOutcome takes a DeliveryOutcome and a String and returns void.
                    return new com.moloco.sdk.internal.error.crash.delivery.n((com.moloco.sdk.internal.error.crash.data.a) com.moloco.sdk.service_locator.l.d.getValue(),
                            new com.moloco.sdk.internal.error.crash.data.network.c(com.moloco.sdk.service_locator.w.a(),
                            (value = (com.moloco.sdk.internal.error.crash.data.network.e) com.moloco.sdk.service_locator.l.a.getValue())
                            != null ? value.b : null), new com.moloco.sdk.service_locator.k(),
                            new l$a(0, (com.moloco.sdk.internal.services.i0) r.e.getValue(),
                            com.moloco.sdk.internal.services.i0.class, "isNetworkAvailable", "isNetworkAvailable()Z", 0),
                            com.moloco.sdk.service_locator.l.c,
                            new l$b(2,
                            (com.moloco.sdk.internal.error.crash.f) com.moloco.sdk.service_locator.l.g.getValue(),
                            com.moloco.sdk.internal.error.crash.f.class, "recordReportOutcome",
                            "recordReportOutcome(Lcom/moloco/sdk/internal/error/crash/delivery/DeliveryOutcome;Ljava/lang/String;)V",
                            0));
                }
        }
    }
}
