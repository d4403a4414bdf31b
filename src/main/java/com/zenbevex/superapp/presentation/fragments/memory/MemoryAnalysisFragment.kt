/*
 * Runs a storage browser screen that first plays a timed analysis animation and then lets the user
 * step through storage sections, folders and files, selecting, opening or deleting them. The
 * ViewModel holds the data and sends events through LiveData; the fragment turns them into view
 * updates, and it keeps its own stack of opened sections and folders in sectionHistory so that
 * back steps return level by level. Call order matters: the factory is injected in onPreAttach
 * before onPrepare builds the ViewModel, and onCreateView starts loading, the progress animation
 * and the event observers. Every view update that may run late goes through runWithBinding, which
 * skips it once the view is gone.
 */
package com.zenbevex.superapp.presentation.fragments.memory

import android.annotation.SuppressLint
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
import com.zenbevex.superapp.databinding.FragmentMemoryAnalysisBinding
import com.zenbevex.superapp.presentation.app.App
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.*

class MemoryAnalysisFragment : BaseFragment() {

    // Set by closeWithResult; once true, open-file events are ignored and onPause does not report
    // a second exit.
    private var isClosed: Boolean = false

    // While true, a back press or a pause closes the screen instead of stepping back through the
    // history.
    var isActionDialogShown = false

    // Filled from the CLICKED_TRIGGER_NOTIFICATION parameter and used only to log the push_start
    // event.
    private var pushData: PushData? = null

    // Injected in onPreAttach and read in onPrepare, so injection has to happen first.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MemoryAnalysisViewModel

    // Kept across view recreations: createAdapter builds it only once and onDestroyView leaves it
    // in place.
    var adapter: MemoryAnalysisAdapter? = null

    // Null before onCreateView and after onDestroyView; view code reads it through runWithBinding
    // or safe calls.
    var binding: FragmentMemoryAnalysisBinding? = null

    private var countDownTimer: CustomValueAnimator? = null

    // Scope for the first dataset fill, cancelled in onDestroyView, so an interrupted fill leaves
    // dataLoaded false and the next view loads again.
    var animationJob: CoroutineScope? = null
    private var loadJob: CoroutineScope? = null

    // Stack of the steps the user opened, sections and folders, with the step on show at the end.
    private val sectionHistory = ArrayList<MemoryListItem>()
    // True while openMemoryFile is waiting for the ViewModel to open a folder.
    private var isLoading = false
    // Starts at 1; each item action raises it and the file dialog case lowers it again, and
    // open-file events are handled only while it is above zero.
    private var busyCount = 1

    override fun onPrepare() {
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[MemoryAnalysisViewModel::class.java]
    }

    // Stores every parameter, then takes out the push data if that key is present.
    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        params.forEach {
            when (it.key) {
                "CLICKED_TRIGGER_NOTIFICATION" -> {
                    if (it.value != null) {
                        // A value of any other type makes this cast throw ClassCastException.
                        pushData = it.value!! as PushData
                    }
                }
            }
        }
    }

    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMemoryAnalysisBinding.inflate(inflater, container, false)
        val rootBinding = binding!!

        // Only the name of the start event depends on storage access.
        if (!viewModel.hasStorageAccess()) {
            trackProgress("fake_manalysis_start")
        } else {
            trackProgress("manalysis_start")
        }

        viewModel.openFileEvents.observe(viewLifecycleOwner) { data ->
            if (busyCount > 0 && !isClosed) {
                openMemoryFile(data)
            }
        }

        // The ViewModel's exit result closes the screen through the same path as a back press.
        viewModel.dismissEvents.observe(viewLifecycleOwner) { result ->
            closeWithResult(result)
        }

        // The rows on show: the storage sections, or the folder opened last.
        viewModel.sectionsData.observe(viewLifecycleOwner) { items ->
            adapter?.updateItems(items.toMutableList())
            // The whole list is replaced, so every row is redrawn.
            adapter?.notifyDataSetChanged()
            binding?.memoryPath?.text = viewModel.path.value
        }

        // The flag lives in the ViewModel and is set once the load has finished, so a view created
        // again later skips the load and only attaches the adapter to its new recycler.
        val isLoaded = viewModel.dataLoaded
        if (!isLoaded) {
            // The fill runs on an IO thread, then switches to Main because setting the adapter and
            // ads touches views.
            animationJob = CoroutineScope(Dispatchers.IO)
            animationJob?.launch {
                fillDataset(viewModel, getSafeContext())

                withContext(Dispatchers.Main) {
                    viewModel.dataLoaded = true
                    attachAdapter()
                    loadNativeAds()
                }
            }
        } else {
            attachAdapter()
        }

        // Without storage access a hint and a logo are shown over the screen.
        if (!viewModel.hasStorageAccess()) {
            rootBinding.let { d ->
                d.noPermissionsHint.root.visibility = View.VISIBLE
                d.noPermHeadLogo.visibility = View.VISIBLE
            }
        }

        val searchCleaner = R.raw.search_cleaner
        val animationBinding = binding
        // The binding was just inflated, so the else branch only logs when the fragment is not
        // added.
        if (isAdded && animationBinding != null) {
            isActionDialogShown = true
            // Hiding the back button leaves the system back press, which closes the screen while
            // the animation runs.
            animationBinding.backBtn.visibility = View.GONE

            if (pushData != null) {
                Analytics.getInstance().logEvent(
                    "push_start",
                    mapOf(
                        "push_name" to pushData!!.name,
                        "push_type" to pushData!!.type,
                        "push_action" to pushData!!.action.action,
                    )
                )
            }
            // Starts loading an interstitial ad now so that it can be ready when the animation
            // ends.
            MediationWaterfall.get().loadAd(AdFormat.INTER, getMainActivity())
            binding?.let { d ->
                NativeAdManager.hide(d.loaderNative)
                NativeAdManager.hide(d.listNative)
                NativeAdManager.hide(d.centerInfoNativeAd)
            }
            // During the analysis only the progress block and the animation are visible; the list
            // and the action button stay hidden.
            binding?.let { d ->
                d.progressContainer.visibility = View.VISIBLE
            }
            binding?.let { d ->
                d.animation.visibility = View.VISIBLE
            }
            binding?.let { d ->
                d.recycler.visibility = View.GONE
            }
            binding?.let { d ->
                d.actionBtnContainer.visibility = View.GONE
            }

            binding?.let { d ->
                d.animation.setAnimation(searchCleaner)
            }
            binding?.animation?.playAnimation()
            binding?.let { d ->
                d.cleanStatusProgressBar.progress = 0
            }
            // The maximum is the same 25_000 that is passed to the animator, so progress values
            // map directly onto the bar.
            binding?.let { d ->
                d.cleanStatusProgressBar.max = 25_000
            }
            countDownTimer = CustomValueAnimator(this, 25_000L, { value ->
                binding?.cleanStatusProgressBar?.progress = value.toInt()
                // Integer percent, for example a value of 12_500 gives 12_500 * 100 / 25_000 =
                // 50%, and the product stays within Int at 2_500_000.
                binding?.cleanStatusProgressText?.text = "${value.toInt() * 100 / 25_000}%"
            }, 0L, {
                binding?.animation?.setAnimation(searchCleaner)
                binding?.animation?.playAnimation()
                // The analysis is over: the list is prepared and shown once the activity reports
                // the function finished.
                FragmentBindingTask(searchCleaner, this).invoke()
                getMainActivity()?.onCleanCompleted()
            })
            countDownTimer?.start()
        } else {
            // Records why the animation could not start, including the added, binding and resumed
            // states.
            Analytics.getInstance().logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "MemoryAnalysisFragment",
                    "isAdded" to isAdded,
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed,
                )
            )
        }

        return rootBinding.root
    }

    // Always returns true, so the back press is consumed here in both cases.
    override fun handleBackPressed(): Boolean {
        if (isActionDialogShown) {
            closeWithResult(CleanExitReason.ON_BACK_PRESSED)
            return true
        }
        // Outside the animation phase back pops one step of the browser history.
        sectionHistoryBack()
        return true
    }

    override fun onDestroyView() {
        // Stops background work and the timer first so that none of it calls back into a view that
        // is about to go.
        animationJob?.cancel()
        countDownTimer?.reset()
        loadJob?.cancel()
        viewModel.openFileEvents.removeObservers(this)
        viewModel.dismissEvents.removeObservers(this)

        // The ad views are reached through the binding, so they are hidden before it is set to
        // null.
        binding?.let { d ->
            NativeAdManager.hide(d.loaderNative)
            NativeAdManager.hide(d.listNative)
            NativeAdManager.hide(d.centerInfoNativeAd)
        }

        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen during the analysis counts as an exit, reported only once thanks to
        // isClosed.
        if (isActionDialogShown && !isClosed) {
            closeWithResult(CleanExitReason.ON_BACK_STACKED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects the selected count only while the view is started and resumes collecting
            // when it starts again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedCount.collect { count ->
                    binding?.selectedItemsCount?.text = count.toString()
                }
            }
        }

        runWithBinding { d ->
            d.backBtn.setOnClickListener(
                SafeClickListener {
                    sectionHistoryBack()
                }
            )
        }
        runWithBinding { d ->
            d.deselectAll.setOnClickListener(
                SafeClickListener {
                    adapter?.deselectAll()
                }
            )
        }
        runWithBinding { d ->
            d.selectAll.setOnClickListener(
                SafeClickListener {
                    adapter?.selectAll()
                }
            )
        }
        runWithBinding { d ->
            d.deleteSelected.setOnClickListener(
                SafeClickListener {
                    viewModel.deleteSelected()
                }
            )
        }
        runWithBinding { d ->
            d.actionBtn.setOnClickListener(
                SafeClickListener {
                    viewModel.onActionClick()
                }
            )
        }
    }

    /** Builds the adapter if needed and shows it, with the path, in the current view. */
    private fun attachAdapter() {
        createAdapter()
        binding?.recycler?.adapter = adapter
        binding?.memoryPath?.text = viewModel.path.value
    }

    // Returns at once when an adapter exists; otherwise it starts from the current sections or an
    // empty list.
    fun createAdapter() {
        if (
            adapter != null
        ) {
            return
        }

        adapter =
            MemoryAnalysisAdapter(
                viewModel.sectionsData.value ?: ArrayList(),
                viewLifecycleOwner,
                ::handleItemAction,
                ::setProgressVisible,
                { loadNativeAds() },
            )
    }

    // Without storage access a tap does nothing; with it, action type 1 opens a section, 2 runs
    // the item's own action and 3 handles a file or folder.
    fun handleItemAction(mli: MemoryListItem) {
        if (viewModel.hasStorageAccess()) {
            busyCount++

            when (mli.action.type) {
                // Types 1 and 2 cast without checking, so an item of another class throws here.
                1 -> showSection(mli as MemorySectionItem)
                2 -> (mli as MemoryItemAction).handleAction()
                3 -> if (mli is MemoryFileItem) {
                    val file = mli.file
                    // java.io.File.listFiles returns null for a regular file, so this branch
                    // covers plain files, while an empty folder matches neither branch and only
                    // triggers the refresh.
                    if (file.isFile && (file.listFiles()?.size ?: 0) == 0) {
                        // Undoes the increment above, since a dialog opens instead of a folder.
                        busyCount--
                        getMainActivity()?.showDialog(150L, R.id.content, R.id.actionDialog, 50L, true)
                        runWithBinding { d ->
                            d.actionDialog.name.text = file.name
                            d.actionDialog.size.text = SizeFormatter.asBytes(file.length())
                        }
                        runWithBinding { d ->
                            d.actionDialog.close.setOnClickListener(
                                SafeClickListener {
                                    // Closing only hides the dialog view; nothing else changes.
                                    binding?.actionDialog?.root?.visibility = View.GONE
                                }
                            )
                            d.actionDialog.open.setOnClickListener(
                                SafeClickListener {
                                    viewModel.openFile(file)
                                }
                            )
                            d.actionDialog.delete.setOnClickListener(
                                SafeClickListener {
                                    binding?.actionDialog?.root?.visibility = View.GONE
                                    // The dialog is hidden before the ViewModel deletes the item.
                                    viewModel.deleteItem(mli)
                                }
                            )
                        }
                    } else if ((file.listFiles()?.size ?: 0) > 0) {
                        openMemoryFile(mli)
                    }
                }
            }

            // Runs after every handled action, including the dialog case.
            viewModel.refreshSections()
        }
    }

    // Clears the loader and centre ad slots and puts the native ad in the list slot.
    fun loadNativeAds() {
        runWithBinding { d ->
            NativeAdManager.hide(d.loaderNative)
            NativeAdManager.hide(d.centerInfoNativeAd)
            NativeAdManager.show(d.listNative, viewLifecycleOwner, context, AdPlacement.MEMORY_ANALYSIS_LIST, null)
        }
    }

    // Shows a section's items, pushes it onto the history and scrolls to the top.
    fun showSection(vo: MemorySectionItem) {
        runWithBinding { d ->
            d.title.text = getString(vo.name)
            d.memoryInfoContainer.visibility = View.GONE
            d.actionBtn.text = getString(R.string.next)
        }

        sectionHistory.add(vo)
        // Returns vo.items itself; only the click handlers of its items are replaced in place,
        // kind 2 toggling selection and kind 1 stepping back.
        val filteredData = vo.items.also {
            for (mli in it) {
                when (mli.kind) {
                    2 -> mli.handleAction = { viewModel.toggleSelection(mli) }
                    1 -> mli.handleAction = { sectionHistoryBack() }
                }
            }
        }
        adapter?.updateItems(filteredData.toMutableList())
        adapter?.notifyDataSetChanged()

        runWithBinding { d ->
            d.recycler.scrollToPosition(0)
        }
    }

    // Marks the button as Finish and asks the ViewModel to open the folder off the main thread.
    fun openMemoryFile(mfi: MemoryFileItem) {
        runWithBinding { d ->
            d.actionBtn.text = getString(R.string.finish)
        }

        // A new scope is made for each call, and loadJob keeps only the latest one for cancelling
        // in onDestroyView.
        // The folder becomes the last step of the history, once, so back returns to the level above.
        if (sectionHistory.lastOrNull() !== mfi) sectionHistory.add(mfi)
        val scope = CoroutineScope(Dispatchers.IO)
        loadJob = scope
        scope.launch {
            isLoading = true
            // The folder work runs on the Default pool, while the scope itself uses IO.
            withContext(Dispatchers.Default) { viewModel.openFolder(mfi) }
            isLoading = false
        }
    }

    // Pops one step and shows the level above. With [S, F1, F2], F2 is removed and F1 reopened
    // without a second push; with [S, F1], F1 is removed and S is removed and re-added by
    // showSection; with [S], the stack empties and the storage list returns.
    fun sectionHistoryBack() {
        // Going back with an empty history leaves the screen.
        if (sectionHistory.isEmpty()) {
            viewModel.navigateBack()
            return
        }
        sectionHistory.removeAt(sectionHistory.size - 1)
        // The level above is shown again: the parent folder, the section, or the storage list.
        when (val last = sectionHistory.lastOrNull()) {
            is MemoryFileItem -> openMemoryFile(last)
            is MemorySectionItem -> {
                // showSection pushes the section again, so it is removed here to avoid a
                // duplicate.
                sectionHistory.removeAt(sectionHistory.size - 1)
                showSection(last)
            }
            else -> {
                runWithBinding { d ->
                    d.title.text = getString(R.string.memory_analysis)
                    d.memoryInfoContainer.visibility = View.VISIBLE
                    d.actionBtn.text = getString(R.string.next)
                }
                // Posts a fresh copy of the sections as the list, which the sectionsData observer
                // then puts in the adapter.
                viewModel.sectionsData.value = ArrayList(viewModel.sections)
                viewModel.refreshSummary()
            }
        }
    }

    fun closeWithResult(
        result: CleanExitReason
    ) {
        // Stops the timer and animation before the activity is told, so no progress update follows
        // the exit.
        countDownTimer?.pause()
        runWithBinding { d ->
            d.animation.cancelAnimation()
        }
        isClosed = true
        getMainActivity()?.onCleanExit(result)
    }

    /** Back to the start of the browser: no steps are open. */
    fun resetAnalysisState() {
        sectionHistory.clear()
        // Back to the starting value, so open-file events pass the check again.
        busyCount = 1
    }

    // Called by the adapter to show or hide the action buttons.
    fun setProgressVisible(visible: Boolean) {
        runWithBinding { d ->
            d.actionsContainer.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Runs [block] only while the binding exists and the view lifecycle is not destroyed;
     * failures and skipped updates are logged and reported to analytics.
     */
    private inline fun runWithBinding(block: (FragmentMemoryAnalysisBinding) -> Unit) {
        val fragmentName = MemoryAnalysisFragment::class.java.simpleName
        // Reading the binding is wrapped so that a failing getter is logged and treated as no
        // binding.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in $fragmentName", e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to fragmentName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e),
                )
            )
            null
        }
        // viewLifecycleOwner throws when there is no view, so its presence is checked before
        // reading the lifecycle.
        val viewPresent = view != null
        if (currentBinding != null && viewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                // An exception from the block is logged and reported instead of being thrown, so
                // the caller carries on.
                try {
                    block(currentBinding)
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in $fragmentName", e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to fragmentName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        )
                    )
                }
            } else {
                // Also reached when the lifecycle state could not be read, reported as
                // UNAVAILABLE.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in $fragmentName")
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to fragmentName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE"),
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in $fragmentName"
            )
            // Here either the binding or the view is missing; the state is read only when a view
            // exists.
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
                    "lifecycle_state" to lifecycleState,
                )
            )
        }
    }
}
