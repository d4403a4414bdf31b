/*
 * One object that serves two callback interfaces through untyped fields. a() treats first and
 * second as yads.s5 and yads.xg. onComplete treats them as EnhancedIntentService and Intent. Only
 * the interface matching the constructor arguments may be called; the other one throws
 * ClassCastException.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;

public final class CompletionCallback2 implements OnCompleteListener, yads.u5 {
    public final Object first;
    public final Object second;

    public CompletionCallback2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // yads.u5
    public void a() {
        yads.xg.a((yads.s5) this.first, (yads.xg) this.second);
    }

    @Override
    public void onComplete(Task task) {
        EnhancedIntentService.b((EnhancedIntentService) this.first, (Intent) this.second, task);
    }
}
