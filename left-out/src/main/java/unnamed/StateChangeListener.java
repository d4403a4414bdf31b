/*
 * Reacts to network type changes on behalf of a bandwidth estimator, holding the estimator's lock
 * while it reads and writes the estimator's fields. A change is taken only when the stored type is
 * 0 or the estimator's reset flag is set, and only if the type actually differs. For most new
 * types it replaces the bitrate estimate, reports the sample in progress, and clears the counters
 * and the percentile window.
 */
package unnamed;

public final class StateChangeListener implements ConnectivityObserver.Listener {
    public final BandwidthEstimator owner;

    public StateChangeListener(BandwidthEstimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onNetworkTypeChanged(int networkType) {
        BandwidthEstimator estimator = this.owner;
        synchronized (estimator) {
            int previousType = estimator.networkType;
            if (previousType == 0 || estimator.resetOnNetworkTypeChange) {
                if (previousType == networkType) {
                    return;
                }
                estimator.networkType = networkType;
                // Types 1, 0 and 8 only record the new type. Any other type restarts estimation
                // from initialBitrateEstimate.
                if (networkType != 1 && networkType != 0 && networkType != 8) {
                    estimator.bitrateEstimate = estimator.initialBitrateEstimate(networkType);
                    long now = estimator.clock.elapsedRealtime();
                    // Reported before the counters are cleared, because it reads the current
                    // sample's bytes. Elapsed time is 0 when no stream is active; otherwise the
                    // difference is cast to int.
                    estimator.notifyBandwidthSample(estimator.streamCount > 0 ? (int) (now - estimator.sampleStartTimeMs) : 0, estimator.sampleBytesTransferred, estimator.bitrateEstimate);
                    estimator.sampleStartTimeMs = now;
                    estimator.sampleBytesTransferred = 0L;
                    estimator.totalBytesTransferred = 0L;
                    estimator.totalElapsedTimeMs = 0L;
                    PercentileWindow percentiles = estimator.percentileWindow;
                    // Emptying the window and resetting its order, index and weight keeps earlier
                    // samples out of later percentile estimates.
                    percentiles.samples.clear();
                    percentiles.sortOrder = -1;
                    percentiles.nextSampleIndex = 0;
                    percentiles.totalWeight = 0;
                    return;
                }
                return;
            }
        }
    }
}
