/*
 * Runnable that carries a kind selector and two untyped arguments, and on run casts them to the
 * types of the chosen branch and makes one call.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object object = this.first;
        Object object2 = this.second;
        // Kind 0 calls g.a with an l, kind 1 calls the static i0.t, and any other kind calls
        // yads.v94.a; arguments of the wrong type fail with ClassCastException only when run, not
        // when constructed.
        switch (n) {
            case 0: {
                ((com.zmaticoo.sdk.flow.components.video.template.hybrid.bridge.g) object)
                        .a((com.zmaticoo.sdk.flow.components.video.template.hybrid.bridge.l) object2);
                return;
            }
            case 1: {
                com.my.tracker.obfuscated.i0.t((com.my.tracker.obfuscated.i0) object,
                        (com.my.tracker.obfuscated.i0.a) object2);
                return;
            }
            default: {
                yads.v94.a((yads.v94) object, (yads.n5) object2);
            }
        }
    }
}
