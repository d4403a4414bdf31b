package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One class serves two callbacks, and what owner and state hold depends on which one runs. For
 * onComplete they are a FirebaseRemoteConfig and a SplashFragment. For onConsentFormLoadSuccess
 * they are a ConsentHelper and a ConsentCallback. Any other pairing throws ClassCastException.
 */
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
        // A failed fetch or an empty MCC_COUNTRIES_LIST does nothing. An unset viewModel throws.
        if (task.isSuccessful()) {
            String countries = remoteConfig.getString("MCC_COUNTRIES_LIST");
            countries.getClass();
            if (countries.length() > 0) {
                if (fragment.viewModel != null) {
                    // A limit of 6 gives at most six parts, so text after the fifth comma stays in
                    // the last part. For example, "250, 255" trims to "250" and "255".
                    List parts = StringsKt.split(countries, new String[]{","}, 6);
                    ArrayList codes = new ArrayList();
                    Iterator iterator = parts.iterator();
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        if (hasNext) {
                            codes.add(StringsKt.trim(((String)iterator.next())).toString());
                            continue;
                        }
                        else {
                            break;
                        }
                    }
                    BaLiuAppSignals.Companion.getClass();

                    MappedSequence mapped = SequenceOps.map(new ListSource(codes), CodeMapper.TO_CODE);
                    Set set = SequenceOps.toSet(
                            new ItemFilter(
                                    mapped,
                                    true,
                                    new ValueCollector(0)
                            )
                    );

                    // The coroutine starts only if at least one code survives mapping and
                    // filtering.
                    if(!set.isEmpty()) {
                        CoroutineBlock continuation = new CoroutineBlock(set, null);
                        CoroutineBuilders.launch(EmptyCoroutineContextObject.INSTANCE, continuation);
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    @Override  // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ConsentHelper helper = (ConsentHelper)this.owner;
        ConsentCallback callback = (ConsentCallback)this.state;
        Activity activity = helper.activity;

        // Once consent_was_checked is stored, this path never shows the form again, whatever
        // canRequestAds says.
        boolean alreadyChecked = activity.getSharedPreferences("consent_prefs", 0).getBoolean("consent_was_checked", false);
        boolean formRequired = false;
        if (!alreadyChecked) {
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
            consentInformation.getClass();
            formRequired = !consentInformation.canRequestAds();
        }

        // Shown is reported before the form is displayed. ConsentFormCallback receives the
        // outcome.
        if (formRequired) {
            Analytics.holder.get().logEvent("ad_consent_show");
            callback.invoke(ConsentHelper.ConsentResult.Shown.INSTANCE);
            consentForm.show(activity, new ConsentFormCallback(helper, callback));
            return;
        }

        Analytics.holder.get().logEvent("ad_consent_no_need_2");
        ((ConsentHelper.ConsentPrefs) null).markConsentChecked(activity);
        // When no form is needed, consent_was_given is stored and Given is reported. apply()
        // writes asynchronously.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("consent_prefs", 0);
        sharedPreferences.getClass();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("consent_was_given", true);
        editor.apply();
        callback.invoke(ConsentHelper.ConsentResult.Given.INSTANCE);
    }
}
