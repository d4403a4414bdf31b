/*
 * Implements the source listener by passing each source and update pair unchanged to the delegate
 * given at construction; nothing is filtered or stored.
 */
package unnamed;

public final class ForwardingListener implements com.zmaticoo.sdk.video.exo.source.t {
    public final com.zmaticoo.sdk.video.exo.p1 delegate;

    public ForwardingListener(com.zmaticoo.sdk.video.exo.p1 delegate) {
        this.delegate = delegate;
    }

    @Override // com.zmaticoo.sdk.video.exo.source.t
    public final void a(com.zmaticoo.sdk.video.exo.source.a source, com.zmaticoo.sdk.video.exo.q2 update) {
        this.delegate.a(source, update);
    }
}
