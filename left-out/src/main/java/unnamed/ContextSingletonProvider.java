/*
 * Lazily builds the single ContextService from a Builder over the stored Context, then returns
 * that same instance on every get.
 */
package unnamed;

import android.content.Context;

public final class ContextSingletonProvider implements Supplier {
    public final Context context;

    public ContextSingletonProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        com.google.common.collect.l defaults = ContextService.defaults;
        ContextService instance;
        // Locking on the class keeps the null check and the assignment together, so concurrent
        // first calls create one instance; later callers get it and their own context is ignored.
        synchronized (ContextService.class) {
            if (ContextService.instance == null) {
                ContextService.Builder builder = new ContextService.Builder(context);
                ContextService.instance = new ContextService(builder.firstSetting, builder.secondSetting,
                        builder.thirdSetting, builder.fourthSetting, builder.fifthSetting);
            }
            instance = ContextService.instance;
        }
        return instance;
    }
}
