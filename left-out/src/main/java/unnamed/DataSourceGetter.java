/*
 * Passes the argument to a static library call and returns its result unchanged.
 */
package unnamed;

public final class DataSourceGetter implements com.kwai.network.a.bj.c {
    @Override
    public final Object get(Object data) {
        return com.kwai.network.a.il.d(data);
    }
}
