/*
 * Shows a subscription paywall: it inflates and checks its layout, wires the purchase, restore and
 * tariff buttons to PayWallViewModel, and redraws button and billing texts whenever the selected
 * product or the timer changes. The paywall kind arrives through setParams as "TYPE" and is copied
 * into the view model on the first view creation. That same first-time step logs one analytics
 * event chosen by kind and offer time, and it computes the offer countdown. Injection in
 * onPreAttach must come before any viewModel access, because the view model is built from the
 * injected factory. Listener setup and both redraw methods share one guard: they need a binding, a
 * view and a view lifecycle that is not DESTROYED, and they report skips or exceptions to
 * Analytics instead of throwing.
 */
package unnamed

import android.content.Context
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals

class PayWallFragment : BaseFragment() {

    /**
     * Filled by the injection in onPreAttach. As a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Paywall kind taken from the "TYPE" parameter; it stays empty when that parameter is absent.
     * It is compared with the two onboarding kinds for back handling and copied into the view
     * model's paywallType.
     */
    var type = ""

    /**
     * Created lazily from viewModelFactory on first access, so viewModelFactory has to be injected before that
     * access, which is in onCreate at the latest.
     */
    val viewModel by viewModels<PayWallViewModel> { viewModelFactory }

    /**
     * Non-null only from a successful onCreateView until onDestroyView; binding exposes it as
     * nullable, so every reader must check it.
     */
    private var _binding: FragmentBinding2? = null
    val binding get() = _binding

    /**
     * Keeps the whole map in params and takes "TYPE" only when present and non-null. A value that
     * is not a String throws ClassCastException from the cast.
     */
    override fun setParams(_params: Map<String, Any?>) {
        params = _params
        _params["TYPE"]?.let { type = it as String }
    }

    /**
     * Always returns true, so every back press counts as handled. The two onboarding kinds ask for
     * confirmation in a dialog owned by the main activity; every other kind leaves at once.
     */
    override fun handleBackPressed(): Boolean {
        if (type == "TYPE_ONBOARDING" || type == "TYPE_ONBOARDING_SPECIAL") {
            val onStay: () -> Unit = {}
            val onLeave: () -> Unit = { viewModel.navigateBack() }
            // Inside apply, binding, showDialog and hideOverlay resolve to the activity's members,
            // not to this fragment's. If there is no main activity, nothing is shown and the press
            // is still consumed.
            getMainActivity()?.apply {
                binding.notFinishedPayWallDialog.title.setText(R.string.not_finished_pay_wall_title)
                binding.notFinishedPayWallDialog.message.setText(R.string.not_finished_pay_wall_message)
                binding.notFinishedPayWallDialog.btnCancel.setText(R.string.continue_text)
                binding.notFinishedPayWallDialog.btnExit.setText(R.string.exit)
                showDialog(150, R.id.mainActivityContent, R.id.notFinishedPayWallDialog, 50, true)
                // The listeners are set again on each back press, replacing the earlier ones, so
                // repeated presses do not stack handlers. Continue only hides the overlay because
                // onStay does nothing; exit hides it and then navigates back.
                binding.notFinishedPayWallDialog.btnCancel.setOnClickListener(
                    SafeClickListener {
                        hideOverlay()
                        onStay()
                    }
                )
                binding.notFinishedPayWallDialog.btnExit.setOnClickListener(
                    SafeClickListener {
                        hideOverlay()
                        onLeave()
                    }
                )
            }
        } else {
            viewModel.navigateBack()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This access creates the view model, so injection must already have happened. A null
        // value means nothing is loaded yet and shows no toast; only a loaded but empty list does.
        val prices = viewModel.optionGroups.value
        if (prices?.isEmpty() == true) {
            val context = getSafeContext()
            val message = getString(R.string.prices_not_loaded)
            // Do not show the same kind of toast more often than every two seconds
            if (System.currentTimeMillis() - ToastThrottle.lastShownAt > 2000L) {
                Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_SHORT
                ).show()
                ToastThrottle.lastShownAt = System.currentTimeMillis()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment manager adds the returned view to the container
        // itself.
        val view = inflater.inflate(R.layout.fragment_pay_wall, container, false)
        // Every required child is looked up in turn; the first one missing is reported below
        var missingId = R.id.billingBottomDescriptionText
        // The run block exits at the first null lookup, which leaves missingId holding that view's
        // ID, and control then falls through to the throw. Views that are found but not kept, such
        // as bottomBlock or monthlyPrice, are only checked for presence.
        run {
            val billingBottomDescriptionText: TextView = view.findViewById(missingId) ?: return@run
            missingId = R.id.billingBottomDescriptionYearSpecText
            view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.bottomBlock
            view.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.btnClose
            val btnClose: ImageView = view.findViewById(missingId) ?: return@run
            missingId = R.id.btnCont
            val btnCont: LinearLayout = view.findViewById(missingId) ?: return@run
            missingId = R.id.btnContText
            val btnContText: TextView = view.findViewById(missingId) ?: return@run
            missingId = R.id.discountYearlyPrice
            val discountYearlyPrice: TextView = view.findViewById(missingId) ?: return@run
            missingId = R.id.monthlyContainer
            val monthlyContainer: LinearLayout = view.findViewById(missingId) ?: return@run
            missingId = R.id.monthlyContainerCheckbox
            val monthlyContainerCheckbox: ImageView = view.findViewById(missingId) ?: return@run
            missingId = R.id.monthlyPrice
            view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.restore
            val restore: TextView = view.findViewById(missingId) ?: return@run
            missingId = R.id.skipBtn
            val skipBtn: TextView = view.findViewById(missingId) ?: return@run
            missingId = R.id.specialPriceBlock
            view.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.standardPriceSelector
            view.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.standardYearlyPrice
            val standardYearlyPrice: TextView = view.findViewById(missingId) ?: return@run
            missingId = R.id.timer
            view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.title
            view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.titleBlock
            view.findViewById<RelativeLayout>(missingId) ?: return@run
            missingId = R.id.trialHintText
            val trialHintText: TextView = view.findViewById(missingId) ?: return@run
            missingId = R.id.weeklyContainer
            val weeklyContainer: LinearLayout = view.findViewById(missingId) ?: return@run
            missingId = R.id.weeklyContainerCheckbox
            val weeklyContainerCheckbox: ImageView = view.findViewById(missingId) ?: return@run
            missingId = R.id.weeklyPrice
            val weeklyPrice: TextView = view.findViewById(missingId) ?: return@run
            missingId = R.id.yearlyContainer
            val yearlyContainer: LinearLayout = view.findViewById(missingId) ?: return@run
            missingId = R.id.yearlyContainerCheckbox
            val yearlyContainerCheckbox: ImageView = view.findViewById(missingId) ?: return@run
            missingId = R.id.yearlyPrice
            val yearlyPrice: TextView = view.findViewById(missingId) ?: return@run

            // The cast requires the layout root to be a FrameLayout; any other root throws
            // ClassCastException here.
            _binding = FragmentBinding2(
                view as FrameLayout, billingBottomDescriptionText, btnClose,
                btnCont, btnContText, discountYearlyPrice, monthlyContainer, monthlyContainerCheckbox,
                restore, skipBtn, standardYearlyPrice, trialHintText, weeklyContainer,
                weeklyContainerCheckbox, weeklyPrice, yearlyContainer, yearlyContainerCheckbox, yearlyPrice
            )

            val model = viewModel
            // paywallType lives in the view model, which outlives view recreation, so this setup
            // and its analytics event run once per view model. If type is empty, paywallType stays
            // empty and the block runs again on every new view.
            if (model.paywallType.isEmpty()) {
                model.paywallType = type
                val context = App.getAppContext()
                // Reads the first-activation time in milliseconds from the private internal
                // preferences. Example: an activation ten hours ago gives 86,400,000 − 36,000,000
                // = 50,400,000 ms left. A missing key reads as 0, so the result is far below zero
                // and the offer counts as over.
                val sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                // Time left of the one-day offer that starts with the first activation
                model.offerTimeLeft = sharedPreferences.getLong("FIRST_ACTIVATION", 0L) + 86400000L -
                        System.currentTimeMillis()
                val paywallType = model.paywallType
                // Branches are tested in order, so an onboarding kind logs its onboarding event
                // even while an offer is still running. Only the other kinds reach the offer-time
                // test, where zero or less counts as no offer.
                when {
                    paywallType == "TYPE_ONBOARDING" -> {
                        model.logEvent("onboard_tariffs")
                        // This extra event is logged in addition to "onboard_tariffs", not instead
                        // of it.
                        if (BaLiuAppSignals.isActive(context)) {
                            model.logEvent("bf_onboard_tariffs")
                        }
                    }

                    paywallType == "TYPE_ONBOARDING_SPECIAL" -> model.logEvent("onboard_offer")
                    model.offerTimeLeft > 0L -> model.logEvent("premium_offer")
                    else -> model.logEvent("premium_tariffs")
                }
                // Assigned only inside this once-per-view-model block, so view recreation does not
                // reassign the billing callback.
                model.billing.onUpdate = { model.loadProducts() }
            }
            // The binding was assigned just above, so the non-null assertion cannot fail here.
            return _binding!!.root
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the hierarchy is destroyed. After this, binding reads
        // return null and the guarded methods skip their updates.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same guard as in resetOptionViews and updateTariffButtons. It needs a binding, a
        // view and a view lifecycle that is not DESTROYED; skips are sent as
        // "binding_update_skipped" and exceptions as "binding_block_error", and neither is
        // rethrown.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + PayWallFragment::class.java.simpleName, e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to PayWallFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = getView() != null
        if (currentBinding != null && viewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // A lifecycle read that throws gives null, which is treated like DESTROYED and skips
            // the listener setup.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // onTariffSelected gets 0 for weekly and 2 for yearly. Skip navigates back
                    // directly with no dialog, while close goes through handleBackPressed and so
                    // gets the onboarding confirmation.
                    currentBinding.skipBtn.setOnClickListener(SafeClickListener {
                        viewModel.navigateBack()
                    })
                    currentBinding.btnClose.setOnClickListener(SafeClickListener {
                        handleBackPressed()
                    })
                    currentBinding.weeklyContainer.setOnClickListener(SafeClickListener {
                        viewModel.onTariffSelected(0)
                    })
                    currentBinding.yearlyContainer.setOnClickListener(SafeClickListener {
                        viewModel.onTariffSelected(2)
                    })
                    currentBinding.btnCont.setOnClickListener(SafeClickListener {
                        // requireActivity is called at click time and throws if the fragment is no
                        // longer attached then.
                        viewModel.purchase(requireActivity())
                    })
                    currentBinding.restore.setOnClickListener(SafeClickListener {
                        viewModel.restorePurchases(requireActivity())
                    })
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + PayWallFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to PayWallFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + PayWallFragment::class.java.simpleName)
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to PayWallFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=" + (currentBinding != null) + ", viewPresent=" + viewPresent + ") in " +
                        PayWallFragment::class.java.simpleName
            )
            // Without a view, viewLifecycleOwner would throw, so "NO_VIEW" is reported without
            // asking it.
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
                    "fragment" to PayWallFragment::class.java.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }

        // The observers are bound to the view lifecycle. They stop at onDestroyView and are
        // registered again for each new view.
        viewModel.optionGroups.observe(viewLifecycleOwner, BindingUpdater2(this))

        // A new selection first clears the look of all options and then rebuilds the texts;
        // updateTariffButtons rereads the selected ID itself.
        viewModel.selectedId.observe(viewLifecycleOwner) { _ ->
            resetOptionViews()
            updateTariffButtons()
        }

        // A timer change refreshes only the texts; the options keep their current look.
        viewModel.timer.observe(viewLifecycleOwner) { _ ->
            updateTariffButtons()
        }
    }

    /**
     * Puts all three options, monthly included, into the unselected background and check icon;
     * nothing here marks the selected one. It uses the same guard and Analytics reporting as
     * onViewCreated.
     */
    fun resetOptionViews() {
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + PayWallFragment::class.java.simpleName, e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to PayWallFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = view != null
        if (currentBinding != null && viewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    currentBinding.weeklyContainer.setBackgroundResource(
                        R.drawable.paywall_non_selected_option
                    )
                    currentBinding.monthlyContainer.setBackgroundResource(
                        R.drawable.paywall_non_selected_option
                    )
                    currentBinding.yearlyContainer.setBackgroundResource(
                        R.drawable.paywall_non_selected_option
                    )
                    currentBinding.weeklyContainerCheckbox.setImageResource(
                        R.drawable.premium_not_selected_check
                    )
                    currentBinding.monthlyContainerCheckbox.setImageResource(
                        R.drawable.premium_not_selected_check
                    )
                    currentBinding.yearlyContainerCheckbox.setImageResource(
                        R.drawable.premium_not_selected_check
                    )
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + PayWallFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to PayWallFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + PayWallFragment::class.java.simpleName)
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to PayWallFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=" + (currentBinding != null) + ", viewPresent=" + viewPresent + ") in " +
                        PayWallFragment::class.java.simpleName
            )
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
                    "fragment" to PayWallFragment::class.java.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    /**
     * Redraws the continue button, the trial hint and the bottom billing text for the selected
     * product. It returns without touching views or logging anything if the options are null or
     * empty, no ID is selected, or no option has that productId.
     */
    fun updateTariffButtons() {

        val groups = viewModel.optionGroups.value
        if (groups.isNullOrEmpty()) return
        val selectedId = viewModel.selectedId.value ?: return
        val product = groups.find { optionGroup ->
            optionGroup.productId == selectedId
        } ?: return

        // Only the pricing phases of the first subscription offer are examined; a missing offer or
        // phase list makes both flags false.
        var isWeekTrial = product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.any { it.billingPeriod.startsWith("W") } == true
        var isYearTrial = product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.any { it.billingPeriod.startsWith("Y") } == true
        // trialType becomes 2 only when no phase period starts with "W" and at least one starts
        // with "Y"; otherwise it stays 0. Example: periods starting only with "Y" give 2; "W" and
        // "Y" together give 0; neither gives 0.
        var trialType = 0
        if(!(isWeekTrial)) {
            if(isYearTrial) {
                trialType = 2
            }
        }

        // The texts are updated in two separately guarded blocks, so an exception in the first is
        // logged and the second still runs.
        val firstBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + PayWallFragment::class.java.simpleName, e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to PayWallFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val firstViewPresent = view != null
        if (firstBinding != null && firstViewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // When there is no trial, the hint is hidden and its previous text is left in
                    // place.
                    val showTrial = viewModel.isTrial(product)
                    firstBinding.btnContText.text =
                        if (showTrial) getText(R.string.try_free_now) else getString(R.string.upgrade_now)
                    firstBinding.trialHintText.visibility = if (showTrial) View.VISIBLE else View.GONE
                    if (showTrial) {
                        // The chosen hint string gets the product price as its format argument.
                        val hint = when (trialType) {
                            0 -> R.string._3_days_trial_week_after_trial_ends
                            2 -> R.string._3_days_trial_year_after_trial_ends
                            else -> R.string._3_days_trial_week_after_trial_ends
                        }
                        firstBinding.trialHintText.text = getString(hint, viewModel.getPrice(product))
                    }
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + PayWallFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to PayWallFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + PayWallFragment::class.java.simpleName)
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to PayWallFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!firstViewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=" + (firstBinding != null) + ", viewPresent=" + firstViewPresent +
                        ") in " + PayWallFragment::class.java.simpleName
            )
            val lifecycleState = if (firstViewPresent) {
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
                    "fragment" to PayWallFragment::class.java.simpleName,
                    "binding_null" to (firstBinding == null).toString(),
                    "view_null" to (!firstViewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }

        val secondBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + PayWallFragment::class.java.simpleName, e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to PayWallFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val secondViewPresent = view != null
        if (secondBinding != null && secondViewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    val showTrial = viewModel.isTrial(product)
                    val price = viewModel.getPrice(product)
                    // The description is chosen by trial state and trialType, and the price fills
                    // its format argument. Example: a trial with trialType 2 gives the year text;
                    // no trial with trialType 0 gives the week text for no trial.
                    secondBinding.billingBottomDescriptionText.text = getString(when {
                        showTrial && trialType == 0 -> R.string.subscribing_grants_unlimited_entry_to_premium_features_week
                        showTrial && trialType == 2 -> R.string.subscribing_grants_unlimited_entry_to_premium_features_year
                        !showTrial && trialType == 0 -> R.string.subscribing_grants_unlimited_entry_to_premium_features_week_no_trial
                        !showTrial && trialType == 2 -> R.string.subscribing_grants_unlimited_entry_to_premium_features_year_no_trial
                        else -> R.string.subscribing_grants_unlimited_entry_to_premium_features_week
                    }, price)
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + PayWallFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to PayWallFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
                // These returns leave the skip reporting below to the cases where this second
                // guard failed.
                return
            }
            Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + PayWallFragment::class.java.simpleName)
            Analytics.getInstance().logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to PayWallFragment::class.java.simpleName,
                    "binding_null" to "false",
                    "view_null" to (!secondViewPresent).toString(),
                    "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                )
            )
            return
        }
        Log.w(
            "BaseFragment",
            "withBinding skipped (binding=" + (secondBinding != null) + ", viewPresent=" + secondViewPresent +
                    ") in " + PayWallFragment::class.java.simpleName
        )
        val lifecycleState = if (secondViewPresent) {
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
                "fragment" to PayWallFragment::class.java.simpleName,
                "binding_null" to (secondBinding == null).toString(),
                "view_null" to (!secondViewPresent).toString(),
                "lifecycle_state" to lifecycleState
            )
        )
    }

    /**
     * Injection sets viewModelFactory, and it must run before the lazy viewModel is first read,
     * which onCreate already does. The cast requires the application to be an App.
     */
    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

}
