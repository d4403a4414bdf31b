/*
 * Bundles unrelated callbacks on one class. throwError raises a zzhb carrying the message, a_5 and
 * a forward a Long or a List to static checks, and notifyListener calls the listener's onEvent and
 * ignores reverse.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzhb;

import java.util.List;

public final class BillingCallbacks implements AnimatedTransition.Notification, yads.ob5, yads.q13 {
    public static void throwError(String message) throws zzhb {
        throw new zzhb(message);
    }

    @Override
    public boolean a_5(Object value) {
        return yads.c61.b(((Long) value).longValue());
    }

    @Override
    public boolean a(List list) {
        return yads.pb1.b(list);
    }

    @Override
    public void notifyListener(AnimatedTransition.Listener listener, AnimatedTransition transition, boolean reverse) {
        listener.onEvent(transition);
    }
}
