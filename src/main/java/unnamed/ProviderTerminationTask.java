package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ProviderTerminationTask implements Invokable {

    public final AdManager adManager;
    public final AdShowCallback callback;
    public final AdType adType;
    public final String placementId;
    public final AdAdapter adapter;

    public ProviderTerminationTask(AdAdapter adAdapter, AdType adType, AdShowCallback adShowCallback, AdManager adManager, String str) {
        this.adManager = adManager;
        this.callback = adShowCallback;
        this.adType = adType;
        this.placementId = str;
        this.adapter = adAdapter;
    }

    @Override
    public final Object invoke() {
        AdType adType = this.adType;
        String str = this.placementId;
        AdAdapter adAdapter = this.adapter;
        AdManager adManager = this.adManager;
        AdShowCallback adShowCallback = this.callback;
        // The active callback is cleared only if it is still this one, so a newer show is left
        // alone.
        if (adManager.activeShowCallback == adShowCallback) {
            adManager.activeShowCallback = null;
        }
        Invokable<UnitResult> onFinished = adShowCallback.onFinished;
        AtomicReference state = adShowCallback.state;
        // Move the callback to FINISHED once; only the thread that wins the swap reports.
        while (true) {
            AdShowCallback.State current = (AdShowCallback.State) state.get();
            AdShowCallback.State finished = AdShowCallback.State.FINISHED;
            if (current == finished) {
                break;
            }
            // The compareAndSet is retried while the state is unchanged. If another thread changed
            // it, the outer loop re-reads and exits on FINISHED.
            do {
                if (state.compareAndSet(current, finished)) {
                    try {
                        AdManager.reportEvent(adType, str, "provider_terminal", adAdapter.getName());
                    } finally {
                        // onFinished runs even if reporting throws.
                        onFinished.invoke();
                    }
                    return UnitResult.INSTANCE;
                }
            } while (state.get() == current);
        }
        // Reached when another caller already finished, so there is no report and no onFinished
        // call.
        return UnitResult.INSTANCE;
    }
}
