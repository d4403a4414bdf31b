/*
 * Serves two callback roles, chosen by kind. For kind 0, invoke passes target, cast to q, to the
 * event object's e; any other kind hands target and the event object to xx1.f. get ignores kind
 * and always casts target to exo.q, so get only works on instances whose target has that type.
 */
package unnamed;

public final class SwitchableCallback implements ListenerRegistry.Event, com.zmaticoo.sdk.video.guava.k0, yads.r13 {
    public final int kind;
    public final Object target;

    public SwitchableCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                com.google.android.exoplayer2.q value = (com.google.android.exoplayer2.q) this.target;
                ((com.google.android.exoplayer2.v.c) obj).e(value);
                return;
            }
            default: {
                yads.xx1.f((yads.n34) this.target, (yads.t34) obj);
                return;
            }
        }
    }

    @Override
    public Object get() {
        return com.zmaticoo.sdk.video.exo.w.a((com.zmaticoo.sdk.video.exo.q) this.target);
    }
}
