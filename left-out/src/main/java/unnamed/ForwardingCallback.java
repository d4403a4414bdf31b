/*
 * Holds one target object and implements four unrelated callback interfaces, each of which casts
 * that target to the type it expects and passes the call on to a static or instance method. Only
 * the callbacks that match the target's real type can be used; any other cast throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.messaging.FirebaseMessaging;

public final class ForwardingCallback implements Continuation, OnSuccessListener, com.zmaticoo.sdk.flow.components.endcard.c, Mapper {

    /**
     * Every callback reads this same object, so the type passed to the constructor decides which
     * interface method can be called.
     */
    public final Object target;

    public ForwardingCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(com.zmaticoo.sdk.base.network.bean.e eVar) {
        ((com.zmaticoo.sdk.flow.components.endcard.t) this.target).a(eVar);
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging.r((FirebaseMessaging) this.target, (CloudMessage) obj);
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b.q((com.applovin.impl.sdk.ad.b) this.target, (com.applovin.impl.m5) obj);
    }

    @Override
    public Object then(Task task) {
        return CrashlyticsWorker.e((SuccessContinuation) this.target, task);
    }
}
