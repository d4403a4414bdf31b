/*
 * Provider whose get returns ExecutorsRegistrar.b() on every call.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorsProvider2 implements Provider {
	@Override
	public final Object get() {
		return ExecutorsRegistrar.b();
	}
}
