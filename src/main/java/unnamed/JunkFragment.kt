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
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.ceil

class JunkFragment : BaseFragment2() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: JunkViewModel
    private var binding: FragmentJunkBinding? = null

    private var adapter: JunkAdapter? = null
    private var resultShown = false
    private var hasPendingExit = false
    private val scanMutex = DatasetMutex()
    private var lastTimestamp = -1L

    private var timer: CleanCountDownTimer? = null

    private var pushPayload: PushInfo? = null

    /**
     * Runs [block] on the binding only while the view exists and its lifecycle is not destroyed;
     * every skipped or failed update is reported to analytics.
     */
    private fun updateBindingState(block: FragmentJunkBinding.() -> Unit) {
        val fragmentName = JunkFragment::class.java.simpleName
        // A failing binding read is logged and reported, then handled like a missing binding.
        val current = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in $fragmentName", e)
            reportBindingError("binding_getter_error", fragmentName, e)
            null
        }
        val viewPresent = view != null
        if (current != null && viewPresent) {
            // viewLifecycleOwner throws when there is no view. A failed read leaves state null,
            // which is skipped like DESTROYED.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    current.block()
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in $fragmentName", e)
                    reportBindingError("binding_block_error", fragmentName, e)
                }
            } else {
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in $fragmentName")
                Analytics.get().logEvent(
                    "binding_update_skipped", mapOf(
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
                "withBinding skipped (binding=${current != null}, viewPresent=$viewPresent) in $fragmentName"
            )
            // The lifecycle is only queried with a view present, because viewLifecycleOwner throws
            // without one.
            val lifecycleState = if (viewPresent) {
                try {
                    viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    "UNAVAILABLE"
                }
            } else {
                "NO_VIEW"
            }
            Analytics.get().logEvent(
                "binding_update_skipped", mapOf(
                    "fragment" to fragmentName,
                    "binding_null" to (current == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    /**
     * Sends the message, the exception class name and the full stack trace as event parameters.
     */
    private fun reportBindingError(event: String, fragmentName: String, e: Exception) {
        Analytics.get().logEvent(
            event, mapOf(
                "fragment" to fragmentName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            )
        )
    }

    /**
     * True only for a finished trash run whose centerInfo panel is visible.
     */
    private fun isShowingTrashResult(): Boolean {
        return (viewModel.processor.status.value == ScanStatus.RESULT
                && viewModel.processor.mode == R.raw.trash
                && binding?.centerInfo?.visibility == View.VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An exit reason kept in the view model means this view was rebuilt after exitFragment.
        // The flag stops onPause from exiting a second time and makes startScan pause the timer.
        hasPendingExit = viewModel.exitReason != null

        viewModel.items.observe(viewLifecycleOwner) { updateList() }

        viewModel.processor.scanEvents.observe(viewLifecycleOwner) {
            updateActionButton(viewModel.mode.value != 0)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { updateList() }
            }
        }

        val status = viewModel.processor.status.value
        // Reattaches to a scan the view model already owns. isResume skips processor.start, the
        // analytics events and the ad load.
        if (status in listOf(ScanStatus.PROGRESS, ScanStatus.READY, ScanStatus.AD)) {
            startScan(viewModel.processor.mode, true)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                viewModel.scanResults.collect { binding?.let { bindResultText(it) } }
            }
        }

        updateBindingState {
            backBtn.setOnClickListener(SafeClickListener { isViewScoped() })
            actionBtn.setOnClickListener(SafeClickListener { setupBackHandler() })
            deselectAll.setOnClickListener(SafeClickListener { adapter?.selectAll(false) })
            selectAll.setOnClickListener(SafeClickListener { adapter?.selectAll(true) })
            addToProtected.setOnClickListener(SafeClickListener { openJunkScreen() })
            btnCont.setOnClickListener(SafeClickListener { showJunkList() })
        }

        // An IDLE processor either starts the first search or redraws the results that are already
        // stored.
        if (viewModel.processor.status.value == ScanStatus.IDLE) {
            if (!viewModel.scanFinished) {
                startScan(R.raw.search_cleaner, false)
            } else {
                showResults()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.processor.junk.source.observe(
            viewLifecycleOwner,
            SOURCE_KEY,
            { progress: Long -> binding?.cleanStatusProgressBar?.progress = progress.toInt() },
            { text: String -> binding?.searchStatus?.text = text },
            { showResults() },
            { binding?.let { bindResultText(it) } },
            { showNoJunkFound() },
            { resumeScan(this) }
        )
    }

    private fun exitFragment(reason: CleanExitReason) {
        viewModel.processor.junk.cancel(true)
        timer?.pause()
        updateBindingState {
            animation.pauseAnimation()
        }
        // Set before the reason is stored and the activity is told, so onPause and a rebuilt view
        // treat the exit as done.
        hasPendingExit = true
        // Kept in the view model so it survives view recreation. onViewCreated reads it back.
        viewModel.exitReason = reason
        getMainActivity()?.onCleanExit(reason)
    }

    private fun bindResultText(junkBinding: FragmentJunkBinding) {
        val freedFmt = SizeFormatter.format(viewModel.freedBytes)
        junkBinding.freedSize.text =
            buildString {
                append(getString(R.string.you_freed))
                append(" ")
                append(freedFmt)
            }
        junkBinding.foundItemsCount.text = buildString {
            append(getString(R.string.deleted))
            append(": ")
            append("${viewModel.deletedCount}")
            append(" ")
            append(getString(R.string.items))
        }
        junkBinding.foundItemsSize.text = buildString {
            append(getString(R.string.freed))
            append(": ")
            append(freedFmt)
        }
    }

    private fun updateList() {
        // A null list is treated as empty.
        val items: List<SearchItem> = viewModel.items.value ?: ArrayList()
        // Created once per view. onDestroyView drops it, so the next view builds a fresh one.
        if (adapter == null) {
            adapter = JunkAdapter(
                requireCtx(),
                items,
                { viewModel.recalculateSelection() },
                { updateActionButton(true) },
                { viewModel.recalculateSelection() },
                { openJunkScreen() }
            )
        }
        adapter?.let {
            it.items = items
            // Submits a copy, so later changes to items do not reach the submitted list.
            it.submitList(items.toList())
        }
        binding?.let {
            val recycler = it.recycler
            // Reassigns only when the instance differs, so updates do not rebind the recycler
            // every time.
            if (recycler.adapter !== adapter) {
                recycler.adapter = adapter
            }
        }
        viewModel.recalculateSelection()
    }

    private fun openJunkScreen() {
        ScreenLauncher(ScreenType.JUNK, getMainActivity()).launch()
    }

    private fun showResults() {
        updateList()
        if (viewModel.isFakeMode()) {
            if (adapter?.itemCount == 0) showNoJunkFound()
            else {
                showJunkList()
                updateActionButton(viewModel.mode.value != 0)
            }
            return
        }

        Analytics.get().track("fake_junk_result")
        updateAdVisibility(true)
        updateBindingState {
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            noPermissionsHint.root.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            btnCont.visibility = View.GONE
            recycler.visibility = View.GONE
            centerInfoIcon.setImageResource(R.drawable.no_permissions_action_junk)
            centerInfoMessage.text = getString(R.string.junk_cleaning_completed)
            freedSize.visibility = View.GONE
            backBtn.setOnClickListener(SafeClickListener { isViewScoped() })
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(SafeClickListener { exitFragment(CleanExitReason.ON_BACK_PRESSED) })
            permRequestHint.visibility = View.VISIBLE
            permRequestHint.setOnClickListener(SafeClickListener { setupBackHandler() })
        }
    }

    private fun showJunkList() {
        if (viewModel.processor.status.value == ScanStatus.RESULT) {
            // Moving RESULT back to IDLE means a rebuilt view redraws the stored results instead
            // of resuming.
            viewModel.processor.mutableStatus.value = ScanStatus.IDLE
        }
        viewModel.recalculateSelection()
        updateBindingState {
            actionBtn.setText(R.string.clean_all)
            actionBtn.setOnClickListener(SafeClickListener { setupBackHandler() })
            btnCont.visibility = View.VISIBLE
            updateAdVisibility(false)
            progressContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.VISIBLE
            recycler.adapter = adapter
        }
    }

    private fun showNoJunkFound() {
        updateAdVisibility(true)
        getMainActivity()?.hideOverlay()
        updateBindingState {
            btnCont.visibility = View.GONE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            sizeInfoContainer.visibility = View.GONE
            centerInfoIcon.setImageResource(R.drawable.junk_not_found)
            centerInfoMessage.text = getString(R.string.all_right)
            freedSize.text = getString(R.string.junk_not_found)
            hintContainer.setOnClickListener(SafeClickListener { startScan(R.raw.search_cleaner, false) })
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(SafeClickListener { exitFragment(CleanExitReason.ON_BACK_PRESSED) })
        }
    }

    private fun updateAdVisibility(show: Boolean) {
        updateBindingState {
            centerInfo.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                NativeAdManager.show(
                    centerInfoNativeAd,
                    viewLifecycleOwner,
                    context,
                    AdPlacement.JUNK_RESULT,
                    null
                )
            } else {
                NativeAdManager.hide(centerInfoNativeAd)
            }
        }
    }

    private fun updateActionButton(selectionMode: Boolean) {
        // Once a scan has been shown, sizeInfoContainer is left as the scan screens set it.
        if (!resultShown) binding?.sizeInfoContainer?.visibility =
            if (!selectionMode) View.VISIBLE else View.GONE
        binding?.actionsContainer?.visibility = if (selectionMode) View.VISIBLE else View.GONE
        binding?.actionBtn?.text = getString(if (selectionMode) R.string.delete else R.string.clean_all)
    }

    private fun startScan(mode: Int, isResume: Boolean) {
        // Without an attached fragment or a view there is nothing to draw into, so the attempt is
        // reported and dropped.
        if (!isAdded || binding == null) {
            Analytics.get().logEvent(
                "error_show_animation", mapOf<String, Any>(
                    "fragment" to "JunkFragment",
                    "isAdded" to isAdded,
                    "binding" to (if (binding == null) "null" else "not_null"),
                    "isResumed" to isResumed
                )
            )
            return
        }

        if (!isResume) {
            // If the processor refuses to start, nothing on screen changes.
            if (!viewModel.processor.start(mode)) return
            observeViewModel()
            when (mode) {
                R.raw.trash -> {
                    val ctx = requireCtx()
                    val selected = adapter?.visibleItems.orEmpty().filter { it.selected }

                    viewModel.apply {
                        val proc = processor
                        deletedCount = 0L
                        freedBytes = 0L

                        val appCtx = ctx.applicationContext
                        // Snapshot of the selected visible items. pending is later the name list
                        // for the timer in trash mode.
                        val toDelete = selected.toList()
                        this.pending = toDelete

                        val events = toDelete.map { item ->
                            ItemEvent(
                                item.name,
                                FileRef.Source(item.icon),
                                item.size,
                                System.currentTimeMillis(),
                                ScreenType.JUNK
                            )
                        }

                        // associateBy keeps the last icon when two items give the same key.
                        val map = toDelete.associateBy({ FileRef.Source(it.icon).key() }, { it.icon })
                        proc.timeout = 3000L
                        val ticksNeeded = proc.baseProgress
                        val junk = proc.junk
                        GlobalScope.launch {
                            junkCleanSelected(events, appCtx, junk, ticksNeeded, toDelete, map)
                        }
                    }
                }

                else -> {
                    val ctx = requireCtx()
                    val dataset = scanMutex

                    viewModel.apply {
                        if (scanFinished) {
                            processor.cancel()
                        } else {
                            // Launches only when no scan job is running, so repeated calls do not
                            // start parallel scans.
                            if (scanJob?.isActive != true) {
                                val appCtx = ctx.applicationContext
                                scanCancelled = false
                                val totalTicks = processor.baseProgress
                                scanStartProgress = totalTicks

                                // Clears inside scanLock, so the clear is serialized with any
                                // other block synchronized on that lock.
                                synchronized(scanLock) { scannedItems.clear() }

                                scanJob = viewModelScope.launch {
                                    startJunkScan(totalTicks, dataset, appCtx)
                                }
                            }
                        }
                    }
                }
            }
        }

        updateAdVisibility(false)
        binding?.retryScanLink?.visibility = View.GONE
        // From here on, back exits the screen, onPause may exit, and updateActionButton leaves
        // sizeInfoContainer alone.
        resultShown = true
        if (mode != R.raw.trash) {
            if (!viewModel.isFakeMode()) {
                binding?.noPermissionsHint?.root?.visibility = View.VISIBLE
                binding?.noPermHeadLogo?.visibility = View.VISIBLE
            }
        }
        binding?.backBtn?.visibility = View.GONE

        if (!isResume) {
            if (mode == R.raw.search_cleaner) {
                // push_start is logged only for a fresh search that came from a notification.
                pushPayload?.let {
                    Analytics.get().logEvent(
                        "push_start", mapOf(
                            "push_name" to it.name,
                            "push_type" to it.type,
                            "push_action" to it.action.value
                        )
                    )
                }
                if (!viewModel.isFakeMode()) {
                    trackAction("fake_junk_start", params = viewModel.processor.junk.source.analyticsParams())
                } else {
                    trackAction("junk_start", params = viewModel.processor.junk.source.analyticsParams())
                }
            } else if (mode == R.raw.trash) {
                trackAction("junk_clean", params = viewModel.processor.junk.source.analyticsParams())
                if (ThemeHelper.getDeleteMode(requireCtx()) == ThemeHelper.DeleteMode.MoveToTrash) {
                    updateBindingState {
                        trashManagerHint.root.visibility = View.VISIBLE
                        noPermHeadLogo.visibility = View.VISIBLE
                    }
                }
            }

            AdManager.get().loadAd(AdType.INTER, getMainActivity())
            binding?.let {
                NativeAdManager.hide(it.loaderNative)
            }
        }
        binding?.actionBtnContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.VISIBLE
        binding?.loaderAnimationContainer?.visibility = View.VISIBLE
        binding?.sizeInfoContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.animation?.setAnimation(mode)
        // The animation plays only while scanning. In any other state it jumps to its last frame.
        if (viewModel.processor.status.value == ScanStatus.PROGRESS) {
            binding?.animation?.playAnimation()
        } else {
            binding?.animation?.progress = 1f
        }
        binding?.cleanStatusProgressBar?.progress = 0
        binding?.cleanStatusProgressBar?.max = 25000
        if (isResume) {
            // On resume the bar starts from the processor's stored progress, not 0.
            binding?.cleanStatusProgressBar?.progress = viewModel.processor.progress.toInt()
            binding?.cleanStatusProgressText?.text =
                "${viewModel.processor.progress * 100L / 25000L}%"
            binding?.searchStatus?.text = viewModel.processor.statusText
            // A resumed scan that is no longer in PROGRESS keeps the restored bar and text and
            // gets no new timer.
            if (viewModel.processor.status.value != ScanStatus.PROGRESS) return
        }

        val tToScan: List<SearchItem> = if (mode == R.raw.trash) {
            viewModel.pending
        } else {
            requireCtx().let { cxt ->
                AppInfoProvider.getUserApps(cxt).mapNotNull {
                    val name = it.second
                    if (!name.isNullOrEmpty()) {
                        SearchItem(
                            name,
                            LocalFile(null, File("")),
                            0,
                            0L
                        )
                    } else null
                }
            }
        }
        val count = tToScan.size
        val divider = if (count < 1) 1 else count
        // Spreads 25000 ms of timer time evenly over the item names, and the +1 keeps the last
        // index inside the list. With 10 items, ceil(25000 / 10) + 1 = 2501, and elapsed / 2501
        // runs 0..9 even at 25000. With no items, divider is 1 and steps is 25001, so index is
        // always 0 and no name is shown.
        val steps = ceil(25000.0 / divider).toInt() + 1
        var lastIndex = -1
        timer = CleanCountDownTimer(
            viewLifecycleOwner,
            25000L,
            { elapsed: Long ->
                val index = (elapsed / steps).toInt()
                // Sets the status text only when the index moves to a new item; the size check
                // covers elapsed values past the last item.
                if (index != lastIndex && index < tToScan.size) {
                    lastIndex = index
                    binding?.searchStatus?.text = tToScan[index].name
                }
                binding?.cleanStatusProgressBar?.progress = elapsed.toInt()
            },
            viewModel.processor.progress,
            {
                // A finished delete only refreshes the freed and deleted texts. A finished search
                // shows the results.
                if (mode == R.raw.trash) {
                    binding?.let { bindResultText(it) }
                } else {
                    showResults()
                }
            }
        ).also {
            it.start()
        }
        // If an exit happened before this view existed, the new timer starts paused. resumeScan
        // clears hasPendingExit and resumes it.
        if (hasPendingExit) timer?.pause()
    }

    override fun isViewScoped(): Boolean {
        if (resultShown) {
            exitFragment(CleanExitReason.ON_BACK_PRESSED)
        } else {
            onTipsHidden()
        }
        return true
    }

    private fun setupBackHandler() {
        // Mode 0 means no selection mode. Everything is selected first, so the trash start, which
        // takes only selected visible items, cleans the whole list.
        if (viewModel.mode.value == 0) {
            adapter?.selectAll(true)
            updateActionButton(true)
        }
        // The trash start is deferred and handed to the activity callback instead of running here.
        val handler = { startScan(R.raw.trash, false) }
        val act = WeakReference(getMainActivity()).get() ?: return
        act.setBackHandler(ActivityCallback(this, act, handler))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_junk, container, false)

        binding = FragmentJunkBinding.bind(view)

        viewModel.mode.observe(viewLifecycleOwner) { mode ->
            updateActionButton(mode != 0)
        }
        viewModel.selectedCount.observe(viewLifecycleOwner) { count ->
            binding?.selectedItemsCount?.text = count.toString()
        }
        viewModel.stateLive.observe(viewLifecycleOwner) {
            updateList()
        }
        viewModel.exitLive.observe(viewLifecycleOwner) {
            binding?.let { bindResultText(it) }
        }

        // binding was assigned just above.
        return binding!!.root
    }

    /**
     * viewModel is lateinit, and onCreateView, onViewCreated and onDestroyView all read it, so
     * this has to run before them.
     */
    override fun onPrepare() {
        viewModel =
            ViewModelProvider(
                viewModelStore,
                viewModelFactory,
                defaultViewModelCreationExtras
            )[JunkViewModel::class.java]
    }

    /**
     * Fills viewModelFactory, which onPrepare needs.
     */
    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * The adapter is detached before being dropped, and the timer is stopped, so a rebuilt view
     * starts from a clean state.
     */
    override fun onDestroyView() {
        binding?.recycler?.adapter = null
        adapter = null
        viewModel.processor.junk.dispose()
        timer?.stop()
        timer = null
        lastTimestamp = -1L
        resultShown = false
        hasPendingExit = false

        viewModel.run {
            mode.removeObservers(this@JunkFragment)
            selectedCount.removeObservers(this@JunkFragment)
            stateLive.removeObservers(this@JunkFragment)
            exitLive.removeObservers(this@JunkFragment)
        }
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        val keptStates = listOf(ScanStatus.READY, ScanStatus.AD, ScanStatus.RESULT)
        // Leaves the screen on pause only while a scan is on screen and still running. READY, AD
        // and RESULT are kept. hasPendingExit stops a second exit.
        if (!keptStates.contains(viewModel.processor.status.value) && resultShown && !hasPendingExit) {
            exitFragment(CleanExitReason.ON_BACK_STACKED)
        }
    }

    override fun onResume() {
        super.onResume()
        // Observers are registered on every resume as well as on each fresh scan start.
        observeViewModel()
        viewModel.processor.junk.resume()
    }

    override fun setParams(p: Map<String, Any?>) {
        params = p
        for ((key, v) in p) {
            // Only this key with a non-null value is read. A value of another type throws
            // ClassCastException.
            if (key == "CLICKED_TRIGGER_NOTIFICATION" && v != null) pushPayload =
                v as PushInfo
        }
    }

    companion object {
        private const val SOURCE_KEY = "junk"

        @JvmStatic
        fun resumeScan(fragment: JunkFragment) {
            fragment.updateBindingState {
                animation.resumeAnimation()
                fragment.hasPendingExit = false
                fragment.timer?.resume()
            }
        }
    }
}
