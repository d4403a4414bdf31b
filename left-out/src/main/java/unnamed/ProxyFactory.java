/*
 * Creates dynamic proxies for an interface and routes their calls by reflection to a Target
 * object. createProxy returns null when no handler is given; otherwise it builds a proxy with this
 * class's loader. The handler looks up the called method by name and parameter types on the
 * declaring class as loaded by Target's class loader, invokes it on the target and rethrows the
 * target's own exception unwrapped.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
    @Nullable
    public static <T> T createProxy(@NonNull Class<T> cls, @Nullable InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        // cls must be an interface visible to this class's loader, or Proxy.newProxyInstance
        // throws IllegalArgumentException.
        return cls.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    public static final class DelegatingInvocationHandler implements InvocationHandler {
        public final Target target;

        public DelegatingInvocationHandler(@NonNull Target target) {
            this.target = target;
        }

        @Override // java.lang.reflect.InvocationHandler
        public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
            Target target = this.target;
            ClassLoader classLoader = Target.class.getClassLoader();
            try {
                // Resolving the declaring class again through Target's loader lets the proxy
                // interface and the invoked method come from different loaders. The target must be
                // an instance of that resolved class, or Method.invoke throws
                // IllegalArgumentException, which passes through unwrapped. A null argument array
                // is accepted for methods with no parameters.
                return Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(target, objArr);
            } catch (InvocationTargetException e) {
                // Unwrapping makes callers see the exception the target threw, as a direct call
                // would.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e2) {
                // Lookup failures such as a missing class or method, or denied access, are
                // rethrown unchecked with the method named in the message.
                throw new RuntimeException("Reflection failed for method " + method, e2);
            }
        }
    }
}
