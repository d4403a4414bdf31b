/*
 * Delivers activity results to a listener by reacting to lifecycle events for one key in a shared
 * ResultRegistry. On ON_START it registers the contract and listener under the key. It then
 * delivers any value held in pendingResults and any ActivityResult stored in savedState, removing
 * each entry before delivery so it is delivered once. ON_STOP removes only the callback entry and
 * leaves the key registered. ON_DESTROY unregisters the key, and other events do nothing.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import java.util.HashMap;

public final class ActivityResultObserver implements j04 {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityResultListener callback;
    public final ResultContract contract;

    public ActivityResultObserver(ResultRegistry registry, String key, ActivityResultListener callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(@NonNull l04 lifecycleOwner, @NonNull d04.a event) {
        ResultRegistry registry = this.registry;
        String key = this.key;
        if (d04.a.ON_START.equals(event)) {
            registry.callbacks.put(key, new ResultRegistry.CallbackEntry<>(this.contract, this.callback));
            HashMap pendingResults = registry.pendingResults;
            if (pendingResults.containsKey(key)) {
                Object result = pendingResults.remove(key);
                ActivityResultListener listener = this.callback;
                listener.onActivityResult(result);
            }
            Bundle savedState = registry.savedState;
            ActivityResult activityResult = (ActivityResult) savedState.getParcelable(key);
            if (activityResult != null) {
                savedState.remove(key);
                // A saved-state result is parsed through the contract from the ActivityResult
                // fields c and d. A pending result goes to the listener unparsed.
                this.callback.onActivityResult(this.contract.parseResult(activityResult.c, activityResult.d));
                return;
            }
            return;
        }
        if (!d04.a.ON_STOP.equals(event)) {
            if (d04.a.ON_DESTROY.equals(event)) {
                registry.unregister(key);
                return;
            }
            return;
        }
        registry.callbacks.remove(key);
    }
}
