/*
 * Captures a target and three arguments, and on run() passes them on in one of two calls chosen by
 * an integer code.
 */
package unnamed;

import android.util.Pair;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object target;

    public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 calls a static method with the target first. Every other code calls an instance
        // method on the target with arguments 1 to 3, so the casts throw if the objects don't
        // match the chosen branch.
        int i = this.type;
        Object obj = this.arg3;
        Object obj2 = this.arg2;
        Object obj3 = this.arg1;
        Object obj4 = this.target;
        switch (i) {
            case 0:
                com.kwai.network.a.jf.a((com.kwai.network.a.jf) obj4, (com.kwai.network.a.ng.c) obj3, (String) obj2,
                        (com.kwai.network.a.ng.b) obj);
                return;
            default:
                ((com.zmaticoo.sdk.video.exo.m1) obj4).a((Pair) obj3, (com.zmaticoo.sdk.video.exo.source.j) obj2,
                        (com.zmaticoo.sdk.video.exo.source.o) obj);
                return;
        }
    }
}
