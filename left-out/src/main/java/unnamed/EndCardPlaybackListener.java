/*
 * Adapter that implements two single-method interfaces over one target, which must be a v for the
 * float callback and a b for the event callback.
 */
package unnamed;

public final class EndCardPlaybackListener implements com.zmaticoo.sdk.video.exo.g0,
        com.zmaticoo.sdk.flow.components.endcard.template.a {
    public final Object target;

    public EndCardPlaybackListener(Object target) {
        this.target = target;
    }

    @Override
    public void a(float first, float second) {
        com.zmaticoo.sdk.flow.components.endcard.template.i.a(
                (com.zmaticoo.sdk.flow.components.endcard.v) this.target, first, second);
    }

    @Override
    public void a(com.zmaticoo.sdk.video.exo.f0 event) {
        ((com.zmaticoo.sdk.video.exo.b0) this.target).b(event);
    }
}
