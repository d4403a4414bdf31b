package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Serves two unrelated listener interfaces, and what first and second must hold depends on which
 * method is called.
 */
public final class PlayReviewCallback implements OnCompleteListener, com.zmaticoo.sdk.video.exo.util.m {

   public final Object first;
   public final Object second;


    public PlayReviewCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }



    /**
     * On this path first and second must have the types cast below, and the listener comes from
     * the caller.
     */
    @Override
    public void a(Object listener) {
        com.zmaticoo.sdk.video.exo.analytics.d.a((com.zmaticoo.sdk.video.exo.analytics.a) this.first,
                (com.zmaticoo.sdk.video.exo.source.o) this.second, (com.zmaticoo.sdk.video.exo.analytics.b) listener);
    }

    @Override
    public void onComplete(Task task) {
        // On this path first must be the manager type and second a MainActivity.
        com.google.android.play.core.review.b reviewManager = (com.google.android.play.core.review.b) this.first;
        MainActivity activity = (MainActivity) this.second;
        int flags = MainActivity.flags;
        // A successful request launches the review flow, and the flow's outcome goes only to
        // ReviewCompletionListener.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task flowTask = reviewManager.a(activity, reviewInfo);
            flowTask.addOnCompleteListener(new ReviewCompletionListener());
        } else {
            // Fall back to the store page when the in-app review cannot be requested
            try {
                // Without an app that handles the store scheme, ActivityNotFoundException falls
                // through to the web page. If that also has no handler, the exception leaves
                // onComplete.
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.cleaner"));
                activity.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.cleaner"));
                activity.startActivity(webIntent);
            }

        }


    }
}
