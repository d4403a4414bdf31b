/*
 * Polls, once a second, whether an ad in the activity has been on screen long enough to count as
 * an impression. Each run either stops, reposts a fresh copy of itself after 1000 ms on the task
 * manager's thread handler, or fires the impression. Firing records the impression, sends the
 * tracking report, calls the listener r if it is set, and posts ImpressionNotifyTask on the main
 * thread. Every reposted copy is added to the activity's c0 list.
 */
package unnamed;

import android.util.Log;

import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;

public final class ImpressionCheckTask implements Runnable {
    public final InnerActivity activity;

    public ImpressionCheckTask(InnerActivity innerActivity) {
        this.activity = innerActivity;
    }

    @Override
    public final void run() {
        boolean z = this.activity.D;
        // When D is false the run does nothing and schedules nothing, so polling ends there.
        if (z) {
            // With D already true, this test reduces to m0 being false; when m0 is true the run
            // reposts itself without touching the counter.
            if (!z || !this.activity.m0) {
                InnerActivity innerActivity2 = this.activity;
                innerActivity2.h0++;
                Log.i("InnerSDK", "valid count  = " + InnerImpressionUtils.getValidCount(this.activity.F));
                // The count threshold is read again from F on every run. With a valid count of 3,
                // the third run that finds m0 false raises h0 to 3 and fires; the first two
                // repost.
                if (this.activity.h0 >= InnerImpressionUtils.getValidCount(this.activity.F)) {
                    ImpressionTracker.getInstance();
                    ImpressionTracker.trackImpression(this.activity.e);
                    AdTrackingReporter.reportImpression(this.activity.d, this.activity.f, VastManager.getVastNetworkMediaUrl(this.activity.e));
                    if (this.activity.r != null) {
                        this.activity.r.onAdImpression();
                    }
                    InnerTaskManager.getInstance().runOnMainThread(new ImpressionNotifyTask(this.activity));
                    return;
                }
                InnerLog.v("InnerSDK", "checkVisible:");
                ImpressionCheckTask impressionCheckTask = new ImpressionCheckTask(this.activity);
                // The post and the add to c0 happen together while holding the activity's monitor.
                synchronized (this.activity) {
                    InnerTaskManager.getInstance().getThreadHandler().postDelayed(impressionCheckTask, 1000L);
                    this.activity.c0.add(impressionCheckTask);
                }
                return;
            }
            InnerLog.v("InnerSDK", "checkVisible:");
            ImpressionCheckTask impressionCheckTask2 = new ImpressionCheckTask(this.activity);
            synchronized (this.activity) {
                InnerTaskManager.getInstance().getThreadHandler().postDelayed(impressionCheckTask2, 1000L);
                this.activity.c0.add(impressionCheckTask2);
            }
        }
    }
}
