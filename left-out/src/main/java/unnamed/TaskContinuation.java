/*
 * Adapts one stored delegate to two callbacks. then() casts it to Callable and passes it with the
 * task to CrashlyticsWorker.f. a() casts it to the v controller and forwards the value.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.ironsource.Z6;

import java.util.concurrent.Callable;

public final class TaskContinuation implements Continuation, com.ironsource.e4.d {
    public final Object delegate;


    public TaskContinuation(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(Z6 value) {
        com.ironsource.sdk.controller.v.f((com.ironsource.sdk.controller.v) delegate, value);
    }

    @Override
    public Object then(Task task) {
        return CrashlyticsWorker.f((Callable) delegate, task);
    }
}
