/*
 * Runnable that carries one target object and an integer tag, both fixed at construction, and runs
 * one of two actions chosen by the tag.
 */
package unnamed;

import android.content.Context;

import com.ironsource.Za;

public final class DeferredInitTask implements Runnable {
    public final int type;
    public final Object target;

    public DeferredInitTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        // Tag 0 treats the target as a Context and passes it to the AndroidX profile installer
        // with an inline executor; any other tag treats it as a Za; a target of the wrong type
        // throws ClassCastException.
        switch (i) {
            case 0:
                androidx.profileinstaller.c.b((Context) obj, new InlineExecutor(), androidx.profileinstaller.c.a, false);
                return;
            default:
                Za.m((Za) obj);
                return;
        }
    }
}
