/*
 * Builds the settings screen as a list of rows, one per SettingsItem entry, each opening another
 * screen or calling the view model. onCreateView inflates the layout, checks every required child
 * and stores four of them in a FragmentSettingsBinding, which onDestroyView clears again.
 * onViewCreated then wires the back and action buttons, assigns each entry's click action and adds
 * one inflated row per entry to settingButtonsContainer. Every use of the binding is guarded: when
 * the binding or view is missing, or the view lifecycle is unreadable or DESTROYED, the work is
 * skipped and reported through Log and Analytics. onPrepare builds the view model from
 * viewModelFactory, which only onPreAttach injects.
 */
package unnamed

import android.content.Context
import android.content.Intent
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
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import javax.inject.Inject

class SettingsFragment : BaseFragment() {

    /**
     * Assigned in onPrepare; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SettingsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep the
     * destroyed view hierarchy reachable.
     */
    var binding: FragmentSettingsBinding? = null

    /**
     * Distinct from the onCreateView parameter of the same name; assigned in onViewCreated only
     * while attached, and the row loop there reads it.
     */
    lateinit var inflater: LayoutInflater

    companion object {
        @JvmStatic
        fun Context.openLink(url: String) {
            try {
                val uri = url.toUri()
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                val message = getString(R.string.can_t_open_link)
                // The toast is shown at most once every two seconds
                if (System.currentTimeMillis() - ToastThrottle.lastShownAt > 2000L) {
                    // With lastShownAt at 10000 ms, a failure at 11500 ms gives a gap of 1500,
                    // which is not above 2000, so no toast appears; a failure at 12001 ms shows
                    // one.
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    // The timestamp lives on ToastThrottle rather than on this fragment, so the
                    // two-second window is shared by every openLink call.
                    ToastThrottle.lastShownAt = System.currentTimeMillis()
                }
            }
        }
    }

    override fun handleBackPressed(): Boolean {
        // Back navigation goes through the view model, and the press is reported as handled.
        viewModel.navigateBack()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // id always holds the last looked-up ID, so the exception below names the first missing
        // view.
        var id = R.id.actionBtn
        val actionBtn = view.findViewById<View>(id) as TextView?
        if (actionBtn != null) {
            id = R.id.actionBtnContainer
            // actionBtnContainer and content are checked for presence but are not kept in the
            // binding.
            if ((view.findViewById<View>(id) as LinearLayout?) != null) {
                id = R.id.backBtn
                val backBtn = view.findViewById<View>(id) as ImageView?
                if (backBtn != null) {
                    id = R.id.content
                    if ((view.findViewById<View>(id) as RelativeLayout?) != null) {
                        id = R.id.settingButtonsContainer
                        val settingButtonsContainer = view.findViewById<View>(id) as LinearLayout?
                        if (settingButtonsContainer != null) {
                            // Assumes the layout root is a FrameLayout; any other root type fails
                            // this cast.
                            val root = view as FrameLayout
                            this.binding = FragmentSettingsBinding(root, actionBtn, backBtn, settingButtonsContainer)
                            return root
                        }
                    }
                }
            }
        }
        // For example, when backBtn is absent, id is still R.id.backBtn and the message carries
        // its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume reselects tab 1 in the main activity; if getMainActivity returns null,
        // nothing happens.
        getMainActivity()?.selectTab(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged each time a view is created, including after returning from another screen.
        Analytics.getInstance().logEvent("settings_open")

        applyBackgroundColors(isNavigationPanelVisible = true)

        // Any exception while reading the binding is logged and reported as binding_getter_error,
        // and the binding is then treated as null.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + SettingsFragment::class.java.simpleName, e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to SettingsFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e),
                ),
            )
            null
        }
        // Checks the fragment's own view; both it and the binding must be present before the
        // buttons are wired.
        val viewPresent = this.view != null
        if (currentBinding != null && viewPresent) {
            var state: Lifecycle.State? = null
            try {
                // Reading viewLifecycleOwner throws when no view exists; state then stays null and
                // the skip branch reports UNAVAILABLE.
                state = viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
            }
            // Listeners are attached only while the view lifecycle exists and is not DESTROYED.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    currentBinding.backBtn.setOnClickListener(SafeClickListener { handleBackPressed() })
                    currentBinding.actionBtn.setOnClickListener(
                        SafeClickListener { loadPremiumView(fromPremiumScanDialog = false) },
                    )
                } catch (e: Exception) {
                    // Errors while setting listeners are reported as binding_block_error and do
                    // not stop the rest of onViewCreated.
                    Log.e("BaseFragment", "withBinding ERROR in " + SettingsFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to SettingsFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        ),
                    )
                }
            } else {
                // binding_null is fixed at false because this branch is reached only with a
                // non-null binding.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + SettingsFragment::class.java.simpleName)
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to SettingsFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE"),
                    ),
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in " + SettingsFragment::class.java.simpleName,
            )
            // lifecycle_state is NO_VIEW without a view, the state name when readable, and
            // UNAVAILABLE when reading it throws.
            Analytics.getInstance().logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to SettingsFragment::class.java.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to if (viewPresent) {
                        try {
                            viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else {
                        "NO_VIEW"
                    },
                ),
            )
        }

        if (activity != null && isAdded) {
            // Without an attached activity this stays unset, and the row loop below then fails on
            // its first inflate.
            inflater = LayoutInflater.from(getSafeContext())
        }

        // The order of this list is the order in which rows appear in settingButtonsContainer.
        val items = listOf(
            SettingsItem.SETUP,
            SettingsItem.GENERAL,
            SettingsItem.LANGUAGE,
            SettingsItem.TRUSTED_LIST,
            SettingsItem.PREMIUM,
            SettingsItem.APP_VERSION,
            SettingsItem.PRIVACY_POLICY,
            SettingsItem.TOS,
            SettingsItem.SUPPORT
        )

        // The actions are stored on statically reached SettingsItem entries, so each onViewCreated
        // replaces them, and until then they keep a reference to this fragment.
        SettingsItem.SETUP.action = { SetupFragment.open(this@SettingsFragment, false) }

        SettingsItem.GENERAL.action = {
            getMainActivity()?.router?.navigate(ViewEvent(GoToFragment(GeneralSettingsFragment()), true))
        }

        SettingsItem.LANGUAGE.action = { LanguageSelectionFragment.open(this@SettingsFragment) }

        SettingsItem.TRUSTED_LIST.action = { viewModel.updateTrustedSitesList() }

        App.isPremium()
        // The premium branch is always taken
        if (true) {
            // Replaces the PREMIUM description on the shared entry, so later screens show it as
            // well.
            SettingsItem.PREMIUM.descriptionRes = R.string.manage_your_premium_subscription
            SettingsItem.PREMIUM.action = { viewModel.manageSubscription() }
        } else {
            SettingsItem.PREMIUM.action = { loadPremiumView(fromPremiumScanDialog = false) }
        }

        // The preference key is passed on as the link; opening failures end in openLink's
        // throttled toast.
        SettingsItem.PRIVACY_POLICY.action = { requireContext().openLink(AppPreferenceKey.PRIVACY_LINK.key) }
        SettingsItem.TOS.action = { requireContext().openLink(AppPreferenceKey.TOS_LINK.key) }
        SettingsItem.SUPPORT.action = { viewModel.contactSupport() }

        if (activity != null && isAdded) {
            // SETUP's icon and texts change only when every permission is granted; otherwise the
            // entry keeps whatever values it already holds.
            if (PermissionManager.hasAllPermissions(getSafeContext())) {
                SettingsItem.SETUP.iconRes = R.drawable.setup_is_complete
                SettingsItem.SETUP.titleRes = R.string.setup
                SettingsItem.SETUP.descriptionRes = R.string.screen_with_start_setups_granted_accesses_and_other_settings
            }
        }

        items.forEach { item ->
            val rv = inflater.inflate(R.layout.setting_item_btn, null, false)

            rv.findViewById<ImageView>(R.id.setupStatusIcon).setImageResource(item.iconRes)
            rv.findViewById<TextView>(R.id.setupStatusTitle).setText(item.titleRes)
            rv.findViewById<TextView>(R.id.setupStatusDescription).setText(item.descriptionRes)
            // The APP_VERSION row matches by entry name and gets a fixed suffix appended to its
            // description.
            if (item.name == "APP_VERSION") {
                rv.findViewById<TextView>(R.id.setupStatusDescription).text =
                    getString(item.descriptionRes) + " v0.3.18g"
            }

            // The click reads item.action when it fires, so it runs whatever action the entry
            // holds at that moment.
            rv.setOnClickListener(SafeClickListener { item.action() })

            // The same guard runs for every row, so with nine entries and no binding, nine
            // binding_update_skipped events are logged and no row is added.
            val itemBinding = try {
                binding
            } catch (e: Exception) {
                Log.e("BaseFragment", "withBinding getter failed in " + SettingsFragment::class.java.simpleName, e)
                Analytics.getInstance().logEvent(
                    "binding_getter_error",
                    mapOf(
                        "fragment" to SettingsFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to Log.getStackTraceString(e),
                    ),
                )
                null
            }
            val itemViewPresent = this.view != null
            if (itemBinding != null && itemViewPresent) {
                var state: Lifecycle.State? = null
                try {
                    state = viewLifecycleOwner.lifecycle.currentState
                } catch (e: Exception) {
                }
                if (state != null && state != Lifecycle.State.DESTROYED) {
                    try {
                        // A failing addView is reported as binding_block_error, and the loop
                        // continues with the next row.
                        itemBinding.settingButtonsContainer.addView(rv)
                    } catch (e: Exception) {
                        Log.e("BaseFragment", "withBinding ERROR in " + SettingsFragment::class.java.simpleName, e)
                        Analytics.getInstance().logEvent(
                            "binding_block_error",
                            mapOf(
                                "fragment" to SettingsFragment::class.java.simpleName,
                                "error" to (e.message ?: "unknown"),
                                "error_type" to e.javaClass.simpleName,
                                "stackTrace" to Log.getStackTraceString(e),
                            ),
                        )
                    }
                } else {
                    Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + SettingsFragment::class.java.simpleName)
                    Analytics.getInstance().logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to SettingsFragment::class.java.simpleName,
                            "binding_null" to "false",
                            "view_null" to (!itemViewPresent).toString(),
                            "lifecycle_state" to (state?.name ?: "UNAVAILABLE"),
                        ),
                    )
                }
            } else {
                Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${itemBinding != null}, viewPresent=$itemViewPresent) in " + SettingsFragment::class.java.simpleName,
            )
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to SettingsFragment::class.java.simpleName,
                        "binding_null" to (itemBinding == null).toString(),
                        "view_null" to (!itemViewPresent).toString(),
                        "lifecycle_state" to if (itemViewPresent) {
                            try {
                                viewLifecycleOwner.lifecycle.currentState.name
                            } catch (e: Exception) {
                                "UNAVAILABLE"
                            }
                        } else {
                            "NO_VIEW"
                        },
                    ),
                )
            }
        }
    }

    override fun onPrepare() {
        // ViewModelProvider returns the same SettingsViewModel for as long as this fragment's
        // viewModelStore lives, and it needs viewModelFactory to have been injected already.
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras,
        )[SettingsViewModel::class.java]
    }

    /**
     * Injection fills viewModelFactory from the App component, so it must come before onPrepare;
     * the cast requires the application to be an App.
     */
    override fun onPreAttach() {
        (requireActivity().application as App)
            .component
            .inject(this)
    }
}
