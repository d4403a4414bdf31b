/*
 * Delivers one event to a set of listeners when run. Mode 0 walks k24.c holders and invokes the
 * k24.a payload on each holder whose d flag is unset. Any other mode passes the set, flag and
 * payload to a static method.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerNotifier implements Runnable {
    public final int mode;
    /**
     * Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed during
     * delivery do not affect this run.
     */
    public final CopyOnWriteArraySet listeners;
    public final int eventFlag;
    public final Object payload;


    public ListenerNotifier(CopyOnWriteArraySet copyOnWriteArraySet, int eventFlag, Object payload, int mode) {
        this.mode = mode;
        this.listeners = copyOnWriteArraySet;
        this.eventFlag = eventFlag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                k24.a listenerEvent = (k24.a) this.payload;

                for (k24.c listenerHolder : (CopyOnWriteArraySet<k24.c>) this.listeners) {
                    if (!listenerHolder.d) {
                        // -1 means no flag, so b.a is skipped and only c is set before the event
                        // runs.
                        if (this.eventFlag != -1) {
                            listenerHolder.b.a(this.eventFlag);
                        }
                        listenerHolder.c = true;
                        listenerEvent.invoke(listenerHolder.a);
                    }
                }
                return;

            default:
                yads.u13.a(this.listeners, this.eventFlag, (yads.r13) this.payload);
                return;
        }
    }

}
