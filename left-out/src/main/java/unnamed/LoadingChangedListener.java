/*
 * On each invoke, casts the argument to an ExoPlayer listener and calls onIsLoadingChanged with
 * the isLoading of the PlaybackState passed in at construction, read when invoke runs.
 */
package unnamed;

public final class LoadingChangedListener implements Player2.Listener {
    public final PlaybackState state;

    public LoadingChangedListener(PlaybackState playbackState) {
        this.state = playbackState;
    }

    @Override
    public final void invoke(Object paramObject) {
        // Any other argument type throws ClassCastException.
        com.google.android.exoplayer2.v.c listener = (com.google.android.exoplayer2.v.c) paramObject;
        PlaybackState playbackState = this.state;
        boolean loading = playbackState.isLoading;
        loading = playbackState.isLoading;
        listener.onIsLoadingChanged(loading);
    }
}
