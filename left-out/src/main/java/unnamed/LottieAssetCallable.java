/*
 * Loads a Lottie composition from an app asset synchronously when called, typically off the main
 * thread. Whether the loaded result is cached under a key depends on the view's E flag, read at
 * call time rather than at construction.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class LottieAssetCallable implements Callable {
    public final LottieAnimationView animationView;
    public final String cacheKey;

    public LottieAssetCallable(LottieAnimationView lottieAnimationView, String str) {
        this.animationView = lottieAnimationView;
        this.cacheKey = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LottieAnimationView lottieAnimationView = this.animationView;
        // When E is set, the cache key is the asset name with an "asset_" prefix, so "anim.json"
        // becomes "asset_anim.json". Otherwise the key is null.
        if (lottieAnimationView.E) {
            Context context = lottieAnimationView.getContext();
            HashMap cache = CompositionLoader.cache;
            String str = this.cacheKey;
            return CompositionLoader.loadAssetSync(context, str, "asset_" + str);
        }
        return CompositionLoader.loadAssetSync(lottieAnimationView.getContext(), this.cacheKey, null);
    }
}
