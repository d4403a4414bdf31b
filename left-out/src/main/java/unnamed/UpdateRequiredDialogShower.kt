package unnamed

import android.util.Log
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity

class UpdateRequiredDialogShower(
    private val activity: MainActivity,
    private val updateInfo: UpdateCheckResult.UpdateRequired
) {
    /**
     * does nothing for a finishing or destroyed activity; otherwise marks the update check as
     * started before showing the dialog
     */
    suspend fun show() {
        if (activity.isFinishing || activity.isDestroyed) return

        activity.updateCheckStarted = true

        val newAppUrl = updateInfo.newAppUrl

        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.animateDialogIn(
                    150L,
                    R.id.mainActivityContent, R.id.updateRequiredDialog,
                    50L,
                    true
                )
                // set only after the animation call returns without throwing
                activity.updateDialogShown = true

                val binding = activity.binding
                // a tap anywhere on the dialog opens the new app URL
                binding.updateRequired.root.setOnClickListener(
                    ClickActionListener {
                        newAppUrl.openUrl(activity)
                    }
                )
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "Error showing update required dialog: ${e.message}")
            Analytics.getInstance().logEvent(
                "update_dialog_show_error",
                mapOf("error" to (e.message ?: "unknown"))
            )
        }
    }
}
