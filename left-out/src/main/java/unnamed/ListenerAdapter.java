/*
 * Stores the delegate it is given; it adds no methods of its own.
 */
package unnamed;

public final class ListenerAdapter implements com.kwai.network.a.mg.a.d {
    public final com.kwai.network.a.lg.d delegate;

    public ListenerAdapter(com.kwai.network.a.lg.d delegate) {
        this.delegate = delegate;
    }
}
