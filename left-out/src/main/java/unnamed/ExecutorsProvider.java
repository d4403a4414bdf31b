/*
 * Supplies, on each get call, whatever ExecutorsRegistrar.c returns, for Firebase's dependency
 * injection.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorsProvider implements Provider {
    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        return ExecutorsRegistrar.c();
    }
}
