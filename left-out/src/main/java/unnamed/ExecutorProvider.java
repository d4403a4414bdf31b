/*
 * Provider whose get wraps a brand-new single-thread executor on each call; Holder keeps one
 * shared provider.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class ExecutorProvider implements Provider3 {
    @Override
    public final Object get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }

    public static final class Holder {
        public static final ExecutorProvider INSTANCE = new ExecutorProvider();
    }
}
