/*
 * Wraps one source object for two interfaces. apply hands it and the input to a static AppLovin ad
 * call. create treats it as a Map and returns a new Trash with that map as params.
 */
package unnamed;

import java.util.Map;

public final class MapConverter implements ComponentFactory, ValueTransform {
    public final Object source;

    public MapConverter(Object obj) {
        this.source = obj;
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b.t((com.applovin.impl.sdk.ad.b) this.source, (com.applovin.impl.m5) obj);
    }

    @Override
    public Object create(androidx.fragment.app.f fragmentHost) {
        Map source = (Map) this.source;
        // getClass throws NullPointerException on a null host before any Trash is built.
        fragmentHost.getClass();
        Trash trash = new Trash();
        trash.setParams(source);
        return trash;
    }
}
