/*
 * Shows the trash contents and runs a timed cleaning run whose state lives in a TrashViewModel, so
 * the run can pick up again when the view is rebuilt. Setup happens in order: onPreAttach injects
 * the factory, onPrepare creates the view model, onCreateView makes the binding, and onViewCreated
 * wires listeners and observers and resumes a run that is still in progress. startCleaning starts
 * the view model's cleaner and drives a 25 000-step timer that moves the progress bar and status
 * text, then shows the freed summary. While a run is active, hasPendingExit sends back presses and
 * pauses to handleExit. Every view update goes through withBinding, which drops updates once the
 * view is gone.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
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
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class TrashFragment(  ) : BaseFragment() {

    /**
     * Set in onCreateView and cleared after super.onDestroyView, so callbacks that outlive the
     * view read null here.
     */
    var binding: FragmentTrashBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onPrepare; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TrashViewModel

    /**
     * Set once startCleaning passes its guards; handleBackPressed and onPause use it to call
     * handleExit instead of navigating. Reset in onDestroyView.
     */
    var hasPendingExit = false
    /**
     * Set by handleExit and recomputed in onViewCreated from viewModel.exitReason, so a rebuilt
     * view still knows an exit was requested; startCleaning then pauses its new timer.
     */
    var exitRequested = false
    /**
     * Kept so updateTrashInfo can cancel an older load, leaving only the latest result to write
     * the texts.
     */
    var trashInfoJob: Job? = null
    /**
     * restoreFromTrash checks isActive so that repeated taps do not start restores in parallel.
     */
    var restoreJob: Job? = null
    var savedProgress: Long = -1
    /**
     * Filled by setParams from the CLICKED_TRIGGER_NOTIFICATION entry and read only by
     * startCleaning in search_cleaner mode to log push_start.
     */
    var pushData: PushData? = null

    // Runs the block only while the binding exists and the view lifecycle is not destroyed; failures are reported.
    private inline fun withBinding(block: (FragmentTrashBinding) -> Unit) {
        val fragmentName = TrashFragment::class.java.simpleName
        val b = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in $fragmentName", e)
            Analytics.getInstance().logEvent("binding_getter_error", bindingErrorParams(e))
            null
        }
        val viewPresent = view != null
        if (b != null && viewPresent) {
            // viewLifecycleOwner throws when there is no view; the catch turns that into a null
            // state, which falls into the skip branch and is reported as UNAVAILABLE.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // Only DESTROYED blocks the update; INITIALIZED and CREATED states still run the
            // block.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // An exception in the block is logged and reported instead of crashing, but
                    // the statements after the failing one in that block do not run.
                    block(b)
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in $fragmentName", e)
                    Analytics.getInstance().logEvent("binding_block_error", bindingErrorParams(e))
                }
            } else {
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in $fragmentName")
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to fragmentName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${b != null}, viewPresent=$viewPresent) in $fragmentName"
            )
            // The reported state is NO_VIEW when there is no view and UNAVAILABLE when the
            // lifecycle lookup throws.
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
                    "fragment" to fragmentName,
                    "binding_null" to (b == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    /**
     * The whole stack trace is sent as one string beside the message and exception type.
     */
    private fun bindingErrorParams(e: Exception): Map<String, String> = mapOf(
        "fragment" to TrashFragment::class.java.simpleName,
        "error" to (e.message ?: "unknown"),
        "error_type" to e.javaClass.simpleName,
        "stackTrace" to Log.getStackTraceString(e)
    )

    @SuppressLint("NotifyDataSetChanged")
    fun updateActionButton(context: Context) {
        // With a null adapter, itemCount is null and null != 0 is true, so this delete-all branch
        // is taken; only an adapter that reports 0 items reaches the empty-list branch below.
        if (binding != null && isAdded && trashAdapter?.itemCount != 0) {
            withBinding { b ->
                b.actionBtn.text = if (1 == 0) context.getString(R.string.view_ad_and_delete_all_permanently)
                else context.getString(R.string.delete_all_permanently)
                // Deletes every item currently in viewModel.items, using the trash animation mode.
                b.actionBtn.setOnClickListener(SafeClickListener {
                    startCleaning(R.raw.trash, viewModel.items, false)
                })
            }
            // Returning here keeps the empty-list branch from overwriting the listener and text.
            return
        }
        withBinding { b ->
            val text: String
            // With an empty list, DeletePermanently mode sends the user to the trash settings.
            // Otherwise the button starts a search_cleaner run with no items, which startCleaning
            // finishes at once through cleaner.finish.
            if (ThemeHelper.getDeleteMode(getSafeContext()) == ThemeHelper.DeleteMode.DeletePermanently) {
                b.actionBtn.setOnClickListener(SafeClickListener {
                    getMainActivity()?.openTrashSettings()
                })
                text = getString(R.string.setting_up_the_trash)
            } else {
                b.actionBtn.setOnClickListener(SafeClickListener {
                    startCleaning(R.raw.search_cleaner, emptyList(), false)
                })
                text = getString(R.string.start_clean)
            }
            b.actionBtn.text = text
        }
    }

    fun updateEmptyState(context: Context) {
        // The trash info loads asynchronously while the button and layout update right away.
        updateTrashInfo(context)

        updateActionButton(context)

        // Every container is hidden first and exactly one of them is shown again, so no layout
        // from an earlier state is left visible.
        withBinding { b ->
            b.centerInfo.visibility = View.GONE
            b.recyclerContainer.visibility = View.GONE
            b.sizeInfoContainer.visibility = View.GONE
            b.trashInfoContainer.visibility = View.VISIBLE
            b.actionsContainer.visibility = View.GONE

            // There are three outcomes: 0 items in DeletePermanently mode show the inactive-trash
            // info, 0 items in any other mode show the empty-trash info, and anything else
            // (including a null adapter) shows the list.
            if (trashAdapter?.itemCount == 0) {
                if (ThemeHelper.getDeleteMode(context) == ThemeHelper.DeleteMode.DeletePermanently) {
                    b.centerInfo.visibility = View.VISIBLE
                    b.centerInfoImg.setImageResource(R.drawable.trash_is_not_active_icon)
                    b.centerInfoTitle.text = context.getString(R.string.trash_is_not_active)
                    b.centerInfoDescription.text =
                        context.getString(R.string.now_all_files_are_deleted_from_the_device_immediately_if_you_want_to_place_deleted_files_in_the_trash_for_14_days_click_the_setting_up_the_trash_button)
                    // Leaves only the lambda, so the empty-trash texts below are not applied.
                    return@withBinding
                }
                b.centerInfo.visibility = View.VISIBLE

                b.centerInfoImg.setImageResource(R.drawable.trash_is_empty_icon)
                b.centerInfoTitle.text = context.getString(R.string.the_trash_is_empty)
                b.centerInfoDescription.text = context.getString(R.string.clean_your_device_to_add_files_to_the_trash)
            } else {
                b.recyclerContainer.visibility = View.VISIBLE
            }
        }
    }

    var timer: CustomValueAnimator? = null

    /**
     * Stops the cleaner, then pauses the timer and animation without resetting them. It stores the
     * reason in the view model so that it survives a rebuilt view, then tells the activity.
     */
    fun handleExit(reason: CleanExitReason) {
        viewModel.cleaner.cancel()
        timer?.pause()
        withBinding { it.animation.pauseAnimation() }
        exitRequested = true
        viewModel.exitReason = reason
        getMainActivity()?.onCleanExit(reason)
    }

    @SuppressLint("SetTextI18n")
    fun showFreedSummary(zv: FragmentTrashBinding) {
        // Formatted once and reused for both the description and the freed line.
        val s = SizeFormatter.format(viewModel.freedBytes)
        zv.centerInfoDescription.text = "${getString(R.string.you_freed)} $s"
        updateTrashInfo(getSafeContext())
        zv.foundItemsCount.text = "${getString(R.string.deleted)}: ${viewModel.deletedCount} ${getString(R.string.items)}"
        zv.foundItemsSize.text = "${getString(R.string.freed)}: $s"
    }

    var trashAdapter: ClickController? = null

    fun restoreFromTrash() {
        if (restoreJob?.isActive == true) return

        restoreJob = viewLifecycleOwner.lifecycleScope.launch {
            val cx = getSafeContext().applicationContext
            // The selection is read with the application context; an empty selection only clears
            // the selection state through setTrashBusy(false).
            val sel = viewModel.repository.getSelected(cx)
            if (sel.isEmpty()) {
                setTrashBusy(false)
                return@launch
            }

            val count = sel.size
            val totalItems = trashAdapter?.itemCount ?: 0
            // Example: 5 selected of 5 logs restore_all, 3 of 5 logs restore, and an empty adapter
            // (0 items) always logs restore.
            if (count >= totalItems && totalItems > 0) {
                Analytics.getInstance().logEvent("trash_btn_restore_all")
            } else {
                Analytics.getInstance().logEvent("trash_btn_restore")
            }

            // If the activity is gone, the coroutine ends and nothing is restored.
            val act = getMainActivity() ?: return@launch

            // The restore itself is passed as the success action, and failure does nothing.
            showRewardedThenAction(
                act,
                { viewModel.repository.restore(cx, sel) },
                { },
            )
        }
    }

    fun showRewardedThenAction(activity: MainActivity, onSuccess: () -> Unit, onFail: () -> Unit) {
        if (1 != 0) {
            onSuccess()
            return
        }
        val onResult: (Boolean) -> Unit = { rewarded ->
            if (rewarded) onSuccess() else onFail()
        }
        val attemptId = UUID.randomUUID().toString()
        val params = mapOf(
            "attempt_id" to attemptId,
            "telemetry_epoch" to "fullscreen_attempt_v1"
        )
        // handled lets onResult run at most once, even if the show callback and a failure report
        // both arrive.
        val handled = AtomicBoolean(false)
        val onFinished: (Boolean) -> Unit = { rewarded ->
            if (handled.compareAndSet(false, true)) onResult(rewarded)
        }
        val onAdResult: (Boolean) -> Unit = { rewarded -> onFinished(rewarded) }
        val waterfall = MediationWaterfall.get()
        if (waterfall.isRewardedAvailable(activity.applicationContext)) {
            Analytics.getInstance().logEvent("ad_rewarded_show", params)
            // When showAd returns false, the attempt is reported as not rewarded.
            if (!waterfall.showAd(AdFormat.REWARDED, activity, attemptId) { onAdResult(true) }) onAdResult(false)
            return
        }
        val onLoadFailed = { onFinished(false) }
        Analytics.getInstance().logEvent("pizza_toast_load")
        activity.showDialog(150L, R.id.mainActivityContent, R.id.rewardedDownloadDialog, 50L, true)
        activity.binding.rewardedDownloadDialog.animation.playAnimation()
        // waitHandled makes the timeout and the tick-triggered show mutually exclusive, so only
        // the first of them acts.
        val waitHandled = AtomicBoolean(false)
        val onTimeout = {
            if (waitHandled.compareAndSet(false, true)) onLoadFailed()
        }
        val onTick = {
            if (waterfall.isRewardedAvailable(activity.applicationContext) &&
                waitHandled.compareAndSet(false, true)
            ) {
                if (!waterfall.showAd(AdFormat.REWARDED, activity, attemptId) { onAdResult(true) }) onAdResult(false)
            }
        }
        // Any earlier wait timer on the activity is cancelled so that two timers cannot race to
        // show an ad.
        activity.adWaitTimer?.cancel()
        activity.adWaitTimer = RewardedWaitTimer(activity, onTick, onTimeout).also { it.start() }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTrashBusy(busy: Boolean) {
        viewModel.repository.setInverted(busy)
        trashAdapter?.notifyDataSetChanged()
        viewModel.refresh()
        setContentVisible(busy)
    }

    /**
     * The two containers are always opposite: visible=true shows the actions and hides the trash
     * info.
     */
    fun setContentVisible(visible: Boolean) {
        binding?.actionsContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        binding?.trashInfoContainer?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun startCleaning(
        mode: Int,
        items: List<ItemEvent>,
        isRestore: Boolean
    ) {
        // Without an attached fragment and a binding, the call only logs the state and returns,
        // changing no flags or cleaner state.
        if (!isAdded || binding == null) {
            Analytics.getInstance().logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "TrashFragment",
                    "isAdded" to isAdded,
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed
                )
            )
            return
        }

        if (!isRestore) {
            // If the cleaner refuses to start, the method returns before any flag or view changes.
            if (!viewModel.cleaner.start(mode)) return

            // Trash mode resets the counters, copies the list, sets a 3000 ms delay on the cleaner
            // and deletes in the background. Other modes finish the cleaner at once, so only the
            // animation runs.
            if (mode == R.raw.trash) {
                viewModel.deletedCount = 0
                viewModel.freedBytes = 0
                viewModel.items = items.toList()
                viewModel.cleaner.delay = 3_000L
                GlobalScope.launch { viewModel.deleteItems() }
            } else
                viewModel.cleaner.finish()
        }

        // From here on, back presses and pauses route to handleExit.
        hasPendingExit = true
        setContentVisible(false)
        withBinding { it.backBtn.visibility = View.GONE }

        if (!isRestore) {
            if (mode == R.raw.search_cleaner) {
                pushData?.let {pd ->

                    Analytics.getInstance().logEvent("push_start", mapOf("push_name" to pd.name, "push_type" to pd.type, "push_action" to pd.action.action))
                }
            }

            if (mode == R.raw.search_cleaner) {
                trackProgress("trash_start", additionalProps = viewModel.cleaner.analyticsParams())
            } else if (mode == R.raw.trash) {
                trackProgress("trash_clean", additionalProps = viewModel.cleaner.analyticsParams())
            }
            // An interstitial is loaded during every new run, but not when a run is resumed.
            MediationWaterfall.get().loadAd(AdFormat.INTER, getMainActivity())
        }

        withBinding {
            it.trashInfoContainer.visibility = View.GONE
            it.animation.visibility = View.VISIBLE
            it.progressContainer.visibility = View.VISIBLE
            it.loaderAnimationContainer.visibility = View.VISIBLE
            it.actionBtnContainer.visibility = View.GONE
            it.recyclerContainer.visibility = View.GONE
            it.centerInfo.visibility = View.GONE
            it.sizeInfoContainer.visibility = View.GONE
        }

        withBinding {
            val lottie = it.animation
            lottie.setAnimation(mode)
            lottie.playAnimation()
        }
        withBinding {
            val bar = it.cleanStatusProgressBar
            bar.progress = 0
            // The bar's range of 0..25 000 matches targetDuration, so progress reads as
            // milliseconds; for example 12 500 gives 12 500 * 100 / 25 000 = 50%.
            bar.max = 25_000
        }
        // When resuming, the bar shows the saved progress. If the cleaner is READY or AD rather
        // than PROGRESS, the method returns without a new timer.
        if (isRestore) {
            binding?.cleanStatusProgressBar?.progress = viewModel.cleaner.progress.toInt()
            binding?.cleanStatusProgressText?.text = "${viewModel.cleaner.progress * 100 / 25_000}%"
            binding?.searchStatus?.text = viewModel.cleaner.statusText

            if (viewModel.cleaner.status.value != CleanState.ProcessState.PROGRESS) return
        }

        // At most 500 names are cycled through in the status line.
        val sameItems =
            if (mode == R.raw.trash) items.asSequence().take(500).toList() else emptyList()

        // Starting a deletion clears the selection inversion so the list is redrawn without
        // selections.
        if (mode == R.raw.trash) {
            viewModel.repository.setInverted(false)
            viewModel.refresh()
        }

        val itemsToDelete = sameItems.size
        val targetDuration = 25_000L
        // increment is the milliseconds per shown name. With 4 names, ceil(25 000 / 4) = 6250, so
        // progress 0..24 999 maps to index 0..3 and 25 000 gives 4, which is skipped. With no
        // names, 25 000 is used and no name is shown.
        val increment = if (itemsToDelete > 0) {
            val inc = Math.ceil(targetDuration.toDouble() / itemsToDelete).toInt()
            if (inc < 1) 1 else inc
        } else {
            25_000
        }

        // Captured by the update callback so that each name is written only once as progress
        // passes its slot.
        var lastIndex = -1

        // The update callback mirrors progress into the cleaner through cleaner.update, so a
        // rebuilt view can read it back from viewModel.cleaner.progress; the end callback shows
        // the freed summary if the binding still exists.
        timer = CustomValueAnimator(
            viewLifecycleOwner,
            targetDuration,
            { progress ->
                binding?.cleanStatusProgressBar?.progress = progress.toInt()
                binding?.cleanStatusProgressText?.text = "${progress * 100 / 25_000}%"
                viewModel.cleaner.update(progress)
                val index = (progress / increment).toInt()
                if (index != lastIndex && index < sameItems.size) {
                    lastIndex = index
                    viewModel.cleaner.statusText = "${getString(R.string.delete)}: ${sameItems[index].name}"
                    binding?.searchStatus?.text = viewModel.cleaner.statusText
                }
            },
            viewModel.cleaner.progress,
            {
                binding?.let { showFreedSummary(it) }
            }
        ).also { it.start() }

        // A run started or resumed after an exit request is paused at once.
        if (exitRequested) timer?.pause()
    }

    fun updateTrashInfo(context: Context) {
        // Cancelling first means a slower earlier load cannot overwrite newer values.
        trashInfoJob?.cancel()
        trashInfoJob = viewLifecycleOwner.lifecycleScope.launch {
            // The trash info is read on the IO dispatcher, and the texts are then set on the main
            // thread through withBinding, which skips them if the view is gone.
            val info = withContext(Dispatchers.IO) {
                ThemeHelper.getTrashInfo(context)
            }
            withBinding { b ->
                b.trashFullTxt.text =
                    context.getString(R.string.trash_full_count).format("${info.trashSize} ${info.trashUnit}")

                b.autoDeleteAfterTxt.text = context.getString(R.string.auto_delete_after_count)
                    .format("${info.autoDeleteDays}")

                // The auto-delete line turns to the warning badge color when the info flags a
                // warning.
                b.autoDeleteAfterTxt.setTextColor(
                    context.getColor(
                        if (info.isWarning) R.color.color_badge_notdone else R.color.white
                    )
                )

                b.totalRemovedTxt.text =
                    context.getString(R.string.total_removed_count)
                        .format("${info.removedSize} ${info.removedUnit}")
            }
        }
    }

    /**
     * The press is always consumed: during a run it ends the run, and otherwise it navigates back.
     */
    override fun handleBackPressed(): Boolean {
        if (hasPendingExit) {
            handleExit(CleanExitReason.ON_BACK_PRESSED)
        } else {
            navigateBack()
        }
        return true
    }

    /**
     * The whole map is kept as params, and a non-null CLICKED_TRIGGER_NOTIFICATION value is cast
     * to PushData; a value of another type throws ClassCastException.
     */
    override fun setParams(p: Map<String, Any?>) {
        params = p

        p.forEach {
            if(it.key == "CLICKED_TRIGGER_NOTIFICATION"){
                if(it.value != null){
                    pushData = it.value as PushData
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The quick scan's trash tip waits a while after the trash was looked at.
        getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putLong("TRASH_BIN_CHECKED_FROM_QUICK_SCAN_TODAY_KEY", System.currentTimeMillis()).apply()
        getMainActivity()?.let {
            // A rewarded load starts only when the format is not already loaded.
            val waterfall = MediationWaterfall.get()
            if (!waterfall.isFormatLoaded(AdFormat.REWARDED)) {
                Log.d("AnalyticsInfo", "try to start load initial rewarded")
                waterfall.loadAd(AdFormat.REWARDED, it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it, since the fragment manager adds the returned
        // root.
        val v = inflater.inflate(R.layout.fragment_trash, container, false)
        val b = FragmentTrashBinding.bind(v)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        // The timer and flags are cleared and the animation cancelled before super, and the
        // binding is nulled only afterwards so that cancelAnimation can still reach the view.
        timer?.reset()
        timer = null
        savedProgress = -1
        hasPendingExit = false
        exitRequested = false
        binding?.animation?.cancelAnimation()
        viewModel.trashItems.removeObservers(this)
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving during a run counts as an ON_BACK_STACKED exit, unless an exit was already
        // requested.
        if (hasPendingExit && !exitRequested) {
            handleExit(CleanExitReason.ON_BACK_STACKED)
        }
    }

    override fun onResume() {
        super.onResume()
        // The button is only rebuilt while the cleaner is idle, so a running or resumed run keeps
        // its hidden layout.
        if (viewModel.cleaner.status.value == CleanState.ProcessState.IDLE) {
            updateActionButton(getSafeContext())
        }
        updateTrashInfo(getSafeContext())

        trashAdapter?.refresh()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before startCleaning below, which pauses the timer when this is true.
        exitRequested = viewModel.exitReason != null

        // repeatOnLifecycle collects while the view is STARTED, cancels on stop and restarts on
        // the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeTrashStatus()
            }
        }

        Analytics.getInstance().logEvent("trash_open")

        withBinding {
            it.premiumBanner.visibility = if (!App.isPremium()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            it.premiumBanner.setOnClickListener(SafeClickListener { navigateBack() })
        }

        withBinding {
            it.backBtn.setOnClickListener(SafeClickListener {
               setTrashBusy(false)
            })
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.trashItems.observe(viewLifecycleOwner) {
            trashAdapter?.notifyDataSetChanged()
        }

        viewModel.refresh()

        withBinding {
            it.deselectAll.setOnClickListener(SafeClickListener {
                setTrashBusy(false)
            })

            it.selectAll.setOnClickListener(SafeClickListener {
                setTrashBusy(true)
            })

            it.selectAllBtn.setOnClickListener(SafeClickListener {
                setTrashBusy(true)
            })

            it.goToSettingBtn.setOnClickListener(SafeClickListener {
                getMainActivity()?.openTrashSettings()
            })

            it.restore.setOnClickListener(SafeClickListener {
                restoreFromTrash()
            })
        }

        // The adapter shares the view model's repository, so selection changes made by
        // setTrashBusy appear after notifyDataSetChanged.
        trashAdapter = ClickController(viewModel.repository, { }, { }, { }, { })

        withBinding {
            it.recycler.adapter = trashAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeTrashState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeTrashItems()
            }
        }

        // Runs after the adapter is attached, so the itemCount checks see the real adapter.
        updateEmptyState(getSafeContext())

        viewModel.results.observe(viewLifecycleOwner) {
            binding?.let { b -> showFreedSummary(b) }
        }

        // A run left in PROGRESS, READY or AD state is resumed with its stored mode and items.
        // isRestore=true keeps the cleaner from restarting and prevents a second deletion.
        if (viewModel.cleaner.status.value in listOf(CleanState.ProcessState.PROGRESS, CleanState.ProcessState.READY, CleanState.ProcessState.AD))
            startCleaning(viewModel.cleaner.mode, viewModel.items, true)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeTrashCount()
            }
        }
    }

    /**
     * Fills viewModelFactory, which onPrepare needs, so injection has to come first.
     */
    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * The view model is scoped to this fragment's viewModelStore through the injected factory, so
     * its cleaner state outlives view rebuilds but not the fragment.
     */
    override fun onPrepare() {
        viewModel =
            ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
                .get(TrashViewModel::class.java)
    }
}
