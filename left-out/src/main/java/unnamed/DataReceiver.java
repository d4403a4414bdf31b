/*
 * Holds one target object and adapts it to two callback interfaces, passing each call together
 * with the target to a static helper. The target must have the type the called method casts it to,
 * or a ClassCastException is thrown.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

public final class DataReceiver implements Continuation, com.zmaticoo.sdk.video.exo.util.m {
    public final Object target;

    public DataReceiver(Object obj) {
        this.target = obj;
    }

    @Override // com.zmaticoo.sdk.video.exo.util.m
    public void a(Object obj) {
        com.zmaticoo.sdk.video.exo.b0.g((com.zmaticoo.sdk.video.exo.t1) this.target, (com.zmaticoo.sdk.video.exo.x1) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
    }
}
