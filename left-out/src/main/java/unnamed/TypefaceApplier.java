/*
 * Runnable that hands a loaded typeface to the listener's font callback, reading the callback when
 * run and doing nothing if it is null at that moment.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceApplier implements Runnable {
    public final TypefaceLoader.Listener loader;
    public final Typeface typeface;

    public TypefaceApplier(TypefaceLoader.Listener loader, Typeface typeface) {
        this.loader = loader;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        FontResources.FontCallback fontCallback = loader.callback;
        if (fontCallback != null) {
            fontCallback.onTypefaceLoaded(typeface);
        }
    }
}
