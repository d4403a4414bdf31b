/*
 * Adapts one delegate to four callback interfaces. Each callback casts the delegate to the type it
 * expects and forwards to it, so an instance works only through the interface that matches its
 * delegate; any other call throws ClassCastException.
 */
package unnamed;

import android.view.Display;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Callable;

public final class CallbackAdapter3 implements Continuation, OnSuccessListener,
        com.zmaticoo.sdk.flow.components.video.template.hybrid.k, com.zmaticoo.sdk.video.exo.video.q {
    /**
     * Held as Object because its real type depends on which callback will be used.
     */
    public final Object delegate;

    public CallbackAdapter3(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(long played, long total) {
        ((com.zmaticoo.sdk.flow.components.video.template.hybrid.b) delegate).a(played, total);
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging.j((FirebaseMessaging) delegate, (Void) result);
    }

    @Override
    public Object then(Task task) {
        return CrashlyticsWorker.a((Callable) delegate, task);
    }

    @Override
    public void a(Display display) {
        ((com.zmaticoo.sdk.video.exo.video.v) delegate).a(display);
    }
}
