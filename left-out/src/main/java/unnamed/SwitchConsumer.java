/*
 * A single Function1 that dispatches on kind. Kind 0 tells a big-files fragment that its files
 * changed and ignores the argument. Any other kind treats the argument as a String chain, stores
 * it on the waterfall config and saves it to the config's preferences.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SwitchConsumer implements Function1 {

    public final int kind;
    public final Object target;

    public SwitchConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BigFilesFragment fragment = (BigFilesFragment) target;
                fragment.onFilesUpdated();
                return Unit.INSTANCE;
            }
            default: {
                MediationWaterfallRemoteConfig config = (MediationWaterfallRemoteConfig) target;
                String chain = (String) obj;
                // The field is set before the write, so readers of the config see the new chain at
                // once. SharedPreferences.apply only writes it to disk in the background.
                config.mediationChain = chain;
                SharedPreferences prefs = config.prefs;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("mediation_chain_cache_ww", chain);
                editor.apply();
                return Unit.INSTANCE;
            }
        }
    }
}
