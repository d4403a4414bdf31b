/*
 * Holds a target and three arguments and, when run, makes one of two four-argument calls chosen by
 * kind.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;

    /**
     * Takes the target first and the kind last; obj2, obj3 and obj4 become argument1, argument2
     * and argument3 in that order.
     */
    public DeferredCall(Object target, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument1 = obj2;
        this.argument2 = obj3;
        this.argument3 = obj4;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.argument3;
        Object obj2 = this.argument2;
        Object obj3 = this.argument1;
        Object target = this.target;
        // Kind 0 calls a method on the target itself; any other kind passes the target, cast to
        // Exception, as the first argument of a static call.
        switch (i) {
            case 0:
                ((com.zmaticoo.sdk.video.exo.source.v) target).a((com.zmaticoo.sdk.video.exo.source.w) obj3,
                        (com.zmaticoo.sdk.video.exo.source.j) obj2, (com.zmaticoo.sdk.video.exo.source.o) obj);
                return;
            default:
                com.kwai.network.a.yp.c((Exception) target, (com.kwai.network.a.yp) obj3,
                        (com.kwai.network.a.ng.c) obj2, (com.kwai.network.a.ng.b.a) obj);
                return;
        }
    }
}
