/*
 * A set of small stateless helpers: static methods that fetch an image cache, append to a string
 * builder and throw, plus three interface methods that each pass their argument to a single static
 * call in another class.
 */
package unnamed;

import android.telephony.SubscriptionManager;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.Ol;

public final class ImageCacheHelper implements SuccessContinuation, FunctionWithThrowable,
        com.zmaticoo.sdk.video.exo.extractor.i {
    public ImageCacheHelper() {
    }

    /**
     * Resolves the cache from c.n().d() on every call; this class stores nothing between calls.
     */
    public static com.mbridge.msdk.foundation.same.image.b getImageCache() {
        return com.mbridge.msdk.foundation.same.image.b.a(com.mbridge.msdk.foundation.controller.c.n().d());
    }

    /**
     * Returns the builder's full content after appending, not just the new part; for example, a
     * builder holding "ready=" with true and ";" yields "ready=true;".
     */
    public static String appendToString(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void throwUnsupported(String str) {
        // Always throws, so a call never returns normally.
        throw new UnsupportedOperationException(str);
    }

    @Override
    public Object apply(Object obj) {
        return Ol.b((SubscriptionManager) obj);
    }

    @Override
    public com.zmaticoo.sdk.video.exo.extractor.d[] b() {
        return com.zmaticoo.sdk.video.exo.extractor.mp4.q.c();
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return FirebaseRemoteConfig.g((ConfigFetchHandler.FetchResponse) obj);
    }
}
