/*
 * Each get() call builds a new object from the stored Context and a fresh ExtractorsFactory;
 * nothing is cached, so every caller receives a distinct instance.
 */
package unnamed;

import android.content.Context;

public final class MediaSourceSupplier implements ObjectProvider {
    public final Context context;

    public MediaSourceSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return new androidx.media3.exoplayer.source.d(this.context, new ExtractorsFactory());
    }
}
