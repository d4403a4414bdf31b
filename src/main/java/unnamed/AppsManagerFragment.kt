/*
 * Runs the apps manager screen. onPreAttach injects the factory, onPrepare gets the view model,
 * onCreateView builds the binding and the count observers, and onViewCreated starts one load per
 * view model and then either plays the search animation or shows the list. showAnimation starts a
 * scan or clean run driven by a CustomValueAnimator, and the flags inProgress, backStackHandled
 * and resultPending decide how back, onPause and the uninstall result are handled. An uninstall
 * result updates the adapter's totals and removes the app from the list and from the shared cache.
 * Every view update goes through withBinding, which skips and logs the work once the view is gone.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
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
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.presentation.fragments.apps_manager.fillAppsManagerDataset
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedListFragment
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Apps manager screen. It scans user apps, lets the user select apps to delete, and plays a
 * progress animation during a scan or clean. A delete result arrives through onActivityResult.
 */
class AppsManagerFragment : BaseFragment() {
    /**
     * Filled by onPreAttach from the application's component and read by onPrepare.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Set in onPrepare. The adapter, the observers and every handler read it, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AppsManagerViewModel

    /**
     * Set at the end of onCreateView, so it is null before that and after onDestroyView.
     */
    @JvmField var binding: FragmentAppsManagerBinding? = null
    /**
     * Set when showAnimation starts a scan or clean. While it is true, back and onPause go through
     * handleBackEvent.
     */
    @JvmField var inProgress: Boolean = false
    /**
     * Set by handleBackEvent so that onPause reports leaving at most once.
     */
    @JvmField var backStackHandled: Boolean = false
    /**
     * While this is true, onPause does not report leaving. onActivityResult clears it.
     */
    @JvmField var resultPending: Boolean = false
    /**
     * Made by the first apps emission in onViewCreated. onDestroyView does not clear it, so a
     * recreated view reuses it, and showList attaches it to the new recycler.
     */
    @JvmField var adapter: AppsManagerAdapter? = null
    /**
     * The load launched in onViewCreated. It stays null when the view model was already loaded.
     */
    @JvmField var job: Job? = null
    /**
     * Filled by setParams from a push's params, and read by showAnimation when a scan starts.
     */
    var pushData: PushData? = null
    /**
     * The animator of the latest run, made by showAnimation.
     */
    @JvmField var animator: CustomValueAnimator? = null
    /**
     * Set only for a clean run, and read when the delete result arrives.
     */
    var pendingApps: ArrayList<AppInfo>? = null
    /**
     * showAnimation sets it to 0 for a clean, pointing at the first app of pendingApps;
     * onActivityResult reads the app at that index.
     */
    @JvmField var pendingIndex: Int? = null
    /**
     * One per fragment instance, passed to every dataset fill this fragment launches.
     */
    val dispatcher: DatasetMutex =
        DatasetMutex()

    /**
     * Always returns true, so the press counts as handled in both branches.
     */
    override fun handleBackPressed(): Boolean {
        if (inProgress) {
            handleBackEvent(CleanExitReason.ON_BACK_PRESSED)
        } else {
            // Outside a run, back leaves through the same route as the continue and Next buttons.
            routeReturnFlow()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Leaving is reported only while a run is in progress. An onPause that happens while a
        // delete result is awaited (resultPending) does not count as leaving. Once handleBackEvent
        // has set backStackHandled, leaving is not reported a second time.
        if (resultPending || !inProgress || backStackHandled) {
            return
        }
        // This reason marks leaving through onPause, while handleBackPressed passes
        // ON_BACK_PRESSED.
        handleBackEvent(CleanExitReason.ON_BACK_STACKED)
    }

    /**
     * The application must be an App, or the cast throws. Injection fills viewModelFactory.
     */
    override fun onPreAttach() {
        val application = requireActivity().application
        (application as App).component.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the uninstall request is handled here; any other result reaches super alone.
        if (requestCode == viewModel.uninstallRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The labelled run lets a missing pendingApps or pendingIndex skip only the
                // bookkeeping. resultPending is still cleared and the animator still resumed
                // below.
                run location@{
                    val apps: ArrayList<AppInfo>? = pendingApps
                    if (apps == null) {
                        return@location
                    }

                    val index: Int? = pendingIndex
                    if (index == null) {
                        return@location
                    }

                    // adapter is asserted non-null here, so a result arriving with no adapter set
                    // throws before anything is counted.
                    adapter!!.deletedCount++
                    val adp2: AppsManagerAdapter? = adapter
                    // Adds the size of the app at pendingIndex to the adapter's freed total. An
                    // index past the end of pendingApps throws.
                    adp2!!.freedBytes += apps[index].size
                    // Matched by package name, so every list entry for that package is removed.
                    viewModel.apps.value?.removeIf { it.packageName == apps[index].packageName }
                    // Drops the package from the shared user-app cache, so a later scan that reads
                    // that cache does not list it again.
                    UserAppsCache.removeAppInfo(
                        getSafeContext(),
                        apps[index].packageName
                    )
                    // removeIf changed the list in place and posted nothing to the apps observer,
                    // so the adapter is refreshed here.
                    adapter?.notifyDataSetChanged()
                }
            } else {
                // A delete that did not return RESULT_OK is shown as cancelled: the status text
                // changes, and both the progress text and the bar take the not-done colour.
                withBinding {
                    searchStatus.text = getString(R.string.deletion_canceled)

                    val count: TextView = cleanStatusProgressText
                    val resources: Resources = getResources()
                    count.setTextColor(resources.getColor(R.color.color_badge_notdone))
                    cleanStatusProgressBar.setProgressTintList(
                        ColorStateList.valueOf(
                            getResources().getColor(R.color.color_badge_notdone)
                        )
                    )
                }
            }
            // Runs for both outcomes, so onPause handles leaving normally again and the uninstall
            // dialog no longer counts as shown. The animator is resumed if one exists.
            resultPending = false
            App.isSystemDialogShowing = false
            animator?.resume()
        }
    }

    public override fun onDestroyView() {
        // Unless permission is known to be granted and no load is still running, loaded is reset
        // so the next onViewCreated starts a fresh load. A null value counts as not granted.
        if (viewModel.permissionState.value != true || job?.isActive == true) {
            viewModel.loaded = false
        }
        // Cancels the load launched in onViewCreated.
        job?.cancel(null)
        animator?.reset()
        viewModel.selectedCount.removeObservers(this)
        viewModel.progressState.removeObservers(this)
        viewModel.listState.removeObservers(this)
        viewModel.permissionState.removeObservers(this)

        // Ads are hidden while binding still holds their views. binding is cleared only after
        // super.onDestroyView, and from then on withBinding skips its blocks.
        val binding: FragmentAppsManagerBinding? = this.binding
        if (binding != null) {
            NativeAdManager.hide(binding.loaderNative)
            NativeAdManager.hide(binding.listNative)
            NativeAdManager.hide(binding.centerInfoNativeAd)
        }
        super.onDestroyView()
        this.binding = null
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Collection runs only while the view is at least STARTED. repeatOnLifecycle cancels it on
        // stop and restarts it on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                LifecycleState.STARTED
            ) { collectUiState(this@AppsManagerFragment) }
        }
        // The first emission makes the adapter and attaches it; later emissions only refresh the
        // rows.
        viewModel.apps.observe(viewLifecycleOwner) {
            if (adapter == null) {
                adapter = AppsManagerAdapter(this)
                binding?.recycler?.adapter = adapter
            }
            adapter?.notifyDataSetChanged()
        }

        // loaded is read and set true before launching. Recreating the view while a load is in
        // flight therefore does not start a second load, unless onDestroyView has reset the flag.
        val status = viewModel.loaded
        viewModel.loaded = true
        if (!status) {
            // The application context is passed, so the load holds that context rather than the
            // activity.
            val application = getSafeContext().applicationContext
            val lifecycleScope = viewLifecycleOwner.lifecycleScope
            // loadApps is called before the dataset fill. The job is kept so onDestroyView can
            // cancel it.
            job = lifecycleScope.launch {
                viewModel.loadApps(application)
                viewModel.fillAppsManagerDataset(application, dispatcher)
            }
            // A fresh load shows the search animation, while an already loaded view goes straight
            // to the list.
            showAnimation(R.raw.search_cleaner)
        } else {
            // An already loaded view model shows the list at once with no run, so inProgress stays
            // false and back goes straight to routeReturnFlow.
            showList()
        }
        withBinding {
            // The on-screen back button takes the same path as the system back press.
            backBtn.setOnClickListener(SafeClickListener { handleBackPressed() })
            // clearSelection changes the entries, and notifyDataSetChanged rebinds the check
            // boxes, which read selected when they are bound.
            deselectAll.setOnClickListener(SafeClickListener { viewModel.clearSelection(); adapter?.notifyDataSetChanged() })
            selectAll.setOnClickListener(SafeClickListener { selectAll() })
            addToProtected.setOnClickListener(SafeClickListener { trustSelected() })
            btnCont.setOnClickListener(SafeClickListener { routeReturnFlow() })
            // Largest first or newest first.
            sizeInfoContainer.setOnClickListener(SafeClickListener { viewModel.sort(!viewModel.sortBySize); adapter?.notifyDataSetChanged() })
        }
    }

    /**
     * Scoped to this fragment's viewModelStore, so the instance survives configuration changes.
     * Requires viewModelFactory to be injected first (see onPreAttach).
     */
    override fun onPrepare() {
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        ).get(
            AppsManagerViewModel::class.java
        )
    }

    /**
     * Replaces params wholesale. Only CLICKED_TRIGGER_NOTIFICATION is read. A null value leaves
     * pushData unchanged, and a non-null value that is not PushData throws ClassCastException.
     */
    override fun setParams(newParams: Map<String, Any?>) {
        params = newParams
        // Map keys are unique, so at most one entry matches and the loop order does not matter.
        for ((key, entryValue) in newParams.entries) {
            if (key == "CLICKED_TRIGGER_NOTIFICATION") {
                val value: Any? = entryValue
                if (value != null) {
                    val push = value as PushData
                    pushData = push
                }
            }
        }
    }

    /**
     * Starts the apps-manager function with the current activity, which is null when the fragment
     * has no MainActivity.
     */
    fun launchDetailedScan() {
        val mainActivity = getMainActivity()
        FunctionStarter(FunctionConfig.APPS_MANAGER, mainActivity).start()
    }

    // Runs the block on the binding only while the view is alive; otherwise reports why it was skipped.
    internal inline fun <T> BaseFragment.withBinding(block: FragmentAppsManagerBinding.() -> T?) {
        // Reading binding is wrapped so that a failing getter is logged and then treated like a
        // null binding.
        val fragBinding: FragmentAppsManagerBinding? = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in AppsManagerFragment", e)
            val analytics = Analytics.getInstance()
            analytics.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to AppsManagerFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e::class.java.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // The block runs only when there is a binding, an attached view and a view lifecycle that
        // is not yet DESTROYED. Every other case is logged as binding_update_skipped.
        val viewPresent = view != null
        if (fragBinding != null && viewPresent) {
            // viewLifecycleOwner throws when the fragment has no view, so a failure here counts as
            // an unavailable state.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // Every state from INITIALIZED to RESUMED lets the block run, so a view whose
            // lifecycle is only CREATED, such as a stopped screen, still gets its updates.
            if (state != null && state != LifecycleState.DESTROYED) {
                // Exceptions from the block are logged and swallowed, so callers carry on. The
                // block's result is discarded either way.
                try {
                    fragBinding.block()
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in AppsManagerFragment", e)
                    val analytics = Analytics.getInstance()
                    analytics.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to AppsManagerFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e::class.java.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // This branch needs both a binding and a view, so binding_null and view_null are
                // always false here and only the lifecycle state tells the cases apart.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in AppsManagerFragment")
                val analytics = Analytics.getInstance()
                analytics.logEvent("binding_update_skipped", mapOf(
                    "fragment" to AppsManagerFragment::class.java.simpleName,
                    "binding_null" to "false",
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                ))
            }
        } else {
            // The binding, the view or both are missing; both flags are logged so these cases can
            // be told apart.
            Log.w("BaseFragment", "withBinding skipped (binding=${fragBinding != null}, viewPresent=$viewPresent) in AppsManagerFragment")
            val analytics = Analytics.getInstance()
            analytics.logEvent("binding_update_skipped", mapOf(
                "fragment" to AppsManagerFragment::class.java.simpleName,
                "binding_null" to (fragBinding == null).toString(),
                "view_null" to (!viewPresent).toString(),
                "lifecycle_state" to if (viewPresent) {
                    // Only read when a view exists. A failure is reported as UNAVAILABLE.
                    try {
                        viewLifecycleOwner.lifecycle.currentState.name
                    } catch (e: Exception) {
                        "UNAVAILABLE"
                    }
                } else "NO_VIEW"
            ))
        }
    }

    /**
     * Called by the selectedCount observer and by showList. Each call sets the button's
     * background, text and listener again from the current count, so only the current mode's
     * action can run.
     */
    fun updateActionButton() {
        withBinding {
            // Throughout this class, visibility 8 is View.GONE and 0 is View.VISIBLE.
            threatsInfoContainer.visibility = View.GONE
            actionBtn.setBackgroundResource(R.drawable.blue_btn)
            // Only a selection count of exactly 0 gives Next. A null count is treated like a
            // non-empty selection and shows Delete.
            if (viewModel.selectedCount.value == null || viewModel.selectedCount.value != 0) {
                actionBtn.text = getString(R.string.delete)
                actionBtn.setOnClickListener(SafeClickListener { showAnimation(R.raw.trash) })
            } else {
                actionBtn.text = getString(R.string.next)
                actionBtn.setOnClickListener(SafeClickListener { routeReturnFlow() })
            }
        }
    }

    /**
     * Pauses the progress animator and stops the Lottie animation before telling the activity.
     * backStackHandled is set even when mainActivity is null, so onPause will not report this run
     * again.
     */
    fun handleBackEvent(reason: CleanExitReason) {
        animator?.pause()
        withBinding {
            animation.cancelAnimation()
        }
        backStackHandled = true

        val activity: MainActivity? = getMainActivity()
        activity?.onCleanExit(reason)
    }

    /**
     * Called with count > 0 by the selectedCount observer and with false when a run starts.
     * Example: with 3 apps selected outside a run, the actions show and the size info hides; with
     * 0 selected, the size info shows and the actions hide.
     */
    fun setResultsVisible(visible: Boolean) {
        withBinding {
            if (!inProgress) {
                // While a run is in progress, the size info is left alone. Otherwise it is shown
                // exactly when the actions are hidden.
                sizeInfoContainer.visibility = if (!visible) 0 else 8
            }
            actionsContainer.visibility = if (visible) 0 else 8
        }
    }

    /**
     * Leaves selection mode and clears the selection before updateActionButton reads
     * selectedCount.
     */
    fun showList() {
        adapter?.selectable = false
        viewModel.clearSelection()
        updateActionButton()
        withBinding {
            btnCont.visibility = View.GONE
            progressContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            centerInfo.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            recycler.visibility = View.VISIBLE
            // Reattaches the kept adapter to this view's recycler, which a recreated view does not
            // have yet.
            recycler.adapter = adapter
            actionBtnContainer.visibility = View.VISIBLE
            // Only the list ad stays visible; the loader and centre ads are hidden.
            NativeAdManager.hide(loaderNative)
            NativeAdManager.hide(centerInfoNativeAd)
            NativeAdManager.show(
                listNative,
                viewLifecycleOwner,
                context,
                AdPlacement.APPS_MANAGER_LIST,
                null
            )
        }
    }

    /**
     * Shows the result ad section and ends cleaning on the activity before switching the layout to
     * the empty state.
     */
    fun showEmpty() {
        showAdSection(this)
        val activity = getMainActivity()
        if (activity != null) {
            activity.onCleanCompleted()
        }
        withBinding {
            hintContainer.let { hint ->
                btnCont.visibility = View.GONE
                threatsInfoContainer.visibility = View.GONE
                progressContainer.visibility = View.GONE
                loaderAnimationContainer.visibility = View.GONE
                actionBtnContainer.visibility = View.VISIBLE
                recycler.visibility = View.GONE
                sizeInfoContainer.visibility = View.GONE
                centerInfoIcon.setImageResource(R.drawable.no_apps_found)
                centerInfoMessage.text = getString(R.string.no_applications_found)
                freedSize.text = getString(R.string.you_have_added_all_applications_to_the_list_of_trusted)
                // The hint is hidden here even though its click handler is set.
                hint.visibility = View.GONE
                hint.setOnClickListener(SafeClickListener { routeReturnFlow() })
            }
        }
        // This is a separate block, so the action button is still set if the first block threw
        // partway through. withBinding swallows that exception.
        withBinding {
            actionBtn.text = getString(R.string.check_settings)
            // The same button now opens the trusted list; the Delete or Next listener it had
            // before is replaced.
            actionBtn.setOnClickListener(SafeClickListener { viewModel.navigationEvents.post(ViewEvent(GoToFragment(TrustedListFragment()), true)) })
        }
    }

    /**
     * If the fragment is not added or has no binding, the attempt is only logged, and inProgress
     * is left unchanged.
     */
    fun showAnimation(animationRes: Int) {
        if (!isAdded || binding == null) {
            val analytics = Analytics.getInstance()
            analytics.logEvent("error_show_animation", mapOf(
                "fragment" to "AppsManagerFragment",
                "isAdded" to isAdded,
                "binding" to if (binding == null) "null" else "not_null",
                "isResumed" to isResumed
            ))
            return
        }
        // From here on the run counts as in progress: back goes through handleBackEvent, and
        // onPause may report leaving.
        inProgress = true
        // The on-screen back button is hidden for the run, so only a system back press reaches
        // handleBackPressed and from there handleBackEvent.
        binding?.backBtn?.visibility = View.GONE
        // search_cleaner marks the start of a scan and trash the start of a clean. push_start is
        // logged only when pushData was set through setParams.
        if (animationRes == R.raw.search_cleaner) {
            if (pushData != null) {
                // Taken into a local so that one non-null value supplies all three logged fields.
                val pd = pushData!!
                val analytics = Analytics.getInstance()
                analytics.logEvent(
                    "push_start",
                    mapOf(
                        "push_name" to pd.name,
                        "push_type" to pd.type,
                        "push_action" to pd.action.name
                    )
                )
            }
            trackProgress("appsmanager_start")
        } else if (animationRes == R.raw.trash) {
            trackProgress("appsmanager_clean")
        }

        // Requests an interstitial at the start of each run.
        MediationWaterfall.get().loadAd(AdFormat.INTER, getMainActivity())

        binding?.let {
            // All three native ads stay hidden while the run's animation plays.
            NativeAdManager.hide(it.loaderNative)
            NativeAdManager.hide(it.listNative)
            NativeAdManager.hide(it.centerInfoNativeAd)
        }

        // Hides the results and actions. inProgress is already true, so setResultsVisible leaves
        // sizeInfoContainer to the lines that follow.
        setResultsVisible(false)
        binding?.actionBtnContainer?.visibility = View.GONE
        // The progress area and the loader replace the list and the action bar for the duration of
        // the run.
        binding?.progressContainer?.visibility = View.VISIBLE
        binding?.loaderAnimationContainer?.visibility = View.VISIBLE
        binding?.sizeInfoContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.actionBtnContainer?.visibility = View.GONE
        // The animation played is the resource that chose the run. Any resource other than
        // search_cleaner or trash also plays, but logs no progress and collects apps the way a
        // scan does.
        binding?.animation?.setAnimation(animationRes)
        binding?.animation?.playAnimation()

        // Mutable holders passed to the listener. They are filled from the binding just below.
        val pt = Ref.ObjectRef<TextView>()
        val ptb = Ref.ObjectRef<ProgressBar>()
        val st = Ref.ObjectRef<TextView>()

        binding?.let {
            val cleanStatusProgressBar: ProgressBar = it.cleanStatusProgressBar
            pt.element = it.cleanStatusProgressText
            ptb.element = cleanStatusProgressBar
            st.element = it.searchStatus
            // The bar range of 0 to 25000 matches the 25000 passed to the animator and the total
            // that alpha splits.
            cleanStatusProgressBar.setProgress(0)
            cleanStatusProgressBar.setMax(25000)
        }

        // Filled below with the run's apps. The listener gets this list, and for a clean
        // pendingApps holds the same list.
        val appsToDelete: ArrayList<AppInfo> = ArrayList()

        if (animationRes == R.raw.trash) {
            // A clean takes only the selected apps. apps.value must be non-null here, or this
            // throws.
            for (appInfo in viewModel.apps.value!!) {
                if (appInfo.selected) {
                    appsToDelete.add(appInfo)
                }
            }
        } else {
            // A scan lists every cached user app, leaving out the entry that matches this app's
            // own package string.
            val apps = UserAppsCache.getUserApps(getSafeContext())
            for ((key, value) in apps) {
                if (value == getSafeContext().packageName) {
                    continue
                }
                // Cache pairs become AppInfo(label, package name), as in AppInfo.loadUserApps.
                val appInfo = AppInfo(key, value)
                appsToDelete.add(appInfo)
            }
        }
        // Only a clean records pendingApps and pendingIndex, starting at index 0. onActivityResult
        // reads them once the delete result arrives.
        if (animationRes == R.raw.trash) {
            pendingApps = appsToDelete
            pendingIndex = 0
        }
        // Each app's share of the 25000 progress range, rounded up. With 10 apps this is 2500, and
        // the listener gets 2501. An empty list divides by zero in floating point, which gives
        // infinity, and toInt clamps that to Int.MAX_VALUE.
        val alpha = Math.ceil(25000.0 / appsToDelete.size).toFloat()
        // Kept in a mutable holder so the listener can change it across callbacks. It starts at
        // -1.
        val progressRef = Ref.IntRef()
        progressRef.element = -1
        // Replaces any previous animator. handleBackEvent, onActivityResult and onDestroyView act
        // on whichever animator is current.
        animator = CustomValueAnimator(
            this,
            25000L,
            UninstallProgressListener(
                pt,
                ptb,
                appsToDelete,
                progressRef,
                alpha.toInt() + 1,
                animationRes,
                st,
                this
            ),
            0L,
            FragmentBindingRefresh(animationRes, this)
        )
        // Starts the run. With 3 apps, 25000 / 3 rounds up to 8334 and the listener gets 8335 as
        // its step.
        animator?.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each lookup records its id first, so the exception below names the first missing view.
        // content, headerContent, hintContinueSetup, hintDescription, startCleanBtn, threatsInfo
        // and title are all required here but are not kept in the binding.
        val view: View = inflater.inflate(R.layout.fragment_apps_manager, container, false)
        // Binds every required child view, failing on the first one that is missing.
        var id: Int = R.id.actionBtn
        val actionBtn = view.findViewById<TextView>(id)
        if (actionBtn != null) {
            id = R.id.actionBtnContainer
            val actionBtnContainer = view.findViewById<LinearLayout>(id)
            if (actionBtnContainer != null) {
                id = R.id.actionsContainer
                val actionsContainer = view.findViewById<LinearLayout>(id)
                if (actionsContainer != null) {
                    id = R.id.addToProtected
                    val addToProtected = view.findViewById<ImageView>(id)
                    if (addToProtected != null) {
                        id = R.id.animation
                        val animation = view.findViewById<LottieAnimationView>(id)
                        if (animation != null) {
                            id = R.id.backBtn
                            val backBtn = view.findViewById<ImageView>(id)
                            if (backBtn != null) {
                                id = R.id.btnCont
                                val btnCont = view.findViewById<TextView>(id)
                                if (btnCont != null) {
                                    id = R.id.centerInfo
                                    val centerInfo = view.findViewById<LinearLayout>(id)
                                    if (centerInfo != null) {
                                        id = R.id.centerInfoIcon
                                        val centerInfoIcon = view.findViewById<ImageView>(id)
                                        if (centerInfoIcon != null) {
                                            id = R.id.centerInfoMessage
                                            val centerInfoMessage = view.findViewById<TextView>(id)
                                            if (centerInfoMessage != null) {
                                                id = R.id.centerInfoNativeAd
                                                val centerInfoNativeAdView = view.findViewById<View>(id)
                                                if (centerInfoNativeAdView != null) {
                                                    // The three ad slots are found as plain views and
                                                    // wrapped with NativeAdBinding.bind; the hide and
                                                    // show calls elsewhere take these bindings.
                                                    val centerInfoNativeAd = NativeAdBinding.bind(centerInfoNativeAdView)
                                                    id = R.id.cleanStatusProgressBar
                                                    val cleanStatusProgressBar = view.findViewById<ProgressBar>(id)
                                                    if (cleanStatusProgressBar != null) {
                                                        id = R.id.cleanStatusProgressText
                                                        val cleanStatusProgressText = view.findViewById<TextView>(id)
                                                        if (cleanStatusProgressText != null) {
                                                            id = R.id.content
                                                            val relativeLayout = view.findViewById<RelativeLayout>(id)
                                                            if (relativeLayout != null) {
                                                                id = R.id.deselectAll
                                                                val deselectAll = view.findViewById<ImageView>(id)
                                                                if (deselectAll != null) {
                                                                    id = R.id.foundItemsCount
                                                                    val foundItemsCount = view.findViewById<TextView>(id)
                                                                    if (foundItemsCount != null) {
                                                                        id = R.id.foundItemsSize
                                                                        val foundItemsSize = view.findViewById<TextView>(id)
                                                                        if (foundItemsSize != null) {
                                                                            id = R.id.freedSize
                                                                            val freedSize = view.findViewById<TextView>(id)
                                                                            if (freedSize != null) {
                                                                                id = R.id.headerContent
                                                                                val linearLayout = view.findViewById<LinearLayout>(id)
                                                                                if (linearLayout != null) {
                                                                                    id = R.id.hintContainer
                                                                                    val hintContainer = view.findViewById<LinearLayout>(id)
                                                                                    if (hintContainer != null) {
                                                                                        id = R.id.hintContinueSetup
                                                                                        val hintContinueSetup = view.findViewById<TextView>(id)
                                                                                        if (hintContinueSetup != null) {
                                                                                            id = R.id.hintDescription
                                                                                            val hintDescription = view.findViewById<TextView>(id)
                                                                                            if (hintDescription != null) {
                                                                                                id = R.id.listNative
                                                                                                val listNativeView = view.findViewById<View>(id)
                                                                                                if (listNativeView != null) {
                                                                                                    val listNative = NativeAdBinding.bind(listNativeView)
                                                                                                    id = R.id.loaderAnimationContainer
                                                                                                    val loaderAnimationContainer = view.findViewById<ConstraintLayout>(id)
                                                                                                    if (loaderAnimationContainer != null) {
                                                                                                        id = R.id.loaderNative
                                                                                                        val loaderNativeView = view.findViewById<View>(id)
                                                                                                        if (loaderNativeView != null) {
                                                                                                            val loaderNative = NativeAdBinding.bind(loaderNativeView)
                                                                                                            id = R.id.progressContainer
                                                                                                            val progressContainer = view.findViewById<LinearLayout>(id)
                                                                                                            if (progressContainer != null) {
                                                                                                                id = R.id.recycler
                                                                                                                val recycler = view.findViewById<RecyclerView>(id)
                                                                                                                if (recycler != null) {
                                                                                                                    id = R.id.searchStatus
                                                                                                                    val searchStatus = view.findViewById<TextView>(id)
                                                                                                                    if (searchStatus != null) {
                                                                                                                        id = R.id.selectAll
                                                                                                                        val selectAll = view.findViewById<ImageView>(id)
                                                                                                                        if (selectAll != null) {
                                                                                                                            id = R.id.selectedItemsCount
                                                                                                                            val selectedItemsCount = view.findViewById<TextView>(id)
                                                                                                                            if (selectedItemsCount != null) {
                                                                                                                                id = R.id.sizeInfoContainer
                                                                                                                                val sizeInfoContainer = view.findViewById<LinearLayout>(id)
                                                                                                                                if (sizeInfoContainer != null) {
                                                                                                                                    id = R.id.startCleanBtn
                                                                                                                                    val startCleanBtn = view.findViewById<LinearLayout>(id)
                                                                                                                                    if (startCleanBtn != null) {
                                                                                                                                        id = R.id.threatsInfo
                                                                                                                                        val threatsInfo = view.findViewById<TextView>(id)
                                                                                                                                        if (threatsInfo != null) {
                                                                                                                                            id = R.id.threatsInfoContainer
                                                                                                                                            val threatsInfoContainer = view.findViewById<LinearLayout>(id)
                                                                                                                                            if (threatsInfoContainer != null) {
                                                                                                                                                id = R.id.title
                                                                                                                                                val title = view.findViewById<TextView>(id)
                                                                                                                                                if (title != null) {
                                                                                                                                                    // The root view must be a FrameLayout, or the cast
                                                                                                                                                    // throws.
                                                                                                                                                    binding = FragmentAppsManagerBinding(
                                                                                                                                                        view as FrameLayout,
                                                                                                                                                        actionBtn,
                                                                                                                                                        actionBtnContainer,
                                                                                                                                                        actionsContainer,
                                                                                                                                                        addToProtected,
                                                                                                                                                        animation,
                                                                                                                                                        backBtn,
                                                                                                                                                        btnCont,
                                                                                                                                                        centerInfo,
                                                                                                                                                        centerInfoIcon,
                                                                                                                                                        centerInfoMessage,
                                                                                                                                                        centerInfoNativeAd,
                                                                                                                                                        cleanStatusProgressBar,
                                                                                                                                                        cleanStatusProgressText,
                                                                                                                                                        deselectAll,
                                                                                                                                                        foundItemsCount,
                                                                                                                                                        foundItemsSize,
                                                                                                                                                        freedSize,
                                                                                                                                                        hintContainer,
                                                                                                                                                        listNative,
                                                                                                                                                        loaderAnimationContainer,
                                                                                                                                                        loaderNative,
                                                                                                                                                        progressContainer,
                                                                                                                                                        recycler,
                                                                                                                                                        searchStatus,
                                                                                                                                                        selectAll,
                                                                                                                                                        selectedItemsCount,
                                                                                                                                                        sizeInfoContainer,
                                                                                                                                                        threatsInfoContainer
                                                                                                                                                    )
                                                                                                                                                    // These observers are registered only after the
                                                                                                                                                    // binding has been set.
                                                                                                                                                    viewModel.selectedCount.observe(viewLifecycleOwner) { count ->
                                                                                                                                                        binding?.selectedItemsCount?.text = getString(R.string.selected) + ": " + count
                                                                                                                                                        // Example: a count of 2 shows the actions and
                                                                                                                                                        // updateActionButton then sets Delete; a count of 0
                                                                                                                                                        // hides them and sets Next.
                                                                                                                                                        setResultsVisible(count > 0)
                                                                                                                                                        updateActionButton()
                                                                                                                                                    }
                                                                                                                                                    // These two observers only write text: the
                                                                                                                                                    // found-items count from progressState and the
                                                                                                                                                    // freeable size from listState.
                                                                                                                                                    viewModel.progressState.observe(
                                                                                                                                                        viewLifecycleOwner,
                                                                                                                                                        { binding?.foundItemsCount?.text = getString(R.string.found) + ": " + it + " " + getString(R.string.items) }
                                                                                                                                                    )
                                                                                                                                                    viewModel.listState.observe(
                                                                                                                                                        viewLifecycleOwner,
                                                                                                                                                        { binding?.foundItemsSize?.text = getString(R.string.can_be_freed) + ": " + SizeFormatter.format(it) }
                                                                                                                                                    )
                                                                                                                                                    // Returns the inflated root, which the binding now
                                                                                                                                                    // holds.
                                                                                                                                                    return binding!!.root
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id holds the id that failed.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id) as Any))
    }

    /**
     * Marks every entry and lets the view model recount the selection, then rebinds the rows so
     * each check box shows the change.
     */
    fun selectAll() {
        viewModel.apps.value?.forEach { it.selected = true }
        viewModel.notifySelectionChanged()
        adapter?.notifyDataSetChanged()
    }

    /** Adds the selected apps to the trusted list; scans leave them out from then on. */
    fun trustSelected() {
        // With a null list nothing is selected, so the stored list is written back unchanged.
        val selected = viewModel.apps.value.orEmpty().filter { it.selected }
        // The stored list is read, the new entries are appended and the whole list is written
        // back.
        TrustedItem.save(getSafeContext(), TrustedItem.load(getSafeContext()) +
            selected.map { TrustedItem(it.name, it.packageName, AppPreferenceKey.APPLICATION.key) })
        // AppInfo has no equals of its own, so removeAll drops exactly these objects.
        viewModel.apps.value?.removeAll(selected)
        // The shortened list is handed back to the view model through submitApps.
        viewModel.submitApps(viewModel.apps.value.orEmpty())
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Shows the centre info area with the result ad in place of the list ad. Does nothing
         * without a binding.
         */
        fun showAdSection(fragment: AppsManagerFragment) {
            // withBinding is a member extension of this class, so the companion can call it only
            // inside fragment.run, which supplies the instance as the dispatch receiver.
            fragment.run {
                withBinding {
                    centerInfo.visibility = View.VISIBLE
                    NativeAdManager.hide(listNative)
                    NativeAdManager.show(this.centerInfoNativeAd, viewLifecycleOwner, context, AdPlacement.APPS_MANAGER_RESULT, null)
                }
            }
        }
    }
}
