/*
 * Splash ad that, when shown, adds a new RelativeLayout to the activity's content view and passes
 * that layout to the loaded ad's MBSplashHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.mbridge.msdk.out.MBSplashHandler;

public final class MintegralSplashAd extends BaseMintegralAd {
    public MintegralSplashAd(MediationAdLoadCallback mediationAdLoadCallback, AdConfiguration adConfiguration) {
        super(mediationAdLoadCallback, adConfiguration);
    }

    @Override
    public final void showAd(@NonNull Context context) {
        // The context must be an Activity; any other Context throws ClassCastException.
        Activity activity = (Activity) context;
        // With no loaded ad, nothing is added to the window.
        if (loadedAd != null) {
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(relativeLayout);
            MBSplashHandler mBSplashHandler = (MBSplashHandler) loadedAd.handler;
            if (mBSplashHandler != null) {
                mBSplashHandler.show(relativeLayout);
            }
        }
    }
}
