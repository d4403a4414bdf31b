package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.content.edit

class ConsentHelper(private val activity: Activity) {


        sealed class ConsentResult {
            object Pending : ConsentResult()
            object Done : ConsentResult()
        }

        object ConsentPrefs {
            /**
             * Only ever stores true; edit {} defaults to apply(), so the disk write is
             * asynchronous.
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
