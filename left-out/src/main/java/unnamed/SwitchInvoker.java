/*
 * Function1 whose work is picked by mode: 0 dispatches an event through an EventDispatcher, 1
 * forwards to alh.a, and every other mode forwards to yads.rn2.b. In each mode the target and the
 * argument are cast to that mode's types, so a mismatch throws ClassCastException.
 */
package unnamed;

import android.os.Handler;

import com.yandex.mobile.ads.mediation.applovin.alg;
import com.yandex.mobile.ads.mediation.applovin.alh;

import java.util.Iterator;

public final class SwitchInvoker implements Function1 {
    public final int mode;
    public final Object target;

    public SwitchInvoker(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                EventDispatcher dispatcher = (EventDispatcher) obj2;
                DispatchEvent event = (DispatchEvent) obj;
                // A null event throws NullPointerException before any dispatch.
                event.getClass();
                StateValue dispatchViaHandler = dispatcher.dispatchViaHandler;
                PendingDispatch pending = dispatcher.pendingDispatch;
                // When dispatchViaHandler is false, every listener is called at once on the
                // calling thread, in iteration order.
                if (!((Boolean) dispatchViaHandler.getValue()).booleanValue()) {
                    Iterator it = dispatcher.listeners.iterator();
                    while (it.hasNext()) {
                        Function1 function1 = (Function1) it.next();
                        function1.invoke(event);
                    }
                } else {
                    Handler handler = (Handler) dispatcher.mainHandler.getValue();
                    // Removing pending before storing the event and posting it again keeps at most
                    // one post queued, and that post's pendingEvent holds the newest event.
                    handler.removeCallbacks(pending);
                    pending.pendingEvent.set(event);
                    handler.post(pending);
                }
                return Unit.INSTANCE;
            case 1:
                return alh.a((alg) obj2, (alg) obj);
            default:
                return yads.rn2.b((yads.rn2) obj2, (yads.m72) obj);
        }
    }
}
