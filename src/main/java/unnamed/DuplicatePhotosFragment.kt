/*
 * Runs a duplicate-photo cleaning screen. When the view is first created, it starts a background
 * scan through the view model and plays a 60-second search animation, then lists the duplicate
 * groups in a RecyclerView. The delete button checks the selection against a free daily count and
 * then plays a 25-second removal animation that deletes the files. When an animation ends, the
 * result goes to the activity, and showCleanResult shows the totals. The count `mode` is read from
 * shared preferences in onPrepare and written back after each removal; backEnabled marks an
 * animation as running.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import java.io.File
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DuplicatePhotosFragment : BaseFragment() {
    /**
     * Holds the views built in onCreateView. It is null before onCreateView and again after
     * onDestroyView, so view updates go through withBinding or null checks.
     */
    var binding: DuplicatePhotosBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: DuplicatePhotosViewModel
    /**
     * Becomes true when showLoading starts and false in the animator's end block. While it is
     * true, back and onPause end the run through finishWithReason instead of navigating.
     */
    private var backEnabled = false
    // Photos removed today by a free user, at most 10.
    var mode = 0
    /**
     * finishWithReason sets this to true, and a UiEventTypeB event sets it back to false. onPause
     * only calls finishWithReason while it is false, so one run reports one exit.
     */
    private var resultShown = false

    private var scopeJob: CoroutineScope? = null

    var adapter: DuplicateSetAdapter? = null
    /**
     * Set by setParams. It is only read in showLoading, to log push_start with the notification's
     * name, type and action.
     */
    private var triggerNotification: PushData? = null
    /**
     * A new animator is built on each showLoading call. It is reset on exit and when the view is
     * destroyed, and restarted by UiEventTypeB.
     */
    private var animationController: CustomValueAnimator? = null

    // Runs the block only while the binding exists and the view lifecycle is alive; every skip or failure is reported.
    private fun withBinding(block: DuplicatePhotosBinding.() -> Unit) {
        // A failure while reading binding is logged and turns into null, so the call falls through
        // to the skip branch below.
        val current = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + DuplicatePhotosFragment::class.java.simpleName, e)
            Analytics.getInstance().logEvent(
                "binding_getter_error", mapOf(
                    "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = view != null
        if (current != null && viewPresent) {
            // The lifecycle lookup is guarded as well. If it fails, state is null and the block is
            // skipped as if the view were destroyed.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // Only DESTROYED (or an unknown state) is rejected. CREATED, STARTED and RESUMED all
            // run the block.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // An exception inside the block is logged and swallowed. Any views already
                    // changed stay changed, and the caller carries on.
                    current.block()
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + DuplicatePhotosFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error", mapOf(
                            "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                Log.w(
                    "BaseFragment",
                    "withBinding skipped (lifecycle destroyed) in " + DuplicatePhotosFragment::class.java.simpleName
                )
                Analytics.getInstance().logEvent(
                    "binding_update_skipped", mapOf(
                        "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.d(
                "BaseFragment",
                "withBinding skipped (binding=${current != null}, viewPresent=$viewPresent) in " +
                        DuplicatePhotosFragment::class.java.simpleName
            )
            // The state reported to analytics is NO_VIEW when there is no view, and UNAVAILABLE
            // when reading the lifecycle throws.
            val state = if (viewPresent) {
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
                    "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                    "binding_null" to (current == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to state
                )
            )
        }
    }

    /**
     * Switches to the final summary. It shows the deleted count and freed size kept by the
     * adapter, hides the progress and list, shows the result panel with its ad, tells the activity
     * the clean finished, and turns the action button into Next, which navigates back.
     */
    fun showCleanResult() {
        withBinding {
            sizeInfoContainer.visibility = View.VISIBLE
            selectAll.visibility = View.GONE
            foundItemsCount.text = "${getLocalizedString(R.string.deleted)}: ${adapter?.deletedCount} " +
                    getLocalizedString(R.string.items)
            // The freed size falls back to 0 bytes when there is no adapter.
            foundItemsSize.text = "${getLocalizedString(R.string.freed)}: " +
                    SizeFormatter.format(adapter?.freedSize ?: 0L)
            autoSelectHint.root.visibility = View.GONE
            progressContainer.visibility = View.GONE
            animation.visibility = View.GONE
            setLoaderVisible(true)
            getMainActivity()?.onCleanCompleted()
            freedSize.text = "${getLocalizedString(R.string.by_removing_duplicates_you_have_freed)} " +
                    SizeFormatter.format(adapter?.freedSize ?: 0L)
            recyclerContainer.visibility = View.GONE
            generalContentBtns.visibility = View.GONE
            standardBtns.visibility = View.VISIBLE
            standardContBtn.visibility = View.GONE
            standardActionBtn.text = getLocalizedString(R.string.next)
            standardActionBtn.setOnClickListener(SafeClickListener {
                navigateBack()
            })
        }
    }

    fun setupAdapter() {
        // Only the first call builds the adapter, from the groups present at that moment (an empty
        // list when none). Later calls, including every duplicateGroups emission, only attach the
        // existing adapter to the current list.
        if (adapter != null) {
            // The identity check skips reassigning the adapter when the recycler already holds
            // this one.
            withBinding { if (recycler.adapter !== adapter) recycler.adapter = adapter }
            return
        }
        adapter = DuplicateSetAdapter(
            viewModel.duplicateGroups.value ?: ArrayList(),
            {
                withBinding {
                    foundItemsCount.text = "${adapter?.deletedCount} ${getLocalizedString(R.string.items)}"
                    foundItemsSize.text = SizeFormatter.format(adapter?.freedSize ?: 0L)
                }
            },
            { position: Int ->
                withBinding {
                    recycler.smoothScrollToPosition(position)
                }
            }
        )
        withBinding { recycler.adapter = adapter }
    }

    fun requestPhotoPermission() {
        // Both continue buttons call this. It hands the DUPLICATE_PHOTOS config and the activity
        // to FunctionStarter.
        FunctionStarter(
            FunctionConfig.DUPLICATE_PHOTOS, getMainActivity(),
        ).start()
    }

    fun observeEvents() {
        // Posts a ViewEvent for PremiumScreen to the view model. The premium hint, the free
        // counter and the limit dialog's exit button all use it.
        val seenEvent = ViewEvent(PremiumScreen(), true)
        viewModel.navigationEvents.post(seenEvent)
    }

    fun finishWithReason(reason: CleanExitReason) {
        // Stops the progress animator and pauses Lottie but keeps their state. A later
        // UiEventTypeB can resume both, and backEnabled stays true.
        animationController?.reset()
        withBinding {
            animation.pauseAnimation()
        }
        resultShown = true
        getMainActivity()?.onCleanExit(reason)
    }

    fun setLoaderVisible(show: Boolean) {
        // Shows or hides the result panel together with its native ad for the
        // DUPLICATE_PHOTOS_RESULT placement, so the ad is never left loaded behind a hidden panel.
        withBinding {
            centerInfo.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                NativeAdManager.show(
                    centerInfoNativeAd,
                    viewLifecycleOwner,
                    context,
                    AdPlacement.DUPLICATE_PHOTOS_RESULT,
                    null
                )
            } else {
                NativeAdManager.hide(centerInfoNativeAd)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showAnimation(status: Int) {
        // Fed by the view model's animationState. The update is launched on lifecycleScope, so it
        // runs on the main thread. If the fragment is not added or has no binding, only an error
        // event is logged.
        if (isAdded && binding != null) {
            lifecycleScope.launch {
                // The status is stored in mode, the same field that showLoading and
                // onDeleteClicked use as today's removal count.
                mode = status
                withBinding {
                    cleanStatusProgressBar.progress = status
                    cleanStatusProgressText.text = "$status%"
                }
            }
            return
        }
        Analytics.getInstance().logEvent(
            "error_show_animation", mapOf(
                "fragment" to "DuplicatePhotosFragment",
                "isAdded" to isAdded,
                "binding" to if (binding == null) "null" else "not_null",
                "isResumed" to isResumed
            )
        )
    }

    /**
     * Starts the scan (search_cleaner, 60 s) or the removal (trash, 25 s) animation. Removal
     * deletes the selected photos and counts them against today's free limit. When the animation
     * ends, the activity hands the result to BindingUpdateCallback.
     */
    fun showLoading(animationRes: Int) {
        // Set before the binding check, so it is true even when this method returns early.
        backEnabled = true
        val binding = binding ?: return
        val push = triggerNotification
        // The push event is logged only for the search animation opened from a notification.
        if (animationRes == R.raw.search_cleaner && push != null) {
            Analytics.getInstance().logEvent(
                "push_start",
                mapOf("push_name" to push.name, "push_type" to push.type, "push_action" to push.action.action)
            )
        }
        if (animationRes == R.raw.search_cleaner) {
            // The start event name depends on canScan: it is fake_dphotos_start when canScan
            // returns false. The full animation still plays either way.
            trackProgress(if (viewModel.canScan()) "dphotos_start" else "fake_dphotos_start")
        } else if (animationRes == R.raw.trash) {
            trackProgress("dphotos_clean")
            // The trash hint appears only when the delete mode moves files to the trash.
            if (ThemeHelper.getDeleteMode(getSafeContext()) == ThemeHelper.DeleteMode.MoveToTrash) {
                binding.trashManagerHint.root.visibility = View.VISIBLE
            }
        }
        // An interstitial ad load is requested each time either animation starts.
        MediationWaterfall.get().loadAd(AdFormat.INTER, getMainActivity())
        binding.progressContainer.visibility = View.VISIBLE
        binding.centerInfo.visibility = View.GONE
        binding.sizeInfoContainer.visibility = View.GONE
        binding.standardBtns.visibility = View.GONE
        binding.generalContentBtns.visibility = View.GONE
        binding.recyclerContainer.visibility = View.GONE
        binding.autoSelectHint.root.visibility = View.GONE
        binding.animation.visibility = View.VISIBLE
        binding.animation.setAnimation(animationRes)
        binding.animation.playAnimation()
        // This value is both the progress bar maximum and the timer length.
        val duration = if (animationRes == R.raw.search_cleaner) 60000 else 25000
        binding.cleanStatusProgressBar.progress = 0
        // Example: for the search animation the max is 60000, so an animator value of 30000 fills
        // half the bar.
        binding.cleanStatusProgressBar.max = duration
        // Labels stay empty without storage access.
        var labels: List<String> = emptyList()
        if (viewModel.canScan()) {
            if (animationRes == R.raw.search_cleaner) {
                // Uses the paths of the top-level entries of external storage, at most 500. A
                // thrown error or a null listing leaves the labels empty.
                labels = runCatching {
                    File(Environment.getExternalStorageDirectory().path).listFiles()?.map { it.path }?.take(500)
                }.getOrNull() ?: emptyList()
            } else {
                // The selection is read before deleting. Its sizes and count are added to the
                // adapter's totals, which showCleanResult later displays.
                val selected = viewModel.selectedItems()
                adapter?.let { a ->
                    a.freedSize += selected.sumOf { it.size }
                    a.deletedCount += selected.size.toLong()
                }
                // The count grows by the photos removed and is capped at 10 before it is saved.
                mode = (mode + selected.size).coerceAtMost(10)
                getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).edit()
                    .putInt(DAILY_DUPLICATES_LIMIT_KEY, mode).apply()
                // The deleted paths also become the labels shown during the trash animation.
                viewModel.deleteFiles(getSafeContext(), selected.map { it.path })
                labels = selected.map { it.path }.take(500)
            }
        }
        // Milliseconds each label stays on screen, at least 1; with no labels, the whole duration.
        val step = if (labels.isNotEmpty()) ceil(duration.toDouble() / labels.size).toInt().coerceAtLeast(1) else duration
        // The lambda captures lastIndex, so each label is written once as the index moves forward,
        // not on every tick.
        var lastIndex = -1
        animationController = CustomValueAnimator(this, duration.toLong(), { value: Long ->
            withBinding {
                cleanStatusProgressBar.progress = value.toInt()
                // Integer percent: a value of 12500 out of 25000 shows 50%.
                cleanStatusProgressText.text = "${value * 100 / duration}%"
                val index = (value / step).toInt()
                // With no labels, nothing is written, and searchStatus keeps its current text.
                if (index != lastIndex && index < labels.size) {
                    lastIndex = index
                    searchStatus.text = labels[index]
                }
            }
        }, 0L) {
            // The end block clears backEnabled before handing off the result, so back then
            // navigates away instead of aborting.
            backEnabled = false
            withBinding { progressContainer.visibility = View.GONE }
            showLoadingAnimation(animationRes)
        }
        animationController?.start()
    }

    /** Hands the result of the finished animation to BindingUpdateCallback through the activity. */
    fun showLoadingAnimation(animationRes: Int) {
        getMainActivity()?.runWithCallback(BindingUpdateCallback(animationRes, this))
    }

    /**
     * With nothing selected, copies are auto-selected up to today's free quota of 10. A free user
     * may remove only a non-empty selection within the quota; otherwise the limit dialog opens.
     */
    fun onDeleteClicked() {
        if (viewModel.selectedItems().isEmpty()) {
            // Remaining free quota. Example: with mode 7, up to 3 copies are auto-selected.
            var limit = 10 - mode
            // Once the quota is used up, nothing is auto-selected, so the selection stays empty.
            // Auto-selection runs for premium users too.
            adapter?.takeIf { limit > 0 }?.let { a ->
                for (set in a.items) {
                    // The first photo of each set is left unselected. The other copies are
                    // selected in order across sets until the quota runs out. Example: with a
                    // quota of 3 and sets holding 2 and 4 extra copies, both of the first set and
                    // one of the second are selected.
                    set.head?.selected = false
                    for (child in set.rest) {
                        if (limit > 0) {
                            --limit
                            child.selected = true
                        }
                    }
                }
                // The selection flags were changed directly on the items, so the view model
                // recounts them and the whole list is redrawn.
                viewModel.updateSelection()
                a.notifyDataSetChanged()
            }
        }
        val selected = viewModel.selectedItems().size
        // A free user is stopped when the total would pass 10 or nothing is selected. Example:
        // mode 8 plus 3 selected makes 11, so the dialog opens.
        if (!App.isPremium() && (mode + selected > 10 || selected == 0)) {
            val activity = getMainActivity() ?: return
            // The same call with false closes the dialog; both dialog buttons use it that way.
            activity.showDialog(150L, R.id.mainActivityContent, R.id.limitPremiumDialog, 50L, true)
            activity.binding.limitPremiumDialog.apply {
                // The title is formatted with the remaining quota (10 - mode) and the daily cap of
                // 10.
                title.text = activity.getString(R.string.duplicate_limit_reached).format(10 - mode, 10)
                btnExit.setOnClickListener(SafeClickListener {
                    activity.showDialog(150L, R.id.mainActivityContent, R.id.limitPremiumDialog, 50L, false)
                    observeEvents()
                })
                btnCancel.setOnClickListener(SafeClickListener {
                    activity.showDialog(150L, R.id.mainActivityContent, R.id.limitPremiumDialog, 50L, false)
                })
            }
            return
        }
        // Only a selection that passes the checks reaches the removal animation.
        showLoading(R.raw.trash)
    }

    fun getLocalizedString(stringRes: Int): String {
        return getSafeContext().getString(stringRes)
    }

    override fun handleBackPressed(): Boolean {
        // The return value is true in both branches, so the fragment consumes every back press.
        if (backEnabled) {
            finishWithReason(CleanExitReason.ON_BACK_PRESSED)
        } else {
            navigateBack()
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a FrameLayout for the binding cast below to work.
        val rootView = inflater.inflate(R.layout.fragment_duplicate_photos, container, false)

        // Looks up a required child view; a missing one fails with its resource name.
        fun <T : View> findRequired(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                )

        val animation = findRequired<LottieAnimationView>(R.id.animation)
        val autoSelectHint = AutoSelectHintBinding.bind(findRequired(R.id.autoSelectHint))
        val backBtn = findRequired<ImageView>(R.id.backBtn)
        val centerInfo = findRequired<RelativeLayout>(R.id.centerInfo)
        val centerInfoIcon = findRequired<ImageView>(R.id.centerInfoIcon)
        val centerInfoMessage = findRequired<TextView>(R.id.centerInfoMessage)
        val centerInfoNativeAd = NativeAdBinding.bind(findRequired(R.id.centerInfoNativeAd))
        val cleanStatusProgressBar = findRequired<ProgressBar>(R.id.cleanStatusProgressBar)
        val cleanStatusProgressText = findRequired<TextView>(R.id.cleanStatusProgressText)
        // Lookups whose result is discarded still make inflation fail early, with the resource
        // name, if the layout lacks that view.
        findRequired<RelativeLayout>(R.id.content)
        val foundItemsCount = findRequired<TextView>(R.id.foundItemsCount)
        val foundItemsSize = findRequired<TextView>(R.id.foundItemsSize)
        val freeCleaningCounterContainer = findRequired<LinearLayout>(R.id.freeCleaningCounterContainer)
        val freedSize = findRequired<TextView>(R.id.freedSize)
        val generalActionBtn = findRequired<TextView>(R.id.generalActionBtn)
        val generalContBtn = findRequired<TextView>(R.id.generalContBtn)
        val generalContentBtns = findRequired<LinearLayout>(R.id.generalContentBtns)
        findRequired<LinearLayout>(R.id.headerContent)
        findRequired<TextView>(R.id.hintContinueSetup)
        findRequired<TextView>(R.id.hintDescription)
        findRequired<LinearLayout>(R.id.hints)
        val limitsTodayCounter = findRequired<TextView>(R.id.limitsTodayCounter)
        findRequired<ConstraintLayout>(R.id.loaderAnimationContainer)
        NativeAdBinding.bind(findRequired(R.id.loaderNative))
        val noPermHeadLogo = findRequired<ImageView>(R.id.noPermHeadLogo)
        val noPermissionsHint = NoPermissionsHintBinding(findRequired<LinearLayout>(R.id.noPermissionsHint))
        val permRequestHint = findRequired<LinearLayout>(R.id.permRequestHint)
        val premiumHintContainer = findRequired<LinearLayout>(R.id.premiumHintContainer)
        val progressContainer = findRequired<LinearLayout>(R.id.progressContainer)
        val recycler = findRequired<RecyclerView>(R.id.recycler)
        val recyclerContainer = findRequired<NestedScrollView>(R.id.recyclerContainer)
        findRequired<TextView>(R.id.removeForeverBtn)
        val searchStatus = findRequired<TextView>(R.id.searchStatus)
        val selectAll = findRequired<ImageView>(R.id.selectAll)
        val sizeInfoContainer = findRequired<LinearLayout>(R.id.sizeInfoContainer)
        val standardActionBtn = findRequired<TextView>(R.id.standardActionBtn)
        val standardBtns = findRequired<LinearLayout>(R.id.standardBtns)
        val standardContBtn = findRequired<TextView>(R.id.standardContBtn)
        findRequired<LinearLayout>(R.id.startCleanBtn)
        findRequired<TextView>(R.id.title)
        val trashManagerHint = TrashManagerHintBinding(findRequired<LinearLayout>(R.id.trashManagerHint))

        // The binding is assigned before the observers and showLoading run, because they read it.
        binding = DuplicatePhotosBinding(
            rootView as FrameLayout, animation, autoSelectHint,
            backBtn, centerInfo, centerInfoIcon, centerInfoMessage, centerInfoNativeAd, cleanStatusProgressBar,
            cleanStatusProgressText, foundItemsCount, foundItemsSize, freeCleaningCounterContainer, freedSize,
            generalActionBtn, generalContBtn, generalContentBtns, limitsTodayCounter, noPermHeadLogo,
            noPermissionsHint, permRequestHint, premiumHintContainer, progressContainer, recycler,
            recyclerContainer, searchStatus, selectAll, sizeInfoContainer, standardActionBtn,
            standardBtns, standardContBtn, trashManagerHint
        )

        // Every emission calls setupAdapter, but only the first call builds the adapter.
        viewModel.duplicateGroups.observe(viewLifecycleOwner) {
            setupAdapter()
        }

        viewModel.animationState.observe(viewLifecycleOwner) {
            showAnimation(it)
        }

        viewModel.loaderVisible.observe(viewLifecycleOwner) {
            // The emitted value is ignored: any emission shows the result panel.
            setLoaderVisible(true)
        }

        // The initial visibility comes from App.isPremium(). Only the premium hint is updated
        // later, by the foregroundState observer below.
        binding?.let {
            it.premiumHintContainer.visibility =
                if (!App.isPremium()) View.VISIBLE else View.GONE
        }

        binding?.let {
            it.freeCleaningCounterContainer.visibility =
                if (!App.isPremium()) View.VISIBLE else View.GONE
        }

        binding?.premiumHintContainer?.setOnClickListener(SafeClickListener {
            observeEvents()
        })
        binding?.freeCleaningCounterContainer?.setOnClickListener(SafeClickListener {
            observeEvents()
        })
        lifecycleScope.launch {
            App.foregroundState.observe(viewLifecycleOwner) { premium ->
                // The premium hint follows the premium status.
                binding?.premiumHintContainer?.visibility = if (premium != true) View.VISIBLE else View.GONE
            }
        }

        // The flag is read and then set on the view model, so the scan and the search animation
        // start once per view model, not again when the view is recreated.
        val scanStarted = viewModel.scanStarted
        viewModel.scanStarted = true

        if (!scanStarted) {
            lifecycleScope.launch {
                // The scan runs on the IO dispatcher. When canScan is false, it returns without
                // scanning or building the adapter, while the search animation still plays.
                lifecycleScope.launch(Dispatchers.IO) {
                    if (!viewModel.canScan()) {
                        return@launch
                    }
                    viewModel.scanDuplicates(getSafeContext())
                    withContext(Dispatchers.Main) {
                        // setupAdapter touches views, so it is moved back to the main thread after
                        // the scan finishes.
                        setupAdapter()
                    }
                }
            }
            // Runs right away, without waiting for the scan launched above.
            showLoading(R.raw.search_cleaner)
        }

        // Not null here, because the binding was assigned above.
        return binding!!.root
    }

    override fun onDestroyView() {
        scopeJob?.cancel(null)
        // Stops the animator first so its callbacks no longer fire; withBinding would skip them
        // anyway once the binding is cleared.
        animationController?.reset()
        viewModel.duplicateGroups.removeObservers(this)
        viewModel.animationState.removeObservers(this)
        viewModel.loaderVisible.removeObservers(this)
        // The native ad of the result is released with the view.
        NativeAdManager.hide(binding?.centerInfoNativeAd)
        super.onDestroyView()
        // Cleared after super, so any later withBinding call skips its block and logs the skip.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving during an unfinished animation reports ON_BACK_STACKED once. resultShown blocks
        // repeats until the run is resumed.
        if (backEnabled && !resultShown) {
            finishWithReason(CleanExitReason.ON_BACK_STACKED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes when it is started
            // again, so events are only handled while visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect {
                    when (it) {
                        is BaseViewModel.MemoryEvent.UiEventTypeB -> {
                            withBinding {
                                // Resumes both the Lottie animation and the progress animator.
                                // Clearing resultShown lets a later pause end the run again.
                                animation.resumeAnimation()
                            }
                            resultShown = false
                            animationController?.start()
                        }

                        is BaseViewModel.MemoryEvent.ViewStateDone -> {
                            // Any other event type is ignored.
                            navigateBack()
                        }

                        else -> {}
                    }
                }
            }
        }

        // The click listeners are attached here, after onCreateView has built the binding.
        binding?.backBtn?.setOnClickListener(SafeClickListener {
            handleBackPressed()
        })
        binding?.selectAll?.setOnClickListener(SafeClickListener {
            adapter?.selectAll()
        })
        binding?.generalContBtn?.setOnClickListener(SafeClickListener {
            requestPhotoPermission()
        })
        binding?.generalActionBtn?.setOnClickListener(SafeClickListener {
            onDeleteClicked()
        })
        binding?.standardContBtn?.setOnClickListener(SafeClickListener {
            requestPhotoPermission()
        })
    }

    override fun onPrepare() {
        // Uses the fragment's own store with the injected factory, so onPreAttach must have
        // injected the factory first. onCreateView then needs this viewModel.
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[DuplicatePhotosViewModel::class.java]
        // Restores the saved count, defaulting to 0, before the screen uses it.
        mode = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).getInt(DAILY_DUPLICATES_LIMIT_KEY, 0)
    }

    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun setParams(params: Map<String, Any?>) {
        // All params are kept, but only the notification key is acted on here.
        this.params = params
        params.forEach {
            when (it.key) {
                "CLICKED_TRIGGER_NOTIFICATION" -> {
                    // A null value keeps the previous notification. A non-null value must be a
                    // PushData, or the cast throws.
                    if (it.value != null) {
                        triggerNotification = it.value as PushData
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The shared-preferences key for the saved count. onPrepare reads it and showLoading
         * writes it, in INTERNAL_PREFERENCES.
         */
        const val DAILY_DUPLICATES_LIMIT_KEY = "DAILY_DUPLICATES_LIMIT_KEY"
    }
}
