/*
 * Adapter that serves two unrelated callbacks through one target: as a source factory it passes an
 * extractor array to VideoPlayerImpl.b, and as an insets listener it forwards to
 * AndroidWebViewContainer.b.
 */
package unnamed;

import android.view.View;

import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.zmaticoo.sdk.video.player.VideoPlayerImpl;

public final class VideoSourceAdapter implements WindowInsetsListener, com.zmaticoo.sdk.video.exo.source.x {
    public final Object target;

    public VideoSourceAdapter(Object target) {
        this.target = target;
    }

    @Override
    public com.zmaticoo.sdk.video.exo.source.y a(com.zmaticoo.sdk.video.exo.analytics.f analytics) {
        return VideoPlayerImpl.b((com.zmaticoo.sdk.video.exo.extractor.d[]) this.target, analytics);
    }

    @Override
    public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        return AndroidWebViewContainer.b((AndroidWebViewContainer) this.target, view, insets);
    }
}
