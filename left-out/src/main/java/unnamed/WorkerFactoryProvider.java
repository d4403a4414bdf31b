/*
 * Provider that builds a new bundle on every get from the held context and fresh wall and uptime
 * clocks; the held instance must be a Context.
 */
package unnamed;

import android.content.Context;

public final class WorkerFactoryProvider implements Provider3 {
    public final InstanceHolder contextHolder;

    public WorkerFactoryProvider(InstanceHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object get() {
        Object obj = contextHolder.instance;
        Context context = (Context) obj;
        return new DependencyBundle(context, new WallTimeClock(), new UptimeClock());
    }
}
