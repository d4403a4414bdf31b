/*
 * Runs the general settings screen: it inflates the view binding, gets injected dependencies,
 * builds a view model, and wires the controls for delete mode and widget protection. The binding
 * field is the state all handlers share. It is set in onCreateView and cleared in onDestroyView,
 * so later callbacks reach it through ?. and do nothing once it is gone. Delete-mode taps store
 * the mode through ThemeHelper and then redraw both options from the stored value. The widget
 * switch applies "on" at once, but "off" only after the user confirms in a dialog owned by
 * MainActivity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App

import javax.inject.Inject

class GeneralSettingsFragment : BaseFragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView; handlers that may fire outside
     * that window read it with ?. and skip their work when it is null.
     */
    var binding: FragmentGeneralSettingsBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: GeneralSettingsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentGeneralSettingsBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    /**
     * onPrepare() reads the lateinit viewModelFactory, so this injection must already have run, or
     * that read throws.
     */
    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onPrepare() {
        // The view model is scoped to the fragment's viewModelStore, so it outlives view
        // recreation within the same fragment.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[GeneralSettingsViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Selects tab 1 each time this screen resumes; nothing happens if getMainActivity()
        // returns null.
        getMainActivity()?.selectTab(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged on every view creation, so a recreated view logs the event again.
        Analytics.getInstance().logEvent("general_open")

        // Runs the binding block only while the binding and the view lifecycle are alive;
        // failures and skips are reported to analytics.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in ${javaClass.simpleName}", e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to javaClass.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = this.view != null

        if (currentBinding != null && viewPresent) {
            // If reading the lifecycle state throws, state becomes null and the branch falls
            // through to the skip report below.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // Only DESTROYED is excluded; any other state, INITIALIZED included, lets the wiring
            // run.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    currentBinding.backBtn.setOnClickListener {
                        navigateBack()
                    }
                    // Draws the radio state from the stored mode before any tap can change it.
                    updateRadioButtons(requireContext(), currentBinding)
                    currentBinding.trashAddToTrashBtn.setOnClickListener(SafeClickListener {
                        setTrashBehaviour(ThemeHelper.DeleteMode.MoveToTrash)
                    })
                    currentBinding.trashDeletePermanentlyBtn.setOnClickListener(SafeClickListener {
                        setTrashBehaviour(ThemeHelper.DeleteMode.DeletePermanently)
                    })
                    // A click listener rather than a checked-change listener, so updateChecked
                    // calls from code never reach onWidgetSwitchClicked.
                    currentBinding.widgetProtectionSwitch.setOnClickListener { onWidgetSwitchClicked() }
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in ${javaClass.simpleName}", e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to javaClass.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // Here binding and view both exist, so binding_null is always "false"; the state
                // is either DESTROYED or "UNAVAILABLE" when the read failed.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in ${javaClass.simpleName}")
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to javaClass.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in ${javaClass.simpleName}"
            )
            // With no view, viewLifecycleOwner is not read at all and "NO_VIEW" is reported
            // instead.
            val lifecycleState = if (viewPresent) {
                try {
                    viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    "UNAVAILABLE"
                }
            } else {
                "NO_VIEW"
            }
            Analytics.getInstance().logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to javaClass.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }

        // The switch shows the stored widget setting.
        binding?.let { it.widgetProtectionSwitch.updateChecked(AppPreferenceKey.isWidgetEnabled(requireContext())) }
    }

    /**
     * Stores the mode first and then redraws from storage, so the UI shows what was saved, not
     * what was tapped.
     */
    private fun setTrashBehaviour(mode: ThemeHelper.DeleteMode) {
        ThemeHelper.setDeleteMode(requireContext(), mode)
        binding?.let { updateRadioButtons(requireContext(), it) }
    }

    /**
     * Turning the widget protection on applies at once; turning it off asks first in the
     * activity's disableWidgetDialog, and the switch stays on unless the user confirms.
     */
    private fun onWidgetSwitchClicked() {
        val switch = binding?.widgetProtectionSwitch ?: return
        // A click toggles the switch before the listener runs, so isChecked is the new state; true
        // means the user just turned protection on.
        if (switch.isChecked) {
            AppPreferenceKey.setWidgetEnabled(requireContext(), true)
            return
        }
        // The switch is put back on right away; it only becomes unchecked in the confirm handler
        // below.
        switch.updateChecked(true)
        // Without a MainActivity no dialog appears, the switch stays on, and the stored setting is
        // unchanged.
        val activity = getMainActivity() ?: return
        val dialog = activity.binding.disableWidgetDialog
        dialog.title.setText(R.string.disable_widget_title)
        dialog.message.setText(R.string.disable_widget_message)
        dialog.btnCancel.setText(R.string.keep_widget)
        dialog.btnExit.setText(R.string.disable_widget)
        // Same arguments as hideWidgetDialog except the last, which is true here to show and false
        // there to hide.
        activity.showDialog(150L, R.id.mainActivityContent, R.id.disableWidgetDialog, 50L, true)
        // Each call replaces the dialog's earlier button listeners, so repeated taps do not stack
        // handlers.
        dialog.btnCancel.setOnClickListener(SafeClickListener { hideWidgetDialog(activity) })
        dialog.btnExit.setOnClickListener(SafeClickListener {
            hideWidgetDialog(activity)
            AppPreferenceKey.setWidgetEnabled(activity, false)
            // The view may have been destroyed while the dialog was open; then only the preference
            // changes.
            binding?.widgetProtectionSwitch?.updateChecked(false)
        })
    }

    private fun hideWidgetDialog(activity: MainActivity) {
        activity.showDialog(150L, R.id.mainActivityContent, R.id.disableWidgetDialog, 50L, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding after the view is destroyed is what makes every binding?. use above
        // a no-op from here on.
        binding = null
    }

    companion object {
        /**
         * For the stored mode, the selected option gets a disabled button, the selected image and
         * a white title, and the other option the reverse. For example, in MoveToTrash only
         * trashDeletePermanentlyBtn accepts taps.
         */
        fun updateRadioButtons(context: Context, binding: FragmentGeneralSettingsBinding) {
            with (binding) {
                when (ThemeHelper.getDeleteMode(context)) {
                    ThemeHelper.DeleteMode.MoveToTrash -> {
                        trashAddToTrashBtn.isEnabled = false
                        trashAddToTrashImg.setImageResource(R.drawable.settings_radio_btn_selected)
                        trashAddToTrashTitle.setTextColor(context.getColor(R.color.white))
                        trashDeletePermanentlyBtn.isEnabled = true
                        trashDeletePermanentlyImg.setImageResource(R.drawable.settings_radio_btn_not_selected)
                        trashDeletePermanentlyTitle.setTextColor(context.getColor(R.color.color_tabbar_content_non_active))
                    }
                    ThemeHelper.DeleteMode.DeletePermanently -> {
                        trashAddToTrashBtn.isEnabled = true
                        trashAddToTrashImg.setImageResource(R.drawable.settings_radio_btn_not_selected)
                        trashAddToTrashTitle.setTextColor(context.getColor(R.color.color_tabbar_content_non_active))
                        trashDeletePermanentlyBtn.isEnabled = false
                        trashDeletePermanentlyImg.setImageResource(R.drawable.settings_radio_btn_selected)
                        trashDeletePermanentlyTitle.setTextColor(context.getColor(R.color.white))
                    }
                }
            }
        }
    }
}

/** Sets the switch without running its click listener. */
fun CompoundButton.updateChecked(checked: Boolean) {
    // When the value already matches, nothing is assigned, so no checked-change callback fires for
    // a no-op.
    if (isChecked != checked) isChecked = checked
}
