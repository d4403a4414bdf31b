package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * The outcome of the in-app review request: first is the ReviewManager, second the MainActivity.
 */
public final class PlayReviewCallback implements OnCompleteListener<ReviewInfo> {

   public final Object first;
   public final Object second;


    public PlayReviewCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        ReviewManager reviewManager = (ReviewManager) this.first;
        MainActivity activity = (MainActivity) this.second;
        // A successful request launches the review flow; Play reports no outcome of the flow.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            flowTask.addOnCompleteListener(done -> Log.d("AnalyticsInfo", "review flow finished"));
        } else {
            // Fall back to the store page when the in-app review cannot be requested
            try {
                // Without an app that handles the store scheme, ActivityNotFoundException falls
                // through to the web page. If that also has no handler, the exception leaves
                // onComplete.
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName()));
                activity.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(webIntent);
            }

        }


    }
}
