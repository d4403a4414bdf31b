/*
 * Specializes the base map iterable for Map.Entry elements over the given iterator and adds no
 * behavior of its own.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterable extends BaseMapIterable <Map.Entry<Object, Object>, Object> {
    public MapEntryIterable(final Iterator iterator) {
        super(iterator);
    }
}
