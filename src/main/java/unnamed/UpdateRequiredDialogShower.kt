/*
 * Shows the update-required dialog on a MainActivity and makes a click anywhere on it open the new
 * app link. The activity's updateCheckStarted flag is set before any view work. updateDialogShown
 * is set only after showDialog returns. Exceptions while filling in or showing the dialog are
 * logged and reported to analytics, not rethrown.
 */
package unnamed

import android.util.Log
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import unnamed.SettingsFragment.Companion.openLink

class UpdateRequiredDialogShower(
    private val activity: MainActivity,
    private val updateInfo: UpdateCheckResult.UpdateRequired
) {
    suspend fun show() {
        if (activity.isFinishing || activity.isDestroyed) return

        // This is set before the try block, so it stays set even when showing the dialog fails.
        activity.updateCheckStarted = true

        val newAppUrl = updateInfo.newAppUrl

        try {
            // The finishing and destroyed checks are repeated inside the try, so the binding is
            // never touched on a dead activity.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.binding.updateRequiredDialog.title.setText(R.string.update_required_title)
                activity.binding.updateRequiredDialog.message.setText(R.string.update_required_message)
                activity.showDialog(
                    150L,
                    R.id.mainActivityContent, R.id.updateRequiredDialog,
                    50L,
                    true
                )
                activity.updateDialogShown = true

                val binding = activity.binding
                binding.updateRequiredDialog.root.setOnClickListener(
                    SafeClickListener {
                        // With no URL, the click does nothing.
                        newAppUrl?.let { activity.openLink(it) }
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
