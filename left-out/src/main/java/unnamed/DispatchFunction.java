/*
 * A one-argument function whose behaviour is chosen by an integer kind paired with a target
 * object. Kind 0 tests whether a config entry's value is in the target set. Kind 1 shows or hides
 * a fragment's loader. Kind 2 caches a string on a mediation config and persists it. Any other
 * kind reports an error to a companion renderer.
 */
package unnamed;

import android.content.SharedPreferences;

import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;

import java.util.HashSet;

public final class DispatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        Object owner = this.target;

        switch (kind) {
            case 0: {
                HashSet set = (HashSet) owner;
                ConfigEntry entry = (ConfigEntry) p;
                return set.contains(entry.value);
            }

            case 1: {
                ((DangerousAppsFragment) owner).setLoaderVisible((Boolean) p);
                return Unit.INSTANCE;
            }

            case 2: {
                MediationWaterfallRemoteConfig config = (MediationWaterfallRemoteConfig) owner;
                String value = (String) p;
                config.cachedRu = value;
                SharedPreferences prefs = config.prefs;
                // The field is set before apply, so readers of cachedRu see the new value even
                // before the asynchronous preference write finishes.
                prefs.edit().putString("mediation_chain_cache_ru", value).apply();
                return Unit.INSTANCE;
            }

            default: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b renderer =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b) owner;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c error =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) p;
                renderer.k(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a.d(error));
                return Unit.INSTANCE;
            }
        }
    }
}
