/*
 * Runs the duplicate-video screen in three phases: a timed search animation while the view model
 * scans in the background, a selectable list of duplicate groups, and a timed delete animation
 * followed by a summary of what was freed. showLoading drives both animated phases with a
 * CustomValueAnimator. When that timer ends, it calls showResults after a search or
 * updateStatusViews after a delete, so the animation id sets the phase order. The view model keeps
 * the groups, the selection totals and the scanStarted flag across view recreation. The fragment
 * keeps the timer and the animation flags that pause, resume and back handling read, and it sends
 * view updates that may run late through withBindingChecked.
 */
package unnamed

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import java.io.File
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DuplicateVideosFragment : BaseFragment() {
    lateinit var viewModel: DuplicateVideosViewModel
    var binding: DuplicateVideosBinding? = null
    /**
     * Timer of the current animated phase. It is paused on exit, resumed by the view model event
     * and reset with the view, and while it is null onCreateView treats the fragment as new.
     */
    var cleanJob: CustomValueAnimator? = null
    /**
     * True while the screen waits on the activity after closeWithReason. It stops onPause from
     * closing a second time until a UiEventTypeB event clears it.
     */
    var resultPending = false
    /**
     * Set by the first showLoading and never cleared, so from then on back and pause go through
     * closeWithReason.
     */
    var animationStarted = false
    /**
     * List state given to the recycler in showResults. It is built once by loadAdapterData and
     * also holds the running deleted count and freed size.
     */
    var adapter: DuplicateVideosState? = null
    /**
     * Scan scope on the IO dispatcher. It outlives the view and is cancelled only in onDestroy.
     */
    var scanScope: CoroutineScope? = null

    /**
     * Set from the notification argument; its name, type and action are logged when the search
     * animation starts.
     */
    var pushNotification: PushData? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun setParams(args: Map<String, Any?>) {
        params = args
        for ((argName, value) in args) {
            when (argName) {
                "CLICKED_TRIGGER_NOTIFICATION" -> {
                    if (value != null) {
                        // A null value leaves any earlier notification in place, and a non-null
                        // value of another type throws ClassCastException.
                        pushNotification = value as PushData
                    }
                }
            }
        }
    }

    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onPrepare() {
        // onCreateView reads this lateinit field, so it has to be set before the view is created.
        viewModel = ViewModelProvider(
                this,
                viewModelFactory
        )[DuplicateVideosViewModel::class.java]
    }

    /**
     * Builds the list state only once, so later calls keep the first one even if the groups have
     * changed since. If no groups are loaded yet, the list starts empty. showLoading and
     * showResults are passed in as callbacks.
     */
    fun loadAdapterData() {
        if (adapter != null) {
            return
        }
        adapter = DuplicateVideosState(
            viewModel.duplicateGroups.value ?: arrayListOf<DuplicateViewEntity>(),
            ::showLoading,
            ::showResults
        )
    }

    /**
     * Final phase after the delete timer ends. It swaps the selection text for the adapter's
     * deleted count and freed size (0 when there is no adapter) and tells the activity the clean
     * is done. It also turns the action button into Next, which closes the screen through
     * closeWithReason.
     */
    fun updateStatusViews() {
        showNativeAd()
        withBindingChecked {

            it.btnCont.isVisible = false

            it.sizeInfoContainer.isVisible = true

            it.selectAll.isVisible = false

            it.foundItemsCount.text = "${getString(R.string.deleted)}: ${adapter?.deletedCount} ${getString(R.string.items)}"
            it.foundItemsSize.text = "${getString(R.string.freed)}: ${SizeFormatter.format(adapter?.freedSize ?: 0L)}"

            it.autoSelectHint.root.isVisible = false

            it.progressContainer.isVisible = false

            it.animation.isVisible = false

            getMainActivity()?.onCleanCompleted()
            it.freedSize.text = "${getString(R.string.by_removing_duplicates_you_have_freed)} ${SizeFormatter.format(adapter?.freedSize ?: 0L)}"

            it.recycler.isVisible = false

            it.actionBtnContainer.isVisible = true

            it.actionBtn.text = getString(R.string.next)
            it.actionBtn.setOnClickListener(SafeClickListener { onNextClicked() })
        }
    }

    /**
     * Shows the result ad in the center area; showResults hides that area again.
     */
    fun showNativeAd() = withBindingChecked {
        it.centerInfo.isVisible = true
        NativeAdManager.show(
            it.centerInfoNativeAd,
            viewLifecycleOwner,
            context,
            AdPlacement.DUPLICATE_VIDEOS_RESULT,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        binding?.backBtn?.setOnClickListener(SafeClickListener { handleBackPressed() })
        binding?.selectAll?.setOnClickListener(SafeClickListener { onSelectAllClicked() })
        binding?.btnCont?.setOnClickListener(SafeClickListener { checkPermissions() })

        // Events are collected only while the view is at least STARTED, and collection restarts on
        // each start. UiEventTypeB undoes closeWithReason by resuming the animation and the timer
        // and clearing resultPending.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is BaseViewModel.MemoryEvent.UiEventTypeB -> {
                            withBindingChecked { it.animation.resumeAnimation() }
                            resultPending = false
                            cleanJob?.resume()
                        }
                        is BaseViewModel.MemoryEvent.ViewStateDone -> navigateBack()
                        else -> {}
                    }
                }
            }
        }

        // These listeners replace the ones set above
        binding?.backBtn?.setOnClickListener(SafeClickListener { handleBackPressed() })
        binding?.selectAll?.setOnClickListener(SafeClickListener { onSelectAllClicked() })
        binding?.btnCont?.setOnClickListener(SafeClickListener { checkPermissions() })
    }

    private fun onNextClicked() {
        // Next in the summary reports ON_BACK_PRESSED, the same reason the back button gives
        // during an animation.
        closeWithReason(CleanExitReason.ON_BACK_PRESSED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DuplicateVideosBinding.inflate(inflater, container, false)
        this@DuplicateVideosFragment.binding = binding

        // Changes to the selected count or size rewrite the header text, and a selectionState
        // change redraws the whole list.
        viewModel.selectedCount.observe(viewLifecycleOwner) { refreshSelectionInfo() }
        viewModel.selectedSize.observe(viewLifecycleOwner) { refreshSelectionInfo() }
        viewModel.selectionState.observe(viewLifecycleOwner) { adapter?.notifyDataSetChanged() }

        // The flag is read and then set at once, so the scan, the hints and the loading animation
        // run only the first time a view is created for this view model, or again for a new
        // fragment on it (after a rotation), whose scan and timer went with the old one. A view
        // recreated on return to this screen shows the results again.
        val scanStarted = viewModel.scanStarted
        viewModel.scanStarted = true
        if (!scanStarted || cleanJob == null) {
            // The scan runs off the main thread and only builds the list state on Main. Without
            // storage permission it stops before scanning, yet the search animation below still
            // runs.
            scanScope = CoroutineScope(Dispatchers.IO)
            scanScope?.launch {
                if (!viewModel.hasStoragePermission()) {
                    return@launch
                }
                viewModel.findDuplicates(getSafeContext())
                withContext(Dispatchers.Main) {
                    loadAdapterData()
                }
            }

            // The no-permission hint or the auto-select hint is shown beside the animation;
            // showResults hides the auto-select hint.
            if (!viewModel.hasStoragePermission()) {
                binding.let {
                    it.noPermissionsHint.root.isVisible = true
                    it.noPermHeadLogo.isVisible = true
                }
            } else {
                binding.let {
                    it.autoSelectHint.root.isVisible = true
                }
            }
            // The search timer runs for SEARCH_DURATION however long the scan takes, and when it
            // ends the results are shown.
            showLoading(R.raw.search_cleaner)
        } else {
            // Posted so it runs after onCreateView returns and the fragment's view is set, because
            // withBindingChecked skips while view is null.
            binding.root.post { showResults() }
        }
        return binding.root
    }

    private fun refreshSelectionInfo() = withBindingChecked {
        it.foundItemsCount.text = "${getString(R.string.selected)}: ${viewModel.selectedCount.value} ${getString(R.string.of)} ${viewModel.totalCount.value} ${getString(R.string.items)}"
        it.foundItemsSize.text = "${getString(R.string.can_be_freed)}: ${SizeFormatter.format(viewModel.selectedSize.value ?: 0L)} ${getString(R.string.of)} ${SizeFormatter.format(viewModel.totalSize.value ?: 0L)}"
    }

    private fun onSelectAllClicked() {
        // Flips the list's select-all state to the opposite of its current value.
        adapter?.let { it.setSelectAllState(!it.selectAll) }
    }

    fun checkPermissions() {
        // Started from btnCont; passes the duplicate-videos function config and the main activity
        // to FunctionStarter.
        FunctionStarter(FunctionConfig.DUPLICATE_VIDEOS, getMainActivity()).start()
    }

    override fun onPause() {

        super.onPause()
        // Leaving the screen during an animation pauses it and reports ON_BACK_STACKED.
        // resultPending prevents a second report while the screen is already waiting.
        if (animationStarted && !resultPending) {
            closeWithReason(CleanExitReason.ON_BACK_STACKED)
        }
    }

    override fun onDestroyView() {
        cleanJob?.reset()
        viewModel.selectedCount.removeObservers(this)
        viewModel.selectedSize.removeObservers(this)
        viewModel.selectionState.removeObservers(this)

        // The native ad of the result is released with the view.
        NativeAdManager.hide(binding?.centerInfoNativeAd)
        super.onDestroyView()
        // Cleared after super, so later callbacks find no binding and withBindingChecked skips
        // them.
        binding = null
    }

    override fun onDestroy() {
        // Stops a scan that is still running when the fragment itself goes away, not just its
        // view.
        scanScope?.cancel()
        super.onDestroy()
    }

    fun showLoading(animationId: Int) {
        // When the fragment is detached or has no binding, the call is logged and ignored, so a
        // late callback cannot start a phase.
        if (!isAdded || binding == null) {
            Analytics.getInstance().logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "DuplicateVideosFragment",
                    "isAdded" to isAdded,
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed
                )
            )
            return
        }
        // From here on, back and pause go through closeWithReason instead of leaving directly.
        animationStarted = true

        withBindingChecked {
            it.backBtn.isVisible = false
        }

        // push_start is logged only for the search phase.
        if (animationId == R.raw.search_cleaner && pushNotification != null) {
            Analytics.getInstance().logEvent(
                "push_start",
                mapOf(
                    "push_name" to pushNotification!!.name,
                    "push_type" to pushNotification!!.type,
                    "push_action" to pushNotification!!.action.action
                )
            )
        }

        when (animationId) {
            R.raw.search_cleaner -> {
                // Without storage permission the search is reported as fake_dvideos_start, since
                // the scan above returns before searching.
                if (!viewModel.hasStoragePermission()) {
                    trackProgress("fake_dvideos_start")
                } else {
                    trackProgress("dvideos_start")
                }
            }
            R.raw.trash -> {
                trackProgress("dvideos_clean")
                // The trash hint appears only when the delete mode is MoveToTrash.
                if (ThemeHelper.getDeleteMode(getSafeContext()) == ThemeHelper.DeleteMode.MoveToTrash) {
                    withBindingChecked {
                        it.trashManagerHint.root.isVisible = true
                        it.noPermHeadLogo.isVisible = true
                    }
                }
            }
        }

        // An interstitial load is requested at the start of each animated phase.
        MediationWaterfall.get().loadAd(AdFormat.INTER, getMainActivity())


        binding?.actionBtnContainer?.isVisible = false

        binding?.progressContainer?.isVisible = true
        binding?.sizeInfoContainer?.isVisible = false

        binding?.animation?.isVisible = true
        binding?.recycler?.isVisible = false

        binding?.animation?.setAnimation(animationId)
        binding?.animation?.playAnimation()


        // Both durations are in milliseconds (60000 for search, 25000 for delete). The progress
        // bar max is set to the same value, so progress equals elapsed time.
        val duration = when (animationId) {
            R.raw.search_cleaner -> SEARCH_DURATION
            else -> REMOVE_DURATION
        }

        binding?.cleanStatusProgressBar?.progress = 0
        binding?.cleanStatusProgressBar?.max = duration

        // Paths shown while the progress runs, at most 500 of them
        val files: List<String> = if (animationId == R.raw.search_cleaner) {
            // The search phase shows the top-level entries of external storage; any failure or
            // null listing gives an empty list.
            runCatching {
                File(Environment.getExternalStorageDirectory().path)
                    .listFiles()
                    ?.asSequence()
                    ?.map { it.path }
                    ?.take(500)
                    ?.toList()
            }.getOrNull() ?: emptyList()
        } else {
            // The delete phase gathers each group's original and duplicates and keeps the selected
            // ones. Their total size and path count are added to the adapter's running totals,
            // e.g. selected sizes of 10 MB and 5 MB with freedSize 20 MB give 35 MB.
            val allItems = ArrayList<VideoFileItem?>()
            viewModel.duplicateGroups.value?.let { groups ->
                for (group in groups) {
                    group.original?.let { allItems.add(it) }
                    allItems.addAll(group.duplicates)
                }
            }
            val selected = ArrayList(allItems.filter { it != null && it.isSelected })
            val paths = selected.mapNotNull { it?.path }
            val sizes = selected.map { it?.size ?: 0L }
            sizes.takeIf { it.isNotEmpty() }?.let { nonEmpty ->
                adapter?.let { current ->
                    current.freedSize = nonEmpty.reduce { acc, size -> acc + size } + current.freedSize
                    current.deletedCount += paths.size.toLong()
                }
            }
            // Files are deleted here, at the start; the timer that follows only steps through the
            // paths on screen.
            viewModel.deleteFiles(getSafeContext(), paths)
            paths.asSequence().take(500).toList()
        }

        // Milliseconds each path stays on screen. For example, 60000 ms and 7 paths give
        // ceil(8571.4) = 8572, so elapsed / 8572 runs from 0 to 6. With no paths, the index check
        // below never passes and the status text stays as it was.
        val limit = if (files.isNotEmpty()) {
            ceil(duration.toDouble() / files.size).toInt().coerceAtLeast(1)
        } else {
            duration
        }

        // Starts at -1 so the first tick always writes path 0.
        var currentIndex = -1
        val timer = CustomValueAnimator(
                this@DuplicateVideosFragment,
                duration.toLong(),
                { elapsedMs: Long ->
                    val elapsed = elapsedMs.toInt()
                    binding?.cleanStatusProgressBar?.progress = elapsed
                    val index = elapsed / limit
                    // The text is written only when the index changes and still lies inside the
                    // list.
                    if (index != currentIndex && index < files.size) {
                        currentIndex = index
                        binding?.searchStatus?.text = files[index]
                    }
                },
                0L,
                {
                    // Today's task is marked completed only when storage permission exists. A
                    // finished search then shows the results, and a finished delete shows the
                    // summary.
                    if (animationId == R.raw.search_cleaner) {
                        if (viewModel.hasStoragePermission()) {
                            AppPreferenceKey.markTaskCompleted(getSafeContext(), AppPreferenceKey.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED)
                        }
                        showResults()
                    } else {
                        updateStatusViews()
                    }
                },
        )
        // Kept so pause, resume, reset and the check in onCreateView can reach the timer.
        cleanJob = timer
        timer.start()
    }

    /**
     * Recomputes the selection first so counts and sizes are current, then shows the list. The
     * action button is wired to start the delete animation.
     */
    fun showResults() {
        viewModel.recalculateSelection()
        withBindingChecked {
            it.btnCont.isVisible = true
            it.foundItemsCount.text = "${getString(R.string.selected)}: ${viewModel.selectedCount.value} ${getString(R.string.of)} ${viewModel.totalCount.value} ${getString(R.string.items)}"
            it.foundItemsSize.text = "${getString(R.string.can_be_freed)}: ${SizeFormatter.format(viewModel.selectedSize.value!!)} ${getString(R.string.of)} ${SizeFormatter.format(viewModel.totalSize.value!!)}"
            it.selectAll.isVisible = true
            it.autoSelectHint.root.isVisible = false
            it.progressContainer.isVisible = false
            it.sizeInfoContainer.isVisible = true
            it.animation.isVisible = false
            it.actionBtnContainer.isVisible = true
            it.recycler.isVisible = true
            it.recycler.adapter = adapter
            it.centerInfo.isVisible = false
            it.actionBtn.setOnClickListener(SafeClickListener { showLoading(R.raw.trash) })
        }
    }

    /**
     * Pauses rather than stops, and leaves the outcome to the activity's onCleanExit. A
     * UiEventTypeB event later resumes from where it paused.
     */
    fun closeWithReason(reason: CleanExitReason) {
        cleanJob?.pause()
        withBindingChecked {
            it.animation.pauseAnimation()
        }
        resultPending = true
        getMainActivity()?.onCleanExit(reason)
    }

    /**
     * Always consumes the back press. Before any animation has started, it navigates back
     * directly.
     */
    override fun handleBackPressed(): Boolean {
        if (animationStarted) {
            closeWithReason(CleanExitReason.ON_BACK_PRESSED)
        } else {
            navigateBack()
        }
        return true
    }

    // Runs the block only while the binding and a live view exist, reporting every skip or failure
    private inline fun withBindingChecked(block: (DuplicateVideosBinding) -> Unit) {
        val fragmentName = DuplicateVideosFragment::class.java.simpleName
        // The binding read is wrapped in try, and the view must also be present. The lifecycle
        // state is read inside try as well, so a missing view owner counts as unavailable.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in $fragmentName", e)
            logBindingError("binding_getter_error", e)
            null
        }
        val viewPresent = view != null
        if (currentBinding != null && viewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // The block runs only when the view lifecycle is not DESTROYED. Exceptions from it are
            // logged and reported instead of thrown, so a failing view update does not crash the
            // screen.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    block(currentBinding)
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in $fragmentName", e)
                    logBindingError("binding_block_error", e)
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
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in $fragmentName"
            )
            // Reports NO_VIEW when the view is gone, otherwise the view lifecycle state or
            // UNAVAILABLE.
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
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    /**
     * Sends the message, the exception type and the full stack trace to analytics.
     */
    private fun logBindingError(eventName: String, e: Exception) {
        Analytics.getInstance().logEvent(
            eventName,
            mapOf(
                "fragment" to DuplicateVideosFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            )
        )
    }

    /**
     * Phase lengths in milliseconds, also used as the progress bar maximum.
     */
    private companion object {
        private const val SEARCH_DURATION = 60 * 1000
        private const val REMOVE_DURATION = 25 * 1000
    }
}
