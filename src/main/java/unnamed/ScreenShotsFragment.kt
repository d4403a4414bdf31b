/*
 * Runs the screenshots screen: on view creation it wires the grid and buttons, starts loading the
 * screenshots and plays the scan animation. The view model holds the list and the selection, and
 * the fragment observes both. It moves the screen between the selection, not-found and deleted
 * states, each of which returns early once the view is gone. Deleting starts the trash animation
 * and a deletion in the view model. Close and Next leave through routeReturnFlow, and back is
 * blocked while backPressEnabled is true.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The screenshots screen: a scan with the 25 s progress animation (ScreenshotLoadTask,
 * BindingUpdater3, BindingUpdateAction3), the list to select from, deletion, and the result or
 * "you don't have screenshots" (FragmentBindingUpdate).
 */
class ScreenShotsFragment : BaseFragment() {

    /**
     * Filled by injection in onPreAttach and read in onPrepare, so those two must run in that
     * order.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: ScreenShotsViewModel

    @JvmField
    var binding: FragmentScreenShotsBinding? = null

    @JvmField
    var adapter: ScreenshotAdapter? = null

    /** True while the progress animation runs: back then does nothing. */
    @JvmField
    var backPressEnabled = false

    @JvmField
    var timer: CustomValueAnimator? = null

    @JvmField
    var loadJob: Job? = null

    /** The trigger notification that opened the screen, if any. */
    @JvmField
    var clickedNotification: PushData? = null

    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onPrepare() {
        viewModel = ViewModelProvider(this, viewModelFactory)[ScreenShotsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentScreenShotsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val listAdapter = ScreenshotAdapter { viewModel.updateSelection() }
        adapter = listAdapter
        // Three columns.
        b.recycler.layoutManager = GridLayoutManager(requireContext(), 3)
        b.recycler.adapter = listAdapter
        viewModel.items.observe(viewLifecycleOwner) { list ->
            if (listAdapter.totalSize == 0L) listAdapter.totalSize = list.sumOf { it.size }
            listAdapter.submitItems(list)
        }
        viewModel.selectedCount.observe(viewLifecycleOwner) { BindingUpdateFunction(this, 0).invoke(it) }
        b.closeButton.setOnClickListener(SafeClickListener { onCloseClick() })
        b.actionButton.setOnClickListener(SafeClickListener { onActionClick() })
        b.nextButton.setOnClickListener(SafeClickListener { onNextClick() })
        // The load starts before the animation, so data can come in while the animation plays.
        loadDataset()
        ScreenshotLoadTask(R.raw.search_cleaner, this).invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.reset()
        binding = null
    }

    override fun handleBackPressed(): Boolean = backPressEnabled

    fun loadDataset() {
        // The application context stays valid even if the activity goes away before the load ends.
        val context = getSafeContext().applicationContext
        loadJob = lifecycleScope.launch { viewModel.loadScreenshots(context) }
    }

    fun handleUpdateFailure() {
        routeReturnFlow()
    }

    fun onCloseClick() {
        // Ignored while backPressEnabled is true, just as back is.
        if (!backPressEnabled) routeReturnFlow()
    }

    fun onNextClick() {
        routeReturnFlow()
    }

    /**
     * Deletes the selection; with nothing selected, selects every screenshot first. Without access
     * it asks for it.
     */
    fun onActionClick() {
        // Without access nothing is deleted; the analytics event is logged and the access request
        // goes to the main activity, if there is one.
        if (!viewModel.hasAccess()) {
            Analytics.getInstance().logEvent("fake_screenshots_result_btn_next")
            requestStoragePermission()
            return
        }
        // With 5 screenshots and none selected, all 5 are selected and then deleted; with an empty
        // list the count stays 0 and the method returns.
        if ((viewModel.selectedCount.value ?: 0) == 0) {
            viewModel.items.value.orEmpty().forEach { it.selected = true }
            viewModel.updateSelection()
            if ((viewModel.selectedCount.value ?: 0) == 0) return
        }
        // The trash animation starts before the delete coroutine, so it plays while files are
        // removed.
        ScreenshotLoadTask(R.raw.trash, this).invoke()
        val context = getSafeContext().applicationContext
        loadJob = lifecycleScope.launch { viewModel.deleteSelected(context) }
    }

    fun requestStoragePermission() {
        getMainActivity()?.let { PermissionManager.requestAllFilesAccess(it) }
    }

    fun showSelectionState() {
        val b = binding ?: return
        b.loadingView.isVisible = false
        b.emptyState.isVisible = false
        b.contentView.isVisible = true
        b.resultsHeader.isVisible = true
        b.actionButton.isVisible = true
        b.nextButton.isVisible = false
        // Refreshes the selection display at once with the current count, treating a missing value
        // as 0.
        BindingUpdateFunction(this, 0).invoke(viewModel.selectedCount.value ?: 0)
    }

    /** Access given, but no screenshot found. */
    fun showNotFoundState() {
        val b = binding ?: return
        b.loadingView.isVisible = false
        b.contentView.isVisible = false
        b.actionButton.isVisible = false
        b.emptyState.isVisible = true
        b.emptyStateImage.setImageResource(R.drawable.no_permissions_action_screenshots)
        b.emptyStateTitle.setText(R.string.you_don_t_have_screenshots)
        // The empty panel is shared with showDeletedState, so the description that state fills in
        // is hidden here.
        b.emptyStateDescription.isVisible = false
        b.nextButton.isVisible = true
    }

    companion object {
        /** The freed-space result after a deletion. */
        @JvmStatic
        fun showDeletedState(fragment: ScreenShotsFragment) {
            val b = fragment.binding ?: return
            val adapter = fragment.adapter ?: return
            b.loadingView.isVisible = false
            b.contentView.isVisible = false
            b.actionButton.isVisible = false
            b.emptyState.isVisible = true
            b.emptyStateImage.setImageResource(R.drawable.freed)
            // The title reads as the you_freed text, a space and the formatted cleanedSize; the
            // description reads as deleted: N items.
            b.emptyStateTitle.text = fragment.getString(R.string.you_freed) + " " + SizeFormatter.format(adapter.cleanedSize)
            b.emptyStateDescription.isVisible = true
            b.emptyStateDescription.text = fragment.getString(R.string.deleted) + ": " + adapter.cleanedCount + " " +
                fragment.getString(R.string.items)
            b.nextButton.isVisible = true
        }

        /** The state before the "no screenshots" texts: only the empty panel. */
        @JvmStatic
        fun showLoadingState(fragment: ScreenShotsFragment) {
            val b = fragment.binding ?: return
            b.contentView.isVisible = false
            b.actionButton.isVisible = false
            b.emptyState.isVisible = true
        }
    }
}
