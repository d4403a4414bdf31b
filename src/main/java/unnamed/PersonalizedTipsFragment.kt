/*
 * Shows the scan categories from ScanCategory2 as a list of tips, each with an action, and
 * switches to a summary screen once no entry is left disabled. onPreAttach injects
 * viewModelFactory, which onPrepare needs to build the view model, and onCreateView reads that
 * view model, so the three must run in this order. The view model's loaded and awaitingPermission
 * flags outlive the view, so first-load work runs once while view setup repeats after recreation.
 * onViewCreated then loads trash details on a background thread and refreshes the shared items
 * list. onResume reads the result of a notification request.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalizedTipsFragment : BaseFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView, which is why every later access is
     * null-checked.
     */
    private var _binding: ListLayoutBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: TipsViewModel

    private var adapter: TipsAdapter? = null

    /**
     * The adapter holds this same list, so the code clears and refills it in place and then calls
     * notifyDataSetChanged rather than building a new adapter.
     */
    private val items = mutableListOf<ScanCategory2>()

    fun onAction(v: ScanCategory2) {
        // Items are told apart by their position in the enum:
        // 9 asks for notification access, 10 turns the widget on.
        when (v.ordinal) {
            9 -> {
                // Set before the request so onResume re-checks access when the user comes back. It
                // is set even if notifications are already on, in which case onResume just marks
                // the entry enabled.
                viewModel.awaitingPermission = true

                val activity = getMainActivity() ?: return
                val helper = NotificationPermission(activity.applicationContext)
                val enabled = helper.manager.areNotificationsEnabled()

                // The request callback is empty; the outcome is read in onResume instead.
                if (!enabled) {
                    activity.requestAppPermissions(
                        listOf(SecurityPermission.NOTIFICATION),
                        { },
                        true
                    )
                }
            }

            10 -> {
                // The saved preference and the in-memory enum flag are both updated, then every
                // row is redrawn.
                AppPreferenceKey.setWidgetEnabled(getSafeContext(), true)
                ScanCategory2.WIDGET_PROTECTIONS.enabled = true
                adapter?.notifyDataSetChanged()
            }

            else -> {
                // Every other entry is handed to FunctionStarter with its setting key; the
                // return_to_tips flag goes along in the params.
                FunctionStarter(
                    v.settingKey,
                    getMainActivity(),
                    params = mapOf("return_to_tips" to true),
                ).start()
            }
        }
    }

    private fun scrollToFirstProblem() {
        val binding = _binding ?: return
        // indexOfFirst gives -1 when every entry is enabled, which falls back to the top. With
        // results [enabled, disabled, disabled], it scrolls to 1; positions match items because
        // both come from scanResults().
        val firstDisabledIndex = ScanCategory2.scanResults()
            .indexOfFirst { !it.enabled }
        binding.itemList.scrollToPosition(
            if (firstDisabledIndex != -1) firstDisabledIndex else 0
        )
    }

    private fun showScanResults() {

        // deletedMB uses integer division, so 2,500,000 freed bytes logs as "2".
        Analytics.getInstance().logEvent(
            event = "new_scan_success",
            properties = mapOf(
                "problems" to ScanCategory2.scanResults().size.toString(),
                "deletedMB" to (ScanCategory2.totalFreedBytes / 1000 / 1000).toString(),
            )
        )

        getMainActivity()?.onCleanCompleted()

        _binding?.firstRow?.visibility = View.GONE
        _binding?.let {
            NativeAdManager.hide(it.emptyStateBinding)
        }

        _binding?.itemList?.visibility = View.GONE

        // The number of enabled entries is reported as the count of fixed problems.
        var resultText = String.format(
            getString(R.string.you_have_fixed_problems),
            ScanCategory2.scanResults().filter { it.enabled }.size
        )

        // The freed-space line is added only when more than zero bytes were freed.
        if (ScanCategory2.totalFreedBytes > 0) {
            resultText += "\n" +
                    getString(R.string.and_freed_up) +
                    " " +
                    SizeFormatter.format(ScanCategory2.totalFreedBytes)
        }
        _binding?.valueText?.text = resultText

        _binding?.secondRow?.visibility = View.VISIBLE

        _binding?.labelText?.text = getString(R.string.finish)

        // This replaces the widget listener set in onCreateView, so after the switch the third row
        // exits instead.
        _binding?.thirdRow?.setOnClickListener(
            SafeClickListener {
                handleBackPressed()
            }
        )
    }


    override fun handleBackPressed(): Boolean {
        // Asks the activity to close the clean flow and reports the back press as handled in every
        // case.
        getMainActivity()?.onCleanExit(CleanExitReason.ON_STOP_SECURE)

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ListLayoutBinding.inflate(
            inflater,
            container,
            false
        )

        // Analytics and the first refresh run once per ViewModel; the view setup below runs for
        // every new view, including one recreated from the back stack.
        val firstLoad = !viewModel.loaded
        if (firstLoad) {

            viewModel.loaded = true

            // The trash entry always gets amount 1. Its default summary is written only when
            // empty, so a day count set in onViewCreated survives a view recreation.
            ScanCategory2.TRASH.amount = 1L
            if (ScanCategory2.TRASH.summary.isEmpty()) {
                ScanCategory2.TRASH.summary = getString(R.string.check_trash)
            }

            Analytics.getInstance().logEvent(
                event = "new_scan_open",
                properties = mapOf(
                    "problems" to ScanCategory2.scanResults().size.toString(),
                    "isAllPermissionsGranted" to ScanCategory2.scanResults().all {
                        // An entry counts as granted when its FunctionStarter reports enabled;
                        // all() over an empty list yields true.
                        FunctionStarter(it.settingKey).isEnabled()
                    }.toString(),
                )
            )
        }

        _binding?.footerText?.text = ScanCategory2.totalProblemCount().toString()

        val isGranted = PermissionManager.arePermissionsGranted(
            listOf(SecurityPermission.STORAGE)
        )
        // Without storage access, both size fields show the access-required text in the badge
        // colour at 18sp instead of byte totals.
        if (isGranted) {
            _binding?.subtitleText?.text = SizeFormatter.format(ScanCategory2.totalBytes())
            _binding?.titleText?.text = SizeFormatter.format(ScanCategory2.totalFreedBytes)
        } else {
            _binding?.subtitleText?.setTextColor(
                getSafeContext().getColor(R.color.color_badge_notdone)
            )
            _binding?.titleText?.setTextColor(
                getSafeContext().getColor(R.color.color_badge_notdone)
            )
            _binding?.subtitleText?.textSize = 18f
            _binding?.titleText?.textSize = 18f
            _binding?.subtitleText?.text = getString(R.string.access_required)
            _binding?.titleText?.text = getString(R.string.access_required)
        }

        _binding?.thirdRow?.setOnClickListener(
            SafeClickListener {
                // onAction picks its branch by the entry's ordinal, not by this reference.
                onAction(ScanCategory2.WIDGET_PROTECTIONS)
            }
        )

        if (firstLoad) {
            // Runs only on the first load, and before items is filled so the list holds the
            // refreshed results.
            QuickScanViewModel.initialize(getSafeContext())
            QuickScanViewModel.refresh(getSafeContext())
        }

        // Filled after the refresh, so the list reflects the updated results.
        items.clear()
        items += ScanCategory2.scanResults()

        adapter = TipsAdapter(items) { onAction(it) }

        _binding?.itemList?.adapter = adapter
        scrollToFirstProblem()

        // Assigned at the top of this method, so the assertion cannot fail here.
        return _binding!!.rootView
    }

    override fun onDestroyView() {
        // Hidden before the binding is cleared, since hiding needs emptyStateBinding.
        _binding?.let {
            NativeAdManager.hide(it.emptyStateBinding)
        }
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        if (viewModel.awaitingPermission) {
            viewModel.awaitingPermission = false

            val activity = getMainActivity()
            if (activity != null) {
                val helper = NotificationPermission(activity.applicationContext)

                if (helper.manager.areNotificationsEnabled()) {
                    ScanCategory2.NOTIFICATIONS.enabled = true
                } else {
                    ScanCategory2.NOTIFICATIONS.checked = true
                    ScanCategory2.NOTIFICATIONS.hasError = true
                }
            }
        }

        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The application context is used on the IO thread instead of the fragment.
        val context = requireContext().applicationContext

        _binding?.itemList?.adapter?.let { adapter ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Cancellation is rethrown so the coroutine still stops with the view. Any other
                // failure is logged and yields null, which leaves the trash entry as it was.
                val daysUntilDeletion = withContext(Dispatchers.IO) {
                    try {
                        ThemeHelper.getTrashInfo(context).autoDeleteDays
                    } catch (c: CancellationException) {
                        throw c
                    } catch (e: Exception) {
                        Log.e("PersonalizedTips", "Error processing trash data", e)
                        null
                    }
                }

                if (daysUntilDeletion != null) {
                    val fragmentContext = getSafeContext()
                    // Flags an error when deletion is a day or less away: 1 sets it, 2 clears it.
                    ScanCategory2.TRASH.hasError = daysUntilDeletion <= 1
                    ScanCategory2.TRASH.amount = 1L
                    ScanCategory2.TRASH.summary = String.format(
                        fragmentContext.getString(R.string.auto_delete_after_n_day),
                        daysUntilDeletion
                    )
                }

                items.clear()
                items += ScanCategory2.scanResults()

                _binding?.footerText?.text = ScanCategory2.totalProblemCount().toString()

                // Without storage access the subtitle keeps its access-required text.
                if (PermissionManager.arePermissionsGranted(listOf(SecurityPermission.STORAGE))) {
                    _binding?.subtitleText?.text = SizeFormatter.format(ScanCategory2.totalBytes())
                }

                adapter.notifyDataSetChanged()
                scrollToFirstProblem()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is started; each Action event calls
            // handleAction.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { event ->
                    when (event) {
                        is BaseViewModel.Event.Idle -> Unit
                        is BaseViewModel.Event.Action -> viewModel.handleAction()
                    }
                }
            }
        }

        _binding?.header?.setOnClickListener(
            SafeClickListener {
                showScanResults()
            }
        )

        // With no disabled entry left, the summary screen is shown at once and the ad is skipped.
        if (_binding?.itemList?.adapter != null) {

            val hasProblems = ScanCategory2.scanResults().any { !it.enabled }

            if (!hasProblems) {
                showScanResults()
                return
            }
        }

        // The summary screen is already up, so no ad is shown.
        if (_binding?.secondRow?.visibility == View.VISIBLE) return

        _binding?.let {
            // Passes the setting key of the first disabled entry, or null when none exists.
            NativeAdManager.show(
                it.emptyStateBinding,
                viewLifecycleOwner,
                this.context,
                AdPlacement.PERSONALIZED_TIPS,
                ScanCategory2.scanResults().firstOrNull { !it.enabled }?.settingKey,
            )
        }
    }

    override fun onPrepare() {
        // Scoped to the fragment's own viewModelStore, so the flags survive view recreation.
        // viewModelFactory must already be injected.
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras,
        ).get(TipsViewModel::class.java)
    }

    override fun onPreAttach() {
        val app = requireActivity().application as App

        // Fills viewModelFactory; onPrepare fails if this has not run first.
        app.component.inject(this)
    }

}
