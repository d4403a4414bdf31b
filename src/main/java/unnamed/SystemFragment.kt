/*
 * Drives one screen through scan, pick and remove. startOperation starts a run in the view model
 * together with a 25 000 ms progress timer; showFoundFiles and showEmptyResult draw what came
 * back, and requestClean starts the removal run the same way. Selection lives in
 * CleanResultAdapter: each toggle calls viewModel.updateTotals, and the selectedCount it publishes
 * sets the counter text and the action button. While isCleanRunning is true, leaving goes through
 * dismissWith, which records viewModel.exitReason and pauses the timer and the animation until
 * resumeCleanIfNeeded, resumeCleanAnimation or onViewStateDone answers. Views are reached only
 * through the nullable binding, so calls after onDestroyView skip view work.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.launch

/**
 * System cleaning: scans the system files path for leftovers (25 s progress), lists the groups
 * found with their sizes, and removes the selected groups. The result is drawn by
 * SystemStateCollector, the stop dialog's answers are handled by SystemEventCollector.
 */
class SystemFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Set in onPrepare; reading it before that throws because it is lateinit.
     */
    lateinit var viewModel: SystemViewModel

    var binding: SystemFragmentBinding? = null
    var adapter: CleanResultAdapter? = null
    /**
     * The progress animator of the current run; every startOperation replaces it, and it is reset
     * when the run ends or the view is destroyed.
     */
    var timer: CustomValueAnimator? = null

    /** The result version last drawn. */
    var lastUpdateTime = 0L
    /**
     * True from startOperation until showReadyState or onViewStateDone; while it is true, back and
     * pause open the stop prompt instead of closing the screen.
     */
    var isCleanRunning = false
    /**
     * True only while the panel shown by showResultPanel(true) is up; startOperation clears it.
     */
    var isResultShown = false

    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onPrepare() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[SystemViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = SystemFragmentBinding.inflate(inflater, container, false)
        binding = b
        // Every selection change in the adapter asks the view model to recount, which feeds the
        // selectedCount observer below.
        val listAdapter = CleanResultAdapter({ viewModel.updateTotals() })
        adapter = listAdapter
        b.recycler.adapter = listAdapter
        b.backBtn.setOnClickListener(SafeClickListener { handleBackPressed() })
        b.selectAll.setOnClickListener(SafeClickListener { listAdapter.setAllSelected(true) })
        b.deselectAll.setOnClickListener(SafeClickListener { listAdapter.setAllSelected(false) })
        // Both observers are tied to viewLifecycleOwner, so they stop delivering when the view is
        // destroyed.
        viewModel.groups.observe(viewLifecycleOwner) { listAdapter.submit(it) }
        viewModel.selectedCount.observe(viewLifecycleOwner) { count ->
            b.selectedItemsCount.text = "$count " + getString(R.string.items)
            // The action button is enabled only while at least one item is selected; a count of
            // zero disables it.
            updateButtons(count > 0)
        }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dataset coroutine runs once per view, while the state collector restarts each time
        // the view reaches STARTED and is cancelled when it drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launch { InitializeDatasetCoroutine(this@SystemFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectSystemState() }
        }
        val state = viewModel.cleanState
        // IDLE starts a fresh scan. PROGRESS means a run outlived the previous view, so only its
        // progress is rebuilt, using state.mode. RESULT and any other status start nothing here.
        when (state.status.value) {
            CleanState.ProcessState.IDLE -> startOperation(R.raw.search_cleaner, false)
            CleanState.ProcessState.PROGRESS -> startOperation(state.mode, true)
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // The exitReason check keeps a second stop prompt from opening when back was already
        // pressed, because dismissWith sets exitReason first.
        if (isCleanRunning && viewModel.exitReason == null) dismissWith(CleanExitReason.ON_BACK_STACKED)
    }

    override fun onDestroyView() {
        // The timer is stopped before the view goes, so the progress ends with it. The binding is
        // cleared last, so later calls see null.
        timer?.reset()
        timer = null
        super.onDestroyView()
        binding = null
    }

    /** Back: while a run goes on the stop dialog asks first, otherwise the screen closes. */
    override fun handleBackPressed(): Boolean {
        if (isCleanRunning) dismissWith(CleanExitReason.ON_BACK_PRESSED) else close()
        // Always consumes the back press.
        return true
    }

    /**
     * Starts a scan (R.raw.search_cleaner) or the removal of the selected groups (R.raw.trash) with
     * the 25 s progress; [resume] only rebuilds the progress of the run going on.
     */
    fun startOperation(mode: Int, resume: Boolean) {
        val state = viewModel.cleanState
        if (!resume) {
            // A finished run is reset first. When start returns false, the method leaves without
            // touching the flags, the views or the timer.
            if (state.status.value == CleanState.ProcessState.RESULT) state.reset()
            if (!state.start(mode)) return
        }
        isCleanRunning = true
        isResultShown = false
        // Without a view the flags are still set, but no progress is built and no run is started.
        val b = binding ?: return
        for (v in listOf(b.centerInfo, b.recycler, b.sizeInfoContainer, b.actionsContainer, b.actionBtnContainer, b.permRequestHint, b.backBtn)) {
            v.visibility = View.GONE
        }
        b.progressContainer.visibility = View.VISIBLE
        b.loaderAnimationContainer.visibility = View.VISIBLE
        b.animation.setAnimation(mode)
        b.animation.playAnimation()
        // The bar's max equals the timer's 25 000 ms duration.
        b.cleanStatusProgressBar.max = 25_000
        // The status line walks the kinds searched for, or the names of the files removed.
        val names: List<Any> = if (mode == R.raw.trash) {
            // Only selected groups are listed, and each path is cut to its last segment, e.g.
            // /a/b/c.tmp becomes c.tmp.
            viewModel.groups.value.orEmpty().filter { it.selected }.flatMap { it.paths }.map { it.substringAfterLast('/') }
        } else {
            SystemFileKind.values().map { getString(it.titleRes) }
        }
        // Milliseconds per status name: 8 names give ceil(25000/8)+1 = 3126. With no names the
        // divisor stays at 1, which gives 25001.
        val step = ceil(25_000.0 / maxOf(names.size, 1)).toInt() + 1
        // Starts at -1 and is held in a mutable box, so the progress action works on one counter
        // across its calls.
        val index = Ref.IntRef().apply { element = -1 }
        // On resume the timer starts from the progress already reached (state.progress) instead of
        // 0.
        timer = CustomValueAnimator(viewLifecycleOwner, 25_000L, ProgressUpdateAction(this, names, index, step, mode), if (resume) state.progress else 0L) {}
        timer?.start()
        if (!resume) {
            // The work itself starts only for a new run; a resumed run is already going in the
            // view model.
            if (mode == R.raw.search_cleaner) viewModel.scan() else viewModel.clean(getSafeContext())
        }
    }

    /** The progress ends; with [show] the result panel (icon, message) comes up. */
    fun showResultPanel(show: Boolean) {
        // Resetting the timer ends the progress; the views are touched only while the binding
        // still exists.
        isResultShown = show
        timer?.reset()
        binding?.let { b ->
            b.animation.cancelAnimation()
            b.progressContainer.visibility = View.GONE
            b.loaderAnimationContainer.visibility = View.GONE
            b.centerInfo.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    fun showReadyState() {
        // Ends the run as far as back handling goes: from here back closes the screen, and the
        // back button shows again.
        isCleanRunning = false
        binding?.backBtn?.visibility = View.VISIBLE
    }

    /** The groups found, with their sizes, to select and clean. */
    fun showFoundFiles() {
        showResultPanel(false)
        val b = binding ?: return
        for (v in listOf(b.recycler, b.sizeInfoContainer, b.actionsContainer, b.actionBtnContainer)) {
            v.visibility = View.VISIBLE
        }
        // Totals come from the adapter's current items: the bytes are the sum of the group sizes,
        // and the count is the number of paths across all groups.
        val groups = adapter?.items.orEmpty()
        b.foundItemsSize.text = SizeFormatter.format(groups.sumOf { it.size })
        FragmentTextUpdater(this).invoke(groups.sumOf { it.paths.size })
        b.actionBtn.setText(R.string.clean_all)
        b.actionBtn.setOnClickListener(SafeClickListener { requestClean() })
    }

    /** Nothing was found. */
    fun showEmptyResult() {
        // The empty result reuses the result panel with the freed-size line hidden, and its button
        // closes the screen.
        showResultPanel(true)
        val b = binding ?: return
        b.centerInfoIcon.setImageResource(R.drawable.freed)
        b.centerInfoMessage.setText(R.string.system_cleaning_done)
        b.freedSize.visibility = View.GONE
        b.actionBtnContainer.visibility = View.VISIBLE
        b.actionBtn.setText(R.string.next)
        b.actionBtn.setOnClickListener(SafeClickListener { closeScreen() })
    }

    fun bindResultTexts(binding: SystemFragmentBinding) {
        binding.freedSize.visibility = View.VISIBLE
        // All three texts show the totals of the last removal, read from the view model.
        binding.freedSize.text = getString(R.string.you_freed) + " " + SizeFormatter.format(viewModel.cleanedBytes)
        binding.foundItemsCount.text = getString(R.string.deleted) + ": " + viewModel.cleanedCount
        binding.foundItemsSize.text = SizeFormatter.format(viewModel.cleanedBytes)
    }

    /**
     * True only when the result panel is up and the last run recorded in cleanState was a removal.
     */
    fun isResultShownForTrash(): Boolean = isResultShown && viewModel.cleanState.mode == R.raw.trash

    fun updateButtons(enabled: Boolean) {
        binding?.actionBtn?.isEnabled = enabled
    }

    /** Leaving a run: the progress stops and the activity asks whether to stop. */
    fun dismissWith(reason: CleanExitReason) {
        // exitReason is set before the activity is asked, so onPause won't ask again. The timer
        // and the animation stay paused until resumeCleanIfNeeded and resumeCleanAnimation.
        viewModel.exitReason = reason
        timer?.pause()
        binding?.animation?.pauseAnimation()
        getMainActivity()?.onCleanExit(reason)
    }

    fun resumeCleanAnimation() {
        binding?.animation?.resumeAnimation()
    }

    fun resumeCleanIfNeeded() {
        // Resumes only while a run is going; after showReadyState it does nothing.
        if (isCleanRunning) timer?.resume()
    }

    /** The user stopped the run. */
    fun onViewStateDone() {
        // The progress is stopped and the run flag is cleared before the screen closes.
        timer?.reset()
        isCleanRunning = false
        closeScreen()
    }

    /** Removes the selected groups. */
    fun requestClean() {
        // The button is disabled before the removal run starts.
        updateButtons(false)
        // Selecting every item logs clean-all, any other count logs delete; both start the same
        // operation.
        val all = viewModel.selectedCount.value == adapter?.items?.size
        Analytics.getInstance().logEvent(if (all) "system_btn_clean_all" else "system_btn_delete")
        startOperation(R.raw.trash, false)
    }

    /** Asks for access to all files (Android 11+) or for the storage permissions. */
    fun requestPermissions() {
        // On Android 11 and later this opens the all-files access settings page for this package;
        // below that, the storage permissions are requested with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireContext().packageName)))
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
        }
    }

    /**
     * Both closing paths go through routeReturnFlow.
     */
    fun closeScreen() = routeReturnFlow()

    fun close() = routeReturnFlow()
}
