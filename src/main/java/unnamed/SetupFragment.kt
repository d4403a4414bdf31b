/*
 * Inflates a setup screen whose sections (contacts, notifications, do-not-disturb, storage access,
 * Android data folder, usage statistics) each have granted and non-granted parts and an action
 * button. onPreAttach injects the factory, onPrepare builds SetupViewModel from it, onCreateView
 * binds every required view by hand into SetupFragmentBinding, and onViewCreated sends each button
 * click to a view-model method. Each onResume selects tab 1 on the main activity and asks the view
 * model to refresh the parts through the binding. When the binding, the view or the view lifecycle
 * is missing, or the refresh throws, it logs and reports to Analytics instead. The binding exists
 * only from onCreateView to onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import javax.inject.Inject

class SetupFragment :
    BaseFragment() {

    /**
     * Set only when onCreateView finds every required view and set back to null in onDestroyView,
     * so it is null outside the view's lifetime.
     */
    @JvmField
    var binding: SetupFragmentBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Returning true reports the back press as handled, and navigation is left to the view model.
     */
    override fun handleBackPressed(): Boolean {
        viewModel.navigateBack()
        return true
    }

    lateinit var viewModel: SetupViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater
            .inflate(
                R.layout.fragment_setup,
                container,
                false
            )
        // Holds the ID being looked up, so a failed lookup makes the exception below name that
        // view. For example, if backBtn is absent the message carries the resource name of
        // R.id.backBtn.
        var missingId = R.id.androidDataFolderBtn
        // A missing view leaves this block early with return@bind and falls through to the throw.
        // Only a complete set of views reaches return root.
        run bind@{
            val androidDataFolderBtn = view.findViewById<TextView?>(missingId) ?: return@bind
            missingId = R.id.androidDataFolderPermissionPart
            val androidDataFolderPermissionPart =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.androidDataFolderPermissionPartGranted
            val androidDataFolderPermissionPartGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.androidDataFolderPermissionPartNonGranted
            val androidDataFolderPermissionPartNonGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.backBtn
            val backBtn = view.findViewById<ImageView?>(missingId) ?: return@bind
            missingId = R.id.contactsPermissionPart
            // This is one of six container views that must exist but are only checked and not kept
            // in the binding.
            if (view.findViewById<LinearLayout?>(missingId) == null) return@bind
            missingId = R.id.contactsPermissionPartGranted
            val contactsPermissionPartGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.contactsPermissionPartNonGranted
            val contactsPermissionPartNonGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.content
            if (view.findViewById<RelativeLayout?>(missingId) == null) return@bind
            missingId = R.id.doNotDisturbBtn
            val doNotDisturbBtn = view.findViewById<TextView?>(missingId) ?: return@bind
            missingId = R.id.doNotDisturbPermissionPart
            if (view.findViewById<LinearLayout?>(missingId) == null) return@bind
            missingId = R.id.doNotDisturbPermissionPartGranted
            val doNotDisturbPermissionPartGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.doNotDisturbPermissionPartNonGranted
            val doNotDisturbPermissionPartNonGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.enableContactsBtn
            val enableContactsBtn = view.findViewById<TextView?>(missingId) ?: return@bind
            missingId = R.id.enableNotificationsBtn
            val enableNotificationsBtn = view.findViewById<TextView?>(missingId) ?: return@bind
            missingId = R.id.enableUsageStatisticsBtn
            val enableUsageStatisticsBtn = view.findViewById<TextView?>(missingId) ?: return@bind
            missingId = R.id.notificationPermissionPart
            if (view.findViewById<LinearLayout?>(missingId) == null) return@bind
            missingId = R.id.notificationPermissionPartGranted
            val notificationPermissionPartGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.notificationPermissionPartNonGranted
            val notificationPermissionPartNonGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.storageAccessBtn
            val storageAccessBtn = view.findViewById<TextView?>(missingId) ?: return@bind
            missingId = R.id.storageAccessPermissionPart
            if (view.findViewById<LinearLayout?>(missingId) == null) return@bind
            missingId = R.id.storageAccessPermissionPartGranted
            val storageAccessPermissionPartGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.storageAccessPermissionPartNonGranted
            val storageAccessPermissionPartNonGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.usageStatisticsPermissionPart
            if (view.findViewById<LinearLayout?>(missingId) == null) return@bind
            missingId = R.id.usageStatisticsPermissionPartGranted
            val usageStatisticsPermissionPartGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind
            missingId = R.id.usageStatisticsPermissionPartNonGranted
            val usageStatisticsPermissionPartNonGranted =
                view.findViewById<LinearLayout?>(missingId) ?: return@bind

            // The layout root must be a FrameLayout, and any other root makes this cast throw
            // ClassCastException.
            val root = view as FrameLayout
            binding = SetupFragmentBinding(
                root,
                androidDataFolderBtn,
                androidDataFolderPermissionPart,
                androidDataFolderPermissionPartGranted,
                androidDataFolderPermissionPartNonGranted,
                backBtn,
                contactsPermissionPartGranted,
                contactsPermissionPartNonGranted,
                doNotDisturbBtn,
                doNotDisturbPermissionPartGranted,
                doNotDisturbPermissionPartNonGranted,
                enableContactsBtn,
                enableNotificationsBtn,
                enableUsageStatisticsBtn,
                notificationPermissionPartGranted,
                notificationPermissionPartNonGranted,
                storageAccessBtn,
                storageAccessPermissionPartGranted,
                storageAccessPermissionPartNonGranted,
                usageStatisticsPermissionPartGranted,
                usageStatisticsPermissionPartNonGranted
            )
            return root
        }
        // Reached only when some findViewById returned null. getResourceName turns missingId into
        // its readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {

        super.onDestroyView()

        // Dropping the reference lets the destroyed views be released, and any later reader of
        // binding sees null.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // getMainActivity may return null, and then no tab is selected.
        with(getMainActivity()) {

            this?.selectTab(
                tab = 1
            )
        }

        // If reading binding throws, the error is logged and sent as binding_getter_error, and the
        // rest of onResume treats the binding as absent.
        val binding = try {
            this.binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + SetupFragment::class.java.simpleName, e)
            Analytics
                .getInstance()
                .logEvent(
                    "binding_getter_error",
                    mapOf(
                        "fragment" to SetupFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to Log.getStackTraceString(e)
                    )
                )
            null
        }
        val viewPresent = view != null
        // This is reported as the lifecycle state whenever no real state could be read.
        var stateName = "UNAVAILABLE"
        if (binding != null && viewPresent) {
            // Stays null when viewLifecycleOwner throws, which sends control to the skipped branch
            // below just as a DESTROYED state would.
            var lifecycleState: Lifecycle.State? = null
            try {
                lifecycleState = viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                // the view lifecycle owner is not available; the state stays unknown
            }
            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                try {
                    // Runs on every resume. Any exception from the view model is logged and sent
                    // as binding_block_error rather than propagated.
                    viewModel
                        .updatePermissionParts(binding)
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + SetupFragment::class.java.simpleName, e)
                    Analytics
                        .getInstance()
                        .logEvent(
                            "binding_block_error",
                            mapOf(
                                "fragment" to SetupFragment::class.java.simpleName,
                                "error" to (e.message ?: "unknown"),
                                "error_type" to e.javaClass.simpleName,
                                "stackTrace" to Log.getStackTraceString(e)
                            )
                        )
                }
            } else {
                // Reached when the view lifecycle state is DESTROYED or could not be read. The
                // event reports the state name, or UNAVAILABLE when there is none.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + SetupFragment::class.java.simpleName)
                Analytics
                    .getInstance()
                    .logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to SetupFragment::class.java.simpleName,
                            "binding_null" to "false",
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to (lifecycleState?.name ?: stateName)
                        )
                    )
            }
        } else {
            // Example: with a view present but a null binding, this logs binding=false,
            // viewPresent=true and reports the current view lifecycle state.
            val bindingPresent = binding != null
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=$bindingPresent, viewPresent=$viewPresent) in " +
                    SetupFragment::class.java.simpleName
            )
            if (viewPresent) {
                try {
                    stateName = viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    // the view lifecycle owner is not available; the state stays unknown
                }
            } else {
                // With no view there is no view lifecycle to ask, so NO_VIEW is reported.
                stateName = "NO_VIEW"
            }
            Analytics
                .getInstance()
                .logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to SetupFragment::class.java.simpleName,
                        "binding_null" to (binding == null).toString(),
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to stateName
                    )
                )
        }
    }

    /**
     * Listeners are attached only if binding exists. When it is null, each ?. call skips silently
     * and the buttons get no handlers.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Logged on every onViewCreated, so each recreation of the view counts as another
        // setup_open.
        Analytics
            .getInstance()
            .logEvent(
                "setup_open"
            )

        binding?.backBtn?.setOnClickListener(
            SafeClickListener {
                viewModel
                    .onBackBtnClick()
            }
        )

        binding?.enableNotificationsBtn?.setOnClickListener(
            SafeClickListener {
                viewModel
                    .onEnableNotificationsBtnClick()
            }
        )

        binding?.doNotDisturbBtn?.setOnClickListener(
            SafeClickListener {
                viewModel
                    .onDoNotDisturbBtnClick()
            }
        )

        binding?.storageAccessBtn?.setOnClickListener(
            SafeClickListener {
                viewModel
                    .onStorageAccessBtnClick()
            }
        )

        binding?.androidDataFolderBtn?.setOnClickListener(
            SafeClickListener {
                viewModel
                    .onAndroidDataFolderBtnClick()
            }
        )

        binding?.enableUsageStatisticsBtn?.setOnClickListener(
            SafeClickListener {
                viewModel
                    .onEnableUsageStatisticsBtnClick()
            }
        )

        binding?.enableContactsBtn?.setOnClickListener(
            SafeClickListener {
                viewModel
                    .onEnableContactsBtnClick()
            }
        )
    }

    /**
     * viewModel is lateinit, so reading it in handleBackPressed, onResume or a click before this runs
     * throws UninitializedPropertyAccessException.
     */
    override fun onPrepare() {
        // ViewModelProvider keyed on this fragment's viewModelStore returns the same
        // SetupViewModel on repeated calls for that store.
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[
            SetupViewModel::class.java
        ]
    }

    override fun onPreAttach() {
        // viewModelFactory is lateinit and onPrepare reads it, so this injection has to run before
        // onPrepare. The cast requires the application to be an App.
        val component = (requireActivity().application as App).component
        component.inject(this)
    }

    companion object {
        /** Opens the Setup screen over [from]. */
        fun open(from: BaseFragment, single: Boolean) {
            // Nothing happens when from has no main activity or that activity's router is null.
            // single is passed to ViewEvent unchanged.
            from.getMainActivity()?.router?.navigate(ViewEvent(GoToFragment(SetupFragment()), single))
        }
    }
}
