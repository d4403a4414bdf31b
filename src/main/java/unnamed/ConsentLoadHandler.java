/*
 * Serves as two different callbacks, and the meaning of its two fields depends on which one fires.
 * As a task completion listener, owner is a remote config instance and state is a splash fragment;
 * a successful fetch turns the country code list into a set of integers stored through
 * setBfMccCodes. As a consent form load listener, owner is a consent helper and state is a
 * callback; it either shows the form or records consent as given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashSet;
import java.util.Set;

public final class ConsentLoadHandler implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, OnCompleteListener {
    public final Object owner;
    public final Object state;

    public ConsentLoadHandler(Object handler, Object consentInfo) {
        this.owner = handler;
        this.state = consentInfo;
    }

    @Override
    public void onComplete(Task task) {
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.owner;
        SplashFragment fragment = (SplashFragment) this.state;
        task.getClass();
        // A failed task or an empty list ends the method with nothing stored.
        if (task.isSuccessful()) {
            String countries = remoteConfig.getString("MCC_COUNTRIES_LIST");
            countries.getClass();
            if (countries.length() > 0) {
                if (fragment.getViewModel() != null) {
                    // Every comma-separated part is parsed. For example, "250, 255" trims to "250"
                    // and "255". Parts that are no number are dropped.
                    Set<Integer> set = new HashSet<>();
                    for (String part : countries.split(",")) {
                        try {
                            set.add(Integer.parseInt(part.trim()));
                        } catch (NumberFormatException ignored) {
                        }
                    }

                    // The codes are stored only if at least one survives.
                    if (!set.isEmpty()) {
                        BaLiuAppSignals.setBfMccCodes(fragment.requireContext(), set);
                    }
                    return;
                }
                // Reached only with a non-empty list and no view model, in which case parsing
                // never starts.
                throw new IllegalStateException("viewModel");
            }
        }
    }

    @Override  // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ConsentHelper helper = (ConsentHelper)this.owner;
        ConsentCallback callback = (ConsentCallback)this.state;
        Activity activity = helper.activity;

        // Once consent_was_checked is true in consent_prefs, the ad check is skipped and the form
        // is not shown.
        boolean alreadyChecked = activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE).getBoolean("consent_was_checked", false);
        boolean formRequired = false;
        if (!alreadyChecked) {
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
            consentInformation.getClass();
            // The form is needed only when the consent information says ads cannot be requested
            // yet.
            formRequired = !consentInformation.canRequestAds();
        }

        if (formRequired) {
            Analytics.getInstance().logEvent("ad_consent_show", java.util.Collections.emptyMap());
            // The callback receives Shown before the form is displayed; the form's own callback
            // gets the helper and the callback to handle what follows.
            callback.invoke(ConsentHelper.ConsentResult.Shown.INSTANCE);
            consentForm.show(activity, new ConsentFormCallback(helper, callback));
            return;
        }

        Analytics.getInstance().logEvent("ad_consent_no_need_2", java.util.Collections.emptyMap());
        // When no form is needed, the check is marked done, consent_was_given is written as true
        // with an asynchronous apply, and the callback receives Given.
        ConsentHelper.ConsentPrefs.INSTANCE.markConsentChecked(activity);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE);
        sharedPreferences.getClass();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("consent_was_given", true);
        editor.apply();
        callback.invoke(ConsentHelper.ConsentResult.Given.INSTANCE);
    }
}
