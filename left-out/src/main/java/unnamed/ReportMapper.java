/*
 * Adapter whose get passes its argument to a static mapping helper and returns that result.
 */
package unnamed;

public final class ReportMapper implements com.kwai.network.a.bj.c {
    @Override
    public final Object get(Object obj) {
        return com.kwai.network.a.mp.c(obj);
    }
}
