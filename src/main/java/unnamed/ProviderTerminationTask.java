/*
 * Called when an ad provider reaches a terminal state for a show attempt. It clears the
 * waterfall's interstitial and rewarded callbacks wherever they are this attempt's callback. It
 * then moves the callback's shared state to FINISHED exactly once, even when several threads call
 * it. Only the call that makes that change logs the "provider_terminal" stage and runs the
 * callback's onFinished.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ProviderTerminationTask implements Function0<Unit> {

    public final MediationWaterfall adManager;
    public final AdShowCallback callback;
    public final AdFormat adType;
    public final String placementId;
    public final AdAdapter adapter;

    public ProviderTerminationTask(AdAdapter adAdapter, AdFormat adType, AdShowCallback adShowCallback, MediationWaterfall adManager, String str) {
        this.adManager = adManager;
        this.callback = adShowCallback;
        this.adType = adType;
        this.placementId = str;
        this.adapter = adAdapter;
    }

    @Override
    public final Unit invoke() {
        AdFormat adType = this.adType;
        String str = this.placementId;
        AdAdapter adAdapter = this.adapter;
        MediationWaterfall adManager = this.adManager;
        AdShowCallback adShowCallback = this.callback;
        // Compares by identity, so a newer callback already in either slot is left alone, and the
        // callback is cleared from both slots if it holds both.
        if (adManager.getInterstitialCallback() == adShowCallback) {
            adManager.setInterstitialCallback(null);
        }
        if (adManager.getRewardedCallback() == adShowCallback) {
            adManager.setRewardedCallback(null);
        }
        Function0<Unit> onFinished = adShowCallback.getOnFinished();
        AtomicReference<AdShowCallback.State> state = adShowCallback.getState();
        // Move the callback to FINISHED once; only the thread that wins the swap reports.
        while (true) {
            AdShowCallback.State current = state.get();
            AdShowCallback.State finished = AdShowCallback.State.FINISHED;
            // Another call has already finished this callback, so nothing is logged or run again.
            if (current == finished) {
                break;
            }
            do {
                // The swap succeeds only if the state still holds the value read; the inner loop
                // retries while it does, and the outer loop reads the state again once another
                // thread has changed it.
                if (state.compareAndSet(current, finished)) {
                    try {
                        MediationWaterfall.logAttemptStage(adType, str, "provider_terminal", adAdapter.getName());
                    } finally {
                        // onFinished is invoked in a finally block, so it still runs if logging
                        // throws; that exception then propagates.
                        onFinished.invoke();
                    }
                    return Unit.INSTANCE;
                }
            } while (state.get() == current);
        }
        return Unit.INSTANCE;
    }
}
