/*
 * Runs a junk scan and a junk delete on one screen, keeping the run state in a JunkViewModel whose
 * processor holds the status, mode, progress and status text, and drawing that state into a view
 * binding. startScan starts the background work on the view model, switches the screen to its
 * progress layout and runs a timed animator that moves the bar and the status line; when the
 * animator ends the screen shows either the found items or the freed totals. The found items live
 * in a JunkAdapter rebuilt from viewModel.items, and selection changes flow back into the view
 * model, whose mode and selectedCount LiveData switch the action buttons. viewModel must be set in
 * onPrepare before onCreateView observes it, and the binding only exists between onCreateView and
 * onDestroyView, so UI writes go through updateBindingState or null-safe binding access.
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
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject
import kotlin.math.ceil

class JunkFragment : BaseFragment() {
    /**
     * Filled in by onPreAttach through the application component and read by onPrepare, so the
     * injection has to happen first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onPrepare and first read by the observers in onCreateView; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var viewModel: JunkViewModel
    /**
     * Non-null from onCreateView until the last step of onDestroyView; every other reader uses a
     * safe call or updateBindingState.
     */
    var binding: FragmentJunkBinding? = null

    /**
     * Built by the first updateList call and dropped in onDestroyView, so each new view gets a
     * fresh adapter.
     */
    var adapter: JunkAdapter? = null
    /**
     * Set by startScan once the progress layout is shown. It picks exit over onTipsHidden on back,
     * allows the exit in onPause, and keeps updateActionButton from touching sizeInfoContainer.
     */
    var resultShown = false
    /**
     * True after exitFragment, or at view creation when the view model already holds an exit
     * reason. While set, a newly started timer is paused at once and onPause does not exit again;
     * resumeScan and onDestroyView clear it.
     */
    var hasPendingExit = false
    /**
     * The same lock object goes to TrustedItem load and save and into the scan job, so all of them
     * share it.
     */
    val scanMutex = DatasetMutex()
    var lastTimestamp = -1L

    /**
     * Animator from the latest startScan; exitFragment pauses it, resumeScan resumes it and
     * onDestroyView resets and drops it.
     */
    var timer: CustomValueAnimator? = null

    /**
     * Set by setParams from the notification key; read only when a new search_cleaner scan starts,
     * to log push_start.
     */
    private var pushPayload: PushData? = null

    /**
     * Runs [block] on the binding only while the view exists and its lifecycle is not destroyed;
     * every skipped or failed update is reported to analytics.
     */
    private fun updateBindingState(block: FragmentJunkBinding.() -> Unit) {
        val fragmentName = JunkFragment::class.java.simpleName
        // A getter that throws is reported as binding_getter_error and then handled like a null
        // binding.
        val current = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in $fragmentName", e)
            reportBindingError("binding_getter_error", fragmentName, e)
            null
        }
        val viewPresent = view != null
        if (current != null && viewPresent) {
            // Reading viewLifecycleOwner can throw when the fragment has no view lifecycle; a
            // failure leaves the state null, which leads to the skip branch below.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                // Exceptions thrown by the block are caught and logged, so a failed UI update does
                // not end the caller's work.
                try {
                    current.block()
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in $fragmentName", e)
                    reportBindingError("binding_block_error", fragmentName, e)
                }
            } else {
                // Binding and view exist here, but the state is DESTROYED or could not be read, so
                // the event records the state name or UNAVAILABLE.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in $fragmentName")
                Analytics.getInstance().logEvent(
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
            // The label is NO_VIEW when there is no view, otherwise the state name, or UNAVAILABLE
            // if reading the lifecycle throws.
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
     * Sends one event with the message, or "unknown" when it is null, the exception's simple class
     * name and the full stack trace.
     */
    private fun reportBindingError(event: String, fragmentName: String, e: Exception) {
        Analytics.getInstance().logEvent(
            event, mapOf(
                "fragment" to fragmentName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            )
        )
    }

    /**
     * True only when the processor is at RESULT in trash mode and the center panel is visible;
     * with a null binding the last check is false.
     */
    private fun isShowingTrashResult(): Boolean {
        return (viewModel.processor.status.value == CleanState.ProcessState.RESULT
                && viewModel.processor.mode == R.raw.trash
                && binding?.centerInfo?.visibility == View.VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view recreated after an exit keeps that exit, so the timer started further down is
        // paused straight away.
        hasPendingExit = viewModel.exitReason != null

        // Every change to items refreshes the adapter and the selection count.
        viewModel.items.observe(viewLifecycleOwner) { updateList() }

        // repeatOnLifecycle cancels collectViewState when the view stops and starts it again on
        // the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectViewState()
            }
        }

        // PROGRESS, READY and AD mean a run was under way before the view was recreated;
        // isResume=true redraws it without starting new work.
        val status = viewModel.processor.status.value
        if (status in listOf(CleanState.ProcessState.PROGRESS, CleanState.ProcessState.READY, CleanState.ProcessState.AD)) {
            startScan(viewModel.processor.mode, true)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                collectResult()
            }
        }

        // showResults, showJunkList and showNoJunkFound later replace the actionBtn and backBtn
        // listeners set here.
        updateBindingState {
            backBtn.setOnClickListener(SafeClickListener { handleBackPressed() })
            actionBtn.setOnClickListener(SafeClickListener { setupBackHandler() })
            deselectAll.setOnClickListener(SafeClickListener { adapter?.setAllSelected(false) })
            selectAll.setOnClickListener(SafeClickListener { adapter?.setAllSelected(true) })
            addToProtected.setOnClickListener(SafeClickListener { trustSelectedItems() })
            btnCont.setOnClickListener(SafeClickListener { showJunkList() })
        }

        // Checked after the resume branch, so a run in progress is not restarted. At IDLE a new
        // search scan starts unless an earlier scan has finished, in which case its results are
        // shown.
        if (viewModel.processor.status.value == CleanState.ProcessState.IDLE) {
            if (!viewModel.scanFinished) {
                startScan(R.raw.search_cleaner, false)
            } else {
                showResults()
            }
        }
    }

    /**
     * The processor, timer and animation stop before the activity gets the reason. The reason is
     * stored in the view model so a recreated view knows about the exit.
     */
    fun exitFragment(reason: CleanExitReason) {
        viewModel.processor.cancel()
        timer?.pause()
        updateBindingState {
            animation.pauseAnimation()
        }
        hasPendingExit = true
        viewModel.exitReason = reason
        getMainActivity()?.onCleanExit(reason)
    }

    /**
     * Formats freedBytes once for two fields and shows deletedCount; runs when a trash run ends
     * and whenever exitLive emits.
     */
    fun bindResultText(junkBinding: FragmentJunkBinding) {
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

    fun updateList() {
        // A null items value counts as an empty list.
        val items: List<SearchItem> = viewModel.items.value ?: ArrayList()
        if (adapter == null) {
            adapter = JunkAdapter(
                requireContext(),
                items,
                ProductTrialHandler(this, 0),
                { updateActionButton(true) },
                { viewModel.recalculateSelection() },
                { openJunkScreen() }
            )
        }
        // submitList gets a new list built by toList, so the list differ sees a different instance
        // from the one given to setItems.
        adapter?.let {
            it.setItems(items)
            it.submitList(items.toList())
        }
        binding?.let {
            val recycler = it.recycler
            // The recycler's adapter is replaced only when it differs, which keeps the recycler
            // from rebinding every row on each refresh.
            if (recycler.adapter !== adapter) {
                recycler.adapter = adapter
            }
        }
        // Runs last so the selection count matches the list just submitted.
        viewModel.recalculateSelection()
    }

    /** The adapter selected an item: the selection count and mode are counted again. */
    fun onResult(selected: Boolean) {
        viewModel.recalculateSelection()
    }

    private fun openJunkScreen() {
        FunctionStarter(FunctionConfig.JUNK, getMainActivity()).start()
    }

    /**
     * Puts the selected items on the trusted list, so later scans leave them out, and takes them
     * off the list on screen.
     */
    private fun trustSelectedItems() {
        val adapter = adapter ?: return
        val selected = adapter.visibleItems.filter { it.isSelected }
        if (selected.isEmpty()) return
        // The stored folder is the URI string with the item name removed everywhere it occurs; for
        // example "/cache/a.tmp" with name "a.tmp" becomes "/cache/".
        val trusted = TrustedItem.load(getSafeContext(), scanMutex) + selected.map {
            TrustedItem(it.name, it.location.getUri().toString().replace(it.name, ""), AppPreferenceKey.TRUSTED_FILE.key)
        }
        TrustedItem.save(getSafeContext(), trusted, scanMutex)
        // Assigning items fires the observer in onViewCreated, which calls updateList and redraws
        // the shorter list.
        viewModel.items.value = viewModel.items.value.orEmpty().filterNot { it in selected }.toMutableList()
        adapter.setAllSelected(false)
    }

    fun showResults() {
        updateList()
        // With storage access, an empty adapter leads to the no-junk layout; otherwise the list
        // shows with the button matching the current mode.
        if (viewModel.hasStorageAccess()) {
            if (adapter?.itemCount == 0) showNoJunkFound()
            else {
                showJunkList()
                updateActionButton(viewModel.mode.value != 0)
            }
            return
        }

        // Without storage access the list stays hidden, the center panel and ad show, the action
        // button exits and permRequestHint leads to setupBackHandler.
        Analytics.getInstance().logEvent("fake_junk_result")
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
            backBtn.setOnClickListener(SafeClickListener { handleBackPressed() })
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(SafeClickListener { exitFragment(CleanExitReason.ON_BACK_PRESSED) })
            permRequestHint.visibility = View.VISIBLE
            permRequestHint.setOnClickListener(SafeClickListener { setupBackHandler() })
        }
    }

    private fun showJunkList() {
        if (viewModel.processor.status.value == CleanState.ProcessState.RESULT) {
            // Back at IDLE, a later onViewCreated takes the IDLE branch, which shows results once
            // scanFinished is set.
            viewModel.processor.status.value = CleanState.ProcessState.IDLE
        }
        viewModel.recalculateSelection()
        updateBindingState {
            actionBtn.setText(R.string.clean_all)
            actionBtn.setOnClickListener(SafeClickListener { setupBackHandler() })
            btnCont.visibility = View.VISIBLE
            // Calls updateBindingState from inside another updateBindingState block; the inner
            // call runs its own checks.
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
            // Tapping the hint starts a fresh search scan.
            hintContainer.setOnClickListener(SafeClickListener { startScan(R.raw.search_cleaner, false) })
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(SafeClickListener { exitFragment(CleanExitReason.ON_BACK_PRESSED) })
        }
    }

    fun updateAdVisibility(show: Boolean) {
        updateBindingState {
            // When shown, the native ad is loaded for the JUNK_RESULT placement and bound to the
            // view lifecycle; when hidden, it is removed.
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
        // In selection mode the actions row shows and the button reads delete; outside it the size
        // info shows and the button reads clean all. After resultShown the size info is left as it
        // is.
        if (!resultShown) binding?.sizeInfoContainer?.visibility =
            if (!selectionMode) View.VISIBLE else View.GONE
        binding?.actionsContainer?.visibility = if (selectionMode) View.VISIBLE else View.GONE
        binding?.actionBtn?.text = getString(if (selectionMode) R.string.delete else R.string.clean_all)
    }

    private fun startScan(mode: Int, isResume: Boolean) {
        // Without an attached fragment or a binding the call only logs an event, so requireContext
        // and the views below are never reached.
        if (!isAdded || binding == null) {
            Analytics.getInstance().logEvent(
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
            // A refused start leaves the screen unchanged.
            if (!viewModel.processor.start(mode)) return
            when (mode) {
                R.raw.trash -> {
                    val ctx = requireContext()
                    // No adapter gives an empty selection.
                    val selected = adapter?.visibleItems.orEmpty().filter { it.isSelected }

                    viewModel.apply {
                        val proc = processor
                        // The counters are zeroed before the job starts, so bindResultText shows
                        // only this run's totals.
                        deletedCount = 0L
                        freedBytes = 0L

                        val appCtx = ctx.applicationContext
                        val toDelete = selected.toList()
                        this.pending = toDelete

                        val events = toDelete.map { item ->
                            ItemEvent(
                                item.name,
                                FileRef.Source(item.location),
                                item.size,
                                System.currentTimeMillis(),
                                FunctionConfig.JUNK
                            )
                        }

                        // Keyed by the source key; if two items share a key, associateBy keeps the
                        // later one.
                        val map = toDelete.associateBy({ FileRef.Source(it.location).key() }, { it.location })
                        proc.delay = 3000L
                        val ticksNeeded = proc.generation
                        // Launched in GlobalScope, so the job is not cancelled with the fragment
                        // or the view model.
                        GlobalScope.launch {
                            JunkCleanSelectedJob(events, appCtx, proc, this@apply, ticksNeeded, toDelete, map)()
                        }
                    }
                }

                else -> {
                    val ctx = requireContext()
                    val dataset = scanMutex

                    viewModel.apply {
                        // A finished scan is only finished again on the processor. A new scan
                        // starts only when no scanJob is active, so repeated calls do not run two
                        // scans. The scanned list is cleared under scanLock first.
                        if (scanFinished) {
                            processor.finish()
                        } else {
                            if (scanJob?.isActive != true) {
                                val appCtx = ctx.applicationContext
                                scanCancelled = false
                                val totalTicks = processor.generation
                                scanStartProgress = totalTicks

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
        resultShown = true
        // The missing-permission hint is shown only for scans, never for a trash run.
        if (mode != R.raw.trash) {
            if (!viewModel.hasStorageAccess()) {
                binding?.noPermissionsHint?.root?.visibility = View.VISIBLE
                binding?.noPermHeadLogo?.visibility = View.VISIBLE
            }
        }
        binding?.backBtn?.visibility = View.GONE

        // Analytics, the trash hint and the interstitial load happen only for new runs, not when
        // redrawing a resumed one.
        if (!isResume) {
            if (mode == R.raw.search_cleaner) {
                pushPayload?.let {
                    Analytics.getInstance().logEvent(
                        "push_start", mapOf(
                            "push_name" to it.name,
                            "push_type" to it.type,
                            "push_action" to it.action.action
                        )
                    )
                }
                if (!viewModel.hasStorageAccess()) {
                    trackProgress("fake_junk_start", additionalProps = viewModel.processor.analyticsParams())
                } else {
                    trackProgress("junk_start", additionalProps = viewModel.processor.analyticsParams())
                }
            } else if (mode == R.raw.trash) {
                trackProgress("junk_clean", additionalProps = viewModel.processor.analyticsParams())
                // The trash hint shows only when the delete setting moves files to the trash.
                if (ThemeHelper.getDeleteMode(requireContext()) == ThemeHelper.DeleteMode.MoveToTrash) {
                    updateBindingState {
                        trashManagerHint.root.visibility = View.VISIBLE
                        noPermHeadLogo.visibility = View.VISIBLE
                    }
                }
            }

            MediationWaterfall.get().loadAd(AdFormat.INTER, getMainActivity())
            binding?.let {
                NativeAdManager.hide(it.loaderNative)
            }
        }
        binding?.actionBtnContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.VISIBLE
        binding?.loaderAnimationContainer?.visibility = View.VISIBLE
        binding?.sizeInfoContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        // The mode id doubles as the animation resource. The animation plays only while the
        // processor is at PROGRESS; otherwise it jumps to its last frame.
        binding?.animation?.setAnimation(mode)
        if (viewModel.processor.status.value == CleanState.ProcessState.PROGRESS) {
            binding?.animation?.playAnimation()
        } else {
            binding?.animation?.progress = 1f
        }
        binding?.cleanStatusProgressBar?.progress = 0
        // The bar's maximum equals the animator duration, so elapsed milliseconds map straight to
        // bar progress; the percent is elapsed*100/25000, e.g. 12500 gives 50%.
        binding?.cleanStatusProgressBar?.max = 25000
        // A resumed run restores bar, percent and status text from the processor. If the processor
        // has left PROGRESS, no new timer is made.
        if (isResume) {
            binding?.cleanStatusProgressBar?.progress = viewModel.processor.progress.toInt()
            binding?.cleanStatusProgressText?.text =
                "${viewModel.processor.progress * 100L / 25000L}%"
            binding?.searchStatus?.text = viewModel.processor.statusText
            if (viewModel.processor.status.value != CleanState.ProcessState.PROGRESS) return
        }

        // Names shown during the run: the pending items when deleting, otherwise SearchItems
        // holding only each user app's name, with null or empty names dropped.
        val tToScan: List<SearchItem> = if (mode == R.raw.trash) {
            viewModel.pending
        } else {
            requireContext().let { cxt ->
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
        // Each name gets an equal slice of the duration. With 10 names, steps is ceil(2500.0)+1 =
        // 2501, so elapsed 5002 gives index 2. With no names the divider is 1 and nothing is
        // written.
        val steps = ceil(25000.0 / divider).toInt() + 1
        var lastIndex = -1
        timer = CustomValueAnimator(
            viewLifecycleOwner,
            25000L,
            { elapsed: Long ->
                val index = (elapsed / steps).toInt()
                // A name is written only when the index changes, and indexes past the end are
                // skipped.
                if (index != lastIndex && index < tToScan.size) {
                    lastIndex = index
                    binding?.searchStatus?.text = tToScan[index].name
                    viewModel.processor.statusText = tToScan[index].name
                }
                binding?.cleanStatusProgressBar?.progress = elapsed.toInt()
                binding?.cleanStatusProgressText?.text = "${elapsed * 100L / 25000L}%"
                // Storing elapsed on the processor lets a recreated view restore the bar in the
                // resume branch above.
                viewModel.processor.update(elapsed)
            },
            viewModel.processor.progress,
            {
                // At the end, a trash run shows the freed totals and a scan shows its results.
                if (mode == R.raw.trash) {
                    binding?.let { bindResultText(it) }
                } else {
                    showResults()
                }
            }
        ).also {
            it.start()
        }
        // A pending exit stops the new timer at once; resumeScan restarts it.
        if (hasPendingExit) timer?.pause()
    }

    override fun handleBackPressed(): Boolean {
        // Always consumes the back press: after a run has been shown it exits, otherwise it calls
        // onTipsHidden.
        if (resultShown) {
            exitFragment(CleanExitReason.ON_BACK_PRESSED)
        } else {
            onTipsHidden()
        }
        return true
    }

    private fun setupBackHandler() {
        // With mode 0 every item is selected first, so the run deletes the whole list.
        if (viewModel.mode.value == 0) {
            adapter?.setAllSelected(true)
            updateActionButton(true)
        }
        // The trash or the permanent delete follows the trash setting.
        startScan(R.raw.trash, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_junk, container, false)

        binding = FragmentJunkBinding.bind(view)

        // A non-zero mode means selection mode for the buttons.
        viewModel.mode.observe(viewLifecycleOwner) { mode ->
            updateActionButton(mode != 0)
        }
        viewModel.selectedCount.observe(viewLifecycleOwner) { count ->
            binding?.selectedItemsCount?.text = count.toString()
        }
        // Each exitLive emission rewrites the freed totals.
        viewModel.exitLive.observe(viewLifecycleOwner) {
            binding?.let { bindResultText(it) }
        }

        // The binding was assigned just above, so the non-null assertion holds.
        return binding!!.root
    }

    override fun onPrepare() {
        // The view model comes from the fragment's own viewModelStore, so it outlives view
        // recreation, and it needs viewModelFactory injected first.
        viewModel =
            ViewModelProvider(
                viewModelStore,
                viewModelFactory,
                defaultViewModelCreationExtras
            )[JunkViewModel::class.java]
    }

    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onDestroyView() {
        // The recycler lets go of the adapter before the field is cleared, and the flags are reset
        // so the next view starts fresh.
        binding?.recycler?.adapter = null
        adapter = null
        timer?.reset()
        timer = null
        lastTimestamp = -1L
        resultShown = false
        hasPendingExit = false

        // Observers whose owner is the fragment itself are removed from the three LiveData.
        viewModel.run {
            mode.removeObservers(this@JunkFragment)
            selectedCount.removeObservers(this@JunkFragment)
            exitLive.removeObservers(this@JunkFragment)
        }
        super.onDestroyView()
        // Cleared after super.onDestroyView, so code running during the super call still sees the
        // binding.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        val keptStates = listOf(CleanState.ProcessState.IDLE, CleanState.ProcessState.READY, CleanState.ProcessState.AD, CleanState.ProcessState.RESULT)
        // Leaves the screen on pause only while a scan is on screen and still running. IDLE, READY,
        // AD and RESULT are kept. hasPendingExit stops a second exit.
        if (!keptStates.contains(viewModel.processor.status.value) && resultShown && !hasPendingExit) {
            exitFragment(CleanExitReason.ON_BACK_STACKED)
        }
    }

    override fun setParams(p: Map<String, Any?>) {
        params = p
        // Only a non-null value under the notification key is kept; a value of another type throws
        // ClassCastException at the cast.
        for ((key, v) in p) {
            if (key == "CLICKED_TRIGGER_NOTIFICATION" && v != null) pushPayload =
                v as PushData
        }
    }

    /**
     * resumeScan restarts the animation and the timer and clears hasPendingExit, all inside
     * updateBindingState, so nothing happens while the fragment has no live view.
     */
    companion object {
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
