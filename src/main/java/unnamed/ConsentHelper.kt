/*
 * Runs the UMP consent flow: it asks for the consent status, loads the form when that succeeds,
 * and reports Pending when it fails. When a shown form is dismissed, the dismissal listener sets a
 * flag in preferences and then reports Done or Pending. The activity passed in is used for the UMP
 * calls and for that preference write.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.content.edit
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The activity is a JvmField so ConsentFormCallback can read it to write the preference flag.
 */
class ConsentHelper(@JvmField val activity: Activity) {

    /**
     * Asks UMP for the consent status, then loads the form (ConsentLoadHandler decides whether it
     * is shown, CallbackAdapter2 handles a load failure). A failed status request reports Pending.
     */
    fun requestConsent(callback: ConsentCallback) {
        // Default request parameters are used, with no extra debug or age settings.
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadConsentForm(
                    activity,
                    ConsentLoadHandler(this, callback),
                    CallbackAdapter2(callback)
                )
            },
            { callback.invoke(ConsentResult.Pending) }
        )
    }

        /**
         * Within this code only Pending and Done are produced; Shown and Given are not emitted
         * here.
         */
        sealed class ConsentResult {
            object Pending : ConsentResult()
            object Shown : ConsentResult()
            object Given : ConsentResult()
            object Done : ConsentResult()
        }

        object ConsentPrefs {
            /**
             * Writes a single true flag under consent_prefs and never clears it. The androidx edit
             * helper applies the change asynchronously by default.
             */
            fun markConsentChecked(context: Context) {
                context.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)
                    .edit {
                        putBoolean(
                            "consent_was_checked",
                            true
                        )
                    }
            }
        }

}

fun interface ConsentCallback {
    fun invoke(result: ConsentHelper.ConsentResult)
}

/** The outcome of a shown consent form: Done, or Pending when the form failed. */
class ConsentFormCallback(private val helper: ConsentHelper, private val callback: ConsentCallback) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        // The flag is set before the callback runs, even when the form reported an error.
        ConsentHelper.ConsentPrefs.markConsentChecked(helper.activity)
        callback.invoke(if (formError == null) ConsentHelper.ConsentResult.Done else ConsentHelper.ConsentResult.Pending)
    }
}
