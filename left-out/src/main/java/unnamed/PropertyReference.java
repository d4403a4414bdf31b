/*
 * Property reference, unbound by default, whose get and set forward to the getter and setter
 * supplied by MutablePropertyReferenceBase.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class PropertyReference extends MutablePropertyReferenceBase {
    public PropertyReference(KDeclarationContainer container, String str, String str2) {
        // container must be a ClassBasedContainer, or the cast throws; the final flag is 0 for a
        // KClass container and 1 for any other.
        super(CallableRef.NO_RECEIVER, ((ClassBasedContainer) container).getJavaClass(), str, str2, container instanceof KClass ? 0 : 1);
    }

    @Override
    public Object get() {
        // The getter is called with no arguments because the receiver, if any, is already held by
        // the base class.
        return this.getGetter().call();
    }

    @Override
    public void set(Object object) {
        this.getSetter().call(object);
    }

    public PropertyReference(Class jClass, String str, String str2, int flags) {
        super(CallableRef.NO_RECEIVER, jClass, str, str2, flags);
    }

    public PropertyReference(Object receiver, Class jClass, String str, String str2, int flags) {
        super(receiver, jClass, str, str2, flags);
    }
}
