/*
 * Factory keyed by kind. Kind 0 and the default call static helpers, while kind 1 builds an init
 * service from a located dependency, a preferences-backed cache and a background task scope.
 */
package unnamed;

import android.content.SharedPreferences;

import com.ironsource.Mb;

public final class InitServicesSupplier implements Function0 {
    public final int kind;

    public InitServicesSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Mb.X0();
            }
            case 1: {
                com.moloco.sdk.internal.services.init.d initService =
                        (com.moloco.sdk.internal.services.init.d) com.moloco.sdk.service_locator.t.d.getValue();
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the cache file.
                SharedPreferences preferences = com.moloco.sdk.internal.android_context.b.a(null)
                        .getSharedPreferences("moloco_sdk_init_cache", 0);
                DispatcherHandle defaultHandle = DispatcherDefaults.defaultHandle;
                ContextDispatcher background = DispatcherPool.background;
                com.moloco.sdk.internal.services.init.m cache =
                        new com.moloco.sdk.internal.services.init.m(preferences, background);
                // The scope shares the cache's background dispatcher, combined with a newly
                // created job.
                TaskScope scope = Jobs.createScope(background.plus(JobFactory.create()));
                return new com.moloco.sdk.internal.services.init.t(initService, cache, scope);
            }
            default: {
                return yads.of2.a();
            }
        }
    }
}
