/*
 * Chooses one of six calls by kind and casts arg to the type each call needs. Kinds 1 to 4 and the
 * default delegate to static calls, and any kind of 5 or above reaches qy2.a0.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import kotlinx.serialization.descriptors.SerialDescriptor;

import yads.dt5;

public final class SerializerSupplier implements Supplier {
    public final int kind;
    public final Object arg;

    public SerializerSupplier(Object object, int n) {
        this.kind = n;
        this.arg = object;
    }

    @Override
    public final Object invoke() {
        Object object = this.arg;
        switch (this.kind) {
            case 0: {
                // Passes the descriptor and the array held by its descriptorsLazy to
                // SerializerFactory.create. The cast needs that value to be a SerialDescriptor
                // array.
                SerializerDescriptor serializerDescriptor = (SerializerDescriptor) object;
                return SerializerFactory.create(serializerDescriptor, (SerialDescriptor[]) serializerDescriptor.descriptorsLazy.getValue());
            }
            case 1: {
                return ServiceProvider.T((ServicesRegistry) object);
            }
            case 2: {
                return yads.bs5.b((yads.bs5) object);
            }
            case 3: {
                return dt5.a((dt5) object);
            }
            case 4: {
                return yads.gy0.b((yads.gy0) object);
            }
            default: {
                return yads.qy2.a0((yads.qy2) object);
            }
        }
    }
}
