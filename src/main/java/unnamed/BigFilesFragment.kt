/*
 * Runs the big-files screen from a StorageScanViewModel made by the application's component
 * factory. When the view is created, it starts a fresh scan if the scan controller is IDLE.
 * Otherwise it collects the controller's states again and reruns its current mode. Two pages share
 * one layout by showing and hiding views, tracked in viewModel.currentPage: 0 for the size cards
 * and 1 for one card's file list. Selection changes in the adapter call updateCounters, whose
 * selectedCount feeds the caption and the delete button.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The big-files screen: a storage scan, four size cards, the list of one card, deletion of the
 * selected files and the freed-space result. The scan and clean steps run in
 * CleanerActionRunnable, the cards in StorageSizeBinder and the results in
 * BigFilesScanStateCollector / BigFilesEventCollector.
 */
class BigFilesFragment : BaseFragment() {

    /**
     * Set in onPreAttach and needed by onPrepare, so onPreAttach must run first or the lateinit
     * read throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: StorageScanViewModel

    @JvmField
    var binding: FragmentMainBinding? = null

    @JvmField
    var adapter: BigFilesAdapter? = null

    /** Parses the trusted list for the scan. */
    @JvmField
    val scanSettings = Gson()

    /** True while the scan or clean animation is on show (back then asks to stop). */
    @JvmField
    var showingResult = false

    @JvmField
    var resultHandled = false

    @JvmField
    var lastTimestamp = 0L

    /**
     * Lets an answer in the stop dialog avoid resuming the animator while the screen is paused.
     */
    @JvmField
    var isPaused = false

    @JvmField
    var animationHelper: CustomValueAnimator? = null

    /** The trigger notification that opened the screen, if any. */
    @JvmField
    var notificationTrigger: PushData? = null

    /**
     * Keeps observeCleanerState from starting a second collector while one is still active.
     */
    private var statusJob: Job? = null

    override fun onPreAttach() {
        // The factory comes from the application object, so the activity's application must be App
        // or the cast fails.
        viewModelFactory = (requireActivity().application as App).component.createFactory()
    }

    override fun onPrepare() {
        // Scoped to this fragment, so the view model and its scan controller outlive a recreated
        // view, and a rotation finds the scan where it was.
        viewModel = ViewModelProvider(this, viewModelFactory)[StorageScanViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMainBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null binding means there is no view to set up.
        val b = binding ?: return
        adapter = BigFilesAdapter { viewModel.updateCounters() }
        b.itemList.layoutManager = LinearLayoutManager(requireContext())
        b.itemList.adapter = adapter
        // Close first offers the press to back handling (the stop dialog or the return to the
        // cards) and leaves the screen only when nothing handled it.
        b.closeButton.setOnClickListener(SafeClickListener { if (!handleBackPressed()) routeReturnFlow() })
        // badgeImage selects every file of the list and thumbnailImage clears them; both go
        // through the adapter, so the counters update too.
        b.badgeImage.setOnClickListener(SafeClickListener { adapter?.selectAll(true) })
        b.thumbnailImage.setOnClickListener(SafeClickListener { adapter?.selectAll(false) })
        // Each new file list rebuilds the size cards.
        viewModel.files.observe(viewLifecycleOwner) { StorageSizeBinder(this).invoke(it) }
        viewModel.selectedCount.observe(viewLifecycleOwner) { updateSelection(it) }
        viewLifecycleOwner.lifecycleScope.launch { collectMemoryEvents() }
        val controller = viewModel.scanController
        // IDLE means no run has begun. Otherwise the view was rebuilt while the controller held a
        // state, so the runnable gets the controller's mode and true as its first argument, where
        // startScan passes false.
        if (controller.status.value == CleanState.ProcessState.IDLE) {
            startScan(R.raw.search_cleaner)
        } else {
            observeCleanerState()
            CleanerActionRunnable(true, this, controller.mode, null).invoke()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        animationHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // While an exit reason set by exitWithReason is pending, the animator is left paused.
        if (viewModel.pendingScan == null) animationHelper?.resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animationHelper?.reset()
        // Cleared so that callbacks arriving after the view is gone do nothing.
        binding = null
    }

    /** Back: asks to stop a running scan or clean, or goes from a list back to the cards. */
    override fun handleBackPressed(): Boolean {
        if (showingResult) {
            // Both animations stop before the exit is asked about, so nothing runs on under the
            // dialog.
            animationHelper?.pause()
            binding?.loadingAnimation?.pauseAnimation()
            exitWithReason(CleanExitReason.ON_BACK_PRESSED)
            return true
        }
        // From a card's list, back returns to the cards instead of leaving the screen.
        if (viewModel.currentPage == 1) {
            showResultScreen()
            return true
        }
        // False tells the caller that nothing was handled, and close then leaves the screen.
        return false
    }

    fun startScan(mode: Int, message: String? = null) {
        // A shown result returns the controller to IDLE, so that the next run may start.
        if (viewModel.scanController.status.value == CleanState.ProcessState.RESULT) viewModel.scanController.reset()
        // mode is a raw resource id: search_cleaner for a scan and trash for deleting the
        // selection. The message is passed on unchanged.
        CleanerActionRunnable(false, this, mode, message).invoke()
    }

    /**
     * Collects the controller's states for as long as the view lives (once). The view's scope is
     * used directly: onViewCreated runs before the view lifecycle is CREATED.
     */
    fun observeCleanerState() {
        if (statusJob?.isActive != true) statusJob = viewLifecycleOwner.lifecycleScope.launch { scanAndCollect() }
    }

    fun exitWithReason(reason: CleanExitReason) {
        // Kept in the view model, so it outlives the view and keeps onResume from restarting the
        // animator.
        viewModel.pendingScan = reason
        getMainActivity()?.onCleanExit(reason)
    }

    fun setAdVisible(visible: Boolean) {
        binding?.emptyStateBinding?.root?.isVisible = visible
    }

    fun retryScan() {
        viewModel.scanController.reset()
        // The controller and the completed flag both go back to their starting values before the
        // new scan.
        viewModel.scanCompleted = false
        binding?.hintText?.isVisible = false
        startScan(R.raw.search_cleaner)
    }

    fun onErrorClose(binding: FragmentMainBinding) {
        binding.hintText.isVisible = false
        routeReturnFlow()
    }

    fun onNextClick() {
        routeReturnFlow()
    }

    /** The four cards with the scan's totals. */
    fun showResultScreen() {
        val b = binding ?: return
        viewModel.currentPage = 0
        // The cards' page works on the whole scan again. The list is copied, so later edits of
        // scannedFiles leave the LiveData's list alone.
        viewModel.scannedFiles = viewModel.files.value.orEmpty().toMutableList()
        viewModel.updateCounters()
        hideScanViews(b)
        b.topBar.isVisible = false
        b.itemList.isVisible = false
        b.contentLayout.isVisible = false
        b.headerLayout.isVisible = true
        b.titleText.isVisible = false
        b.counterLayout.isVisible = true
        b.bottomLeftLayout.isVisible = true
        // Built as the found string, a colon, the count and the items string; a count that isn't
        // set yet shows as 0.
        b.primaryText.text = getString(R.string.found) + ": " + (viewModel.totalCount.value ?: 0) + " " + getString(R.string.items)
        // Sizes are summed from timestamp, which holds each file's byte size, and a null counts as
        // 0. Example: 3000000 and 2000000 sum to 5000000 before formatting.
        b.secondaryText.text = SizeFormatter.format(viewModel.scannedFiles.sumOf { it.timestamp ?: 0L })
        b.tertiaryText.isVisible = false
        b.hintText.text = getString(R.string.scan_again)
        b.hintText.isVisible = true
        b.hintText.setOnClickListener(SafeClickListener { retryScan() })
    }

    /** The list of one card, largest first, with select and delete. */
    fun showCategoryResult(titleRes: Int, items: List<ConfigEntry>) {
        val b = binding ?: return
        viewModel.currentPage = 1
        // From here scannedFiles holds only this card's files, which updateFileList shows again
        // after a clean.
        viewModel.scannedFiles = items.toMutableList()
        adapter?.submitItems(items)
        viewModel.updateCounters()
        b.footnoteText.setText(titleRes)
        b.counterLayout.isVisible = false
        b.bottomLeftLayout.isVisible = false
        b.topBar.isVisible = false
        b.hintText.isVisible = false
        b.itemList.isVisible = true
        b.contentLayout.isVisible = true
        b.headerLayout.isVisible = true
        b.titleText.isVisible = true
        b.titleText.setOnClickListener(SafeClickListener {
            // Delete runs only with at least one file selected, and it starts the trash mode
            // instead of a scan.
            if ((viewModel.selectedCount.value ?: 0) > 0) startScan(R.raw.trash)
        })
    }

    private fun updateSelection(count: Int) {
        val b = binding ?: return
        // Shows the selected count against the total found; the button below shows the selected
        // files' formatted size.
        b.captionText.text = getString(R.string.selected) + ": " + count + " " + getString(R.string.of) + " " +
            (viewModel.totalCount.value ?: 0) + " " + getString(R.string.items)
        b.titleText.text = getString(R.string.delete) + " (" + SizeFormatter.format(viewModel.selectedSize.value ?: 0L) + ")"
    }

    /** The freed-space result of a clean is on show. */
    fun isTrashResultVisible(): Boolean = !showingResult && viewModel.scanController.mode == R.raw.trash &&
        viewModel.scanController.status.value == CleanState.ProcessState.RESULT

    /** After a clean: the list without the deleted files. */
    fun updateFileList() {
        // The list is copied, so the adapter's list doesn't change when scannedFiles is edited
        // later.
        adapter?.submitItems(viewModel.scannedFiles.toList())
    }

    fun hideScanViews(binding: FragmentMainBinding) {
        binding.rightPanel.isVisible = false
        binding.constraintContainer.isVisible = false
        binding.loadingAnimation.isVisible = false
        binding.topBar.isVisible = true
    }

    fun bindFreedSpace(binding: FragmentMainBinding) {
        binding.primaryText.text = getString(R.string.deleted) + ": " + viewModel.cleanedCount + " " + getString(R.string.items)
        // Emptied because a clean's result shows its totals only in the primary and tertiary
        // lines.
        binding.secondaryText.text = ""
        binding.tertiaryText.isVisible = true
        binding.tertiaryText.text = getString(R.string.you_freed) + " " + SizeFormatter.format(viewModel.cleanedSize)
        binding.hintText.text = getString(R.string.scan_again)
        binding.hintText.isVisible = true
        binding.hintText.setOnClickListener(SafeClickListener { retryScan() })
    }

    /** The user chose to go on in the stop dialog. */
    fun updateBindingState() {
        binding?.loadingAnimation?.resumeAnimation()
        // The loading view always resumes, but the animator resumes only while the screen is in
        // front.
        if (!isPaused) animationHelper?.resume()
    }

    /** The user chose to stop: the screen is left. */
    fun resetScreen() {
        // The animator is reset rather than paused, since the screen is left and won't resume it.
        animationHelper?.reset()
        routeReturnFlow()
    }
}

/** The 25 s animation of a scan or clean has ended: the controller may go on to READY. */
class CleaningFinishedCallback(private val mode: Int, private val fragment: BigFilesFragment) : () -> Unit {
    override fun invoke() {
        // Passes the full 25000 ms as both values, so the controller sees the whole run as
        // elapsed, however long it really took.
        fragment.viewModel.scanController.update(25000L, 25000L)
    }
}
