/*
 * Provider whose get returns the single shared SharedComponent, building it on first use from the
 * stored context and the Builder's default settings.
 */
package unnamed;

import android.content.Context;

public final class DatabaseProvider implements InstanceProvider {
    public final Context context;

    public DatabaseProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        final Context context = this.context;
        final com.google.common.collect.l instanceList = SharedComponent.DEFAULT_LIST;
        SharedComponent instance;
        // Locking on the class makes the null check and the creation one step, so two threads
        // calling get at the same time create one instance and both return it.
        synchronized (SharedComponent.class) {
            if (SharedComponent.instance == null) {
                final SharedComponent.Builder builder = new SharedComponent.Builder(context);
                SharedComponent.instance = new SharedComponent(builder.context, builder.initialValues, builder.windowSize, builder.clock, builder.resetOnChange);
            }
            instance = SharedComponent.instance;
        }
        return instance;
    }
}
