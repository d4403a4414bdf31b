/*
 * Firebase component factory whose create passes the container to ExecutorsRegistrar.g and returns
 * that call's result.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return ExecutorsRegistrar.g(componentContainer);
    }
}
