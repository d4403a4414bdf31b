/*
 * Casts the two arguments to a KClass and a List. It builds serializers for that list from the
 * DEFAULT module, with the flag set to true, then resolves a serializer for the class from them.
 * An argument of the wrong type throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KClass;

public final class ClassFilterFunction implements Function2 {

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        KClass kClass = (KClass) paramObject1;
        List list = (List) paramObject2;
        ArrayList serializers = Serializers.forParameters(SerializerModules.DEFAULT, list, true);
        return Serializers.forClass(kClass, serializers, new KindedAction(list, 0));
    }
}
