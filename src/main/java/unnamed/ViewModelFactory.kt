/*
 * Looks up the requested view model class in the map and casts whatever its provider returns to
 * that class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Makes each screen's view model with the provider that the injector holds for its class. */
class ViewModelFactory(private val providers: Map<Class<*>, Provider<*>?>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class key matches, and both a missing key and a null provider throw
        // IllegalArgumentException.
        val provider = providers[modelClass]
            ?: throw IllegalArgumentException("No view model provider for ${modelClass.name}")
        // The cast is unchecked, so a provider registered under the wrong class fails only where
        // the caller uses the result.
        return provider.get() as T
    }
}
