/*
 * Fills the app-details dialog from one AppInfo, wires its buttons and then opens the dialog.
 * Every button acts on the app captured when the dialog was filled. Trust and delete first make
 * that app the only selected one, because the fragment's trustSelected and its clean run act on
 * whatever is selected.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity

/**
 * The apps manager's app-details dialog (appDetailsDialog of the activity layout): open the app,
 * its system settings or permissions, trust it or delete it.
 */
fun MainActivity.showAppDetails(fragment: AppsManagerFragment, app: AppInfo) {
    // Does nothing when the activity's layout has no such dialog.
    val dialog = findViewById<View>(R.id.appDetailsDialog) ?: return
    dialog.findViewById<ImageView>(R.id.appDetailsDialogIcon).setImageDrawable(app.icon)
    dialog.findViewById<TextView>(R.id.appDetailsDialogTitle).text = app.name
    dialog.findViewById<TextView>(R.id.appDetailsPackage).text = app.packageName
    dialog.findViewById<TextView>(R.id.appDetailsDialogSize).text = SizeFormatter.format(app.size)
    dialog.findViewById<View>(R.id.startAppBtn).setOnClickListener(SafeClickListener { LaunchAppAction(this, app).invoke() })
    dialog.findViewById<View>(R.id.settingsAppBtn).setOnClickListener(SafeClickListener { OpenAppDetailsAction(this, app).invoke() })
    dialog.findViewById<View>(R.id.permissionsAppBtn).setOnClickListener(SafeClickListener { OpenAppSettingsAction(this, app).invoke() })
    dialog.findViewById<View>(R.id.trustAppBtn).setOnClickListener(SafeClickListener {
        // The dialog is closed before the list is changed.
        showDialog(150L, R.id.mainActivityContent, R.id.appDetailsDialog, 50L, false)
        // Compared by identity, so only this exact entry stays selected.
        fragment.viewModel.apps.value?.forEach { it.selected = it === app }
        fragment.trustSelected()
    })
    dialog.findViewById<View>(R.id.deleteAppBtn).setOnClickListener(SafeClickListener {
        AppDeleteAction(this) {
            fragment.viewModel.apps.value?.forEach { it.selected = it === app }
            // trash starts a clean run, which collects the selected apps; only this app is
            // selected at that point.
            fragment.showAnimation(R.raw.trash)
        }.invoke()
    })
    // Opening only when the dialog is hidden lets a second call refresh an open dialog's contents
    // and listeners without replaying the open transition.
    if (dialog.visibility != View.VISIBLE) showDialog(300L, R.id.mainActivityContent, R.id.appDetailsDialog, 250L, true)
}
