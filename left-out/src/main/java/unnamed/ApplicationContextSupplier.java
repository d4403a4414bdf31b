/*
 * Supplies the application Context from App.Companion, wrapped in a ContextHolder.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.presentation.app.App;

public final class ApplicationContextSupplier implements Function0 {
    @Override
    public final Object invoke() {
        StateHolder<Boolean> foregroundState = App.foregroundState;
        Context applicationContext = App.Companion.getContext();
        // Each call builds a new holder, so callers never share one.
        return new ContextHolder(applicationContext);
    }
}
