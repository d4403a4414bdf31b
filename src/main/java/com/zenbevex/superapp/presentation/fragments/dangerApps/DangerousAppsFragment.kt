/*
 * Runs the dangerous-apps screen: it shows the scan animation, a list of permission categories,
 * each category's apps, and then uninstalls the selected apps one at a time. The view model holds
 * the state that outlives the view: the app lists, the uninstall queue position (currentIndex),
 * the app being removed, the session it belongs to, and the pending request code. deleteNextApp
 * starts one uninstall and returns. onActivityResult, or the 3-second watchdog, passes the outcome
 * to handleUninstallResult, which moves the index on and calls deleteNextApp again. In a secure
 * session, leaving the screen goes through finishWithResult, which pauses the work and stores an
 * exit reason that onResume replays.
 */
package com.zenbevex.superapp.presentation.fragments.dangerApps

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdPlacement
import unnamed.AppInfo
import unnamed.Analytics
import unnamed.AutoSelectHintBinding
import unnamed.BaseFragment
import unnamed.BaseViewModel
import unnamed.CleanExitReason
import unnamed.CustomValueAnimator
import unnamed.DangerousAppsAdapter
import unnamed.DangerousAppsBinding
import unnamed.DangerousAppsStateHandler
import unnamed.DatasetInitializer
import unnamed.DatasetMutex
import unnamed.FunctionConfig
import unnamed.FunctionStarter
import unnamed.NativeAdBinding
import unnamed.NativeAdManager
import unnamed.PushData
import unnamed.SafeClickListener
import unnamed.ScanCategory
import unnamed.ScanCategory2
import unnamed.ScanCategoryAdapter
import unnamed.ScanController
import unnamed.DangerousAppsScanAction
import unnamed.SizeFormatter
import unnamed.TrustedItem
import unnamed.AppPreferenceKey
import unnamed.UserAppsCache
import unnamed.ViewModelFactory

class DangerousAppsFragment : BaseFragment() {
    /**
     * Filled by the inject call in onPreAttach; onPrepare reads it, so injection has to have
     * happened first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onPrepare; every other method reads it, so any call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DangerousAppsViewModel
    /**
     * Set by onCreateView and cleared in onDestroyView; every access is null-safe, so UI updates
     * made without a view do nothing.
     */
    @JvmField var binding: DangerousAppsBinding? = null
    /**
     * When true, back presses and the back buttons finish through finishWithResult instead of
     * navigating, and onPause can end the session; onDestroyView resets it to false.
     */
    @JvmField var isSecureSession = false
    /**
     * Set by finishWithResult; while true, deleteNextApp and showAdIfReady return at once. The
     * resume event and onDestroyView clear it.
     */
    @JvmField var isFinishing = false
    /**
     * Built once by setupAdapter, which skips when it is non-null; it is nulled in onDestroyView
     * so the next view gets a fresh one.
     */
    var adapter: DangerousAppsAdapter? = null
    /**
     * Filled from the "CLICKED_TRIGGER_NOTIFICATION" param; a non-null value of another type makes
     * setParams throw ClassCastException.
     */
    @JvmField var triggerNotification: PushData? = null
    /**
     * At most one timer is live: arming cancels the previous one, and a delivered result cancels
     * it as well.
     */
    var watchdogJob: Job? = null
    /**
     * Paused while an uninstall is pending and resumed while deleteNextApp waits for progress;
     * reset and dropped in onDestroyView.
     */
    @JvmField var loaderController: CustomValueAnimator? = null
    @JvmField val deferredActions: DatasetMutex = DatasetMutex()
    var pendingDeletionId = -1L
    /**
     * Starts at 1, the same value as SCREEN_STATE_DETECTION_PROCESS; onNavigateBack reads it to
     * choose between leaving and returning to the category list.
     */
    var screenState = 1

    /**
     * The view model is scoped to the fragment, so currentIndex, the queue and the exit reason
     * survive onDestroyView and a new onCreateView.
     */
    override fun onPrepare() {
        viewModel =
            ViewModelProvider(this, viewModelFactory)[DangerousAppsViewModel::class.java]
    }

    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * Keeps the whole map but reads only the trigger-notification key; a null value leaves the
     * previous notification in place.
     */
    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        params.forEach {
            when (it.key) {
                "CLICKED_TRIGGER_NOTIFICATION" -> {
                    if (it.value != null) triggerNotification =
                        it.value as PushData
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Derived from the stored exit reason, so a view rebuilt after an exit stays blocked until
        // the resume event clears it.
        isFinishing = viewModel.exitReason != null
        viewModel.selectedCount.observe(viewLifecycleOwner) { updateBottomButton() }
        viewModel.stateUpdates.observe(viewLifecycleOwner) { showAdIfReady() }
        // IDLE starts a fresh scan animation. PROGRESS, READY and AD restore the saved animation
        // and category with andRunningScan set. Any other status starts no animation.
        if (viewModel.scanController.status.value == ScanController.ScanStatus.IDLE) {
            showErrorAnimation(R.raw.security_scan)
        } else if (listOf(
                ScanController.ScanStatus.PROGRESS,
                ScanController.ScanStatus.READY,
                ScanController.ScanStatus.AD
            ).contains(
                viewModel.scanController.status.value
            )
        ) {
            // The adapter can only be built once the list exists; otherwise observeViewModel
            // builds it when the cleaner reports ready.
            if (viewModel.isListReady) setupAdapter()
            showErrorAnimation(viewModel.scanController.animationRes, viewModel.selectedCategory, true)
        }
        DatasetInitializer(this).invoke()
        // Tries to continue a pending deletion; deleteNextApp returns at once unless the fragment
        // is resumed and the cleaning animation is running.
        viewLifecycleOwner.lifecycleScope.launch { deleteNextApp() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and is relaunched on the
            // next start, so events are handled only while visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is BaseViewModel.MemoryEvent.UiEventTypeB -> {
                            // Resume event: undoes finishWithResult step by step. isFinishing must
                            // be false before showAdIfReady and deleteNextApp, since both return
                            // early while it is true.
                            viewModel.scanController.cleaner.setPaused(false)
                            viewModel.exitReason = null
                            binding?.animation?.resumeAnimation()
                            isFinishing = false
                            showAdIfReady()
                            deleteNextApp()
                        }

                        is BaseViewModel.MemoryEvent.ViewStateDone -> {
                            // Done event: the index is pushed to the list size, so any later
                            // deleteNextApp finds the queue exhausted instead of restarting an
                            // uninstall.
                            viewModel.scanController.reset()
                            val listSize = viewModel.appsToDelete.orEmpty().size
                            setCurrentIndex(listSize)
                            viewModel.exitReason = null
                            navigateBack()
                        }
                        else -> {}
                    }
                }
            }
        }
        // The back arrow and the general continue button both go through onNavigateBack, so they
        // follow the secure-session and screen-state rules.
        binding?.backBtn?.setOnClickListener(
            SafeClickListener { onNavigateBack() })
        binding?.deselectAll?.setOnClickListener(
            SafeClickListener { setCategorySelected(false) })
        binding?.selectAll?.setOnClickListener(
            SafeClickListener { setCategorySelected(true) })
        binding?.addToProtected?.setOnClickListener(
            SafeClickListener { trustSelected() })
        binding?.generalContBtn?.setOnClickListener(
            SafeClickListener { onNavigateBack() })
        binding?.generalActionBtn?.setOnClickListener(
            SafeClickListener { deleteAllRisky() })
    }

    /**
     * Always returns true, so the press is consumed here whichever branch runs.
     */
    override fun handleBackPressed(): Boolean {
        if (isSecureSession) {
            finishWithResult(CleanExitReason.ON_BACK_PRESSED)
        } else {
            navigateBack()
        }
        return true
    }

    /**
     * Called on every onResume under the "dangerous_apps" tag; a true value means the list is
     * ready, so the adapter is built and a ready ad can be shown.
     */
    fun observeViewModel() {
        viewModel.scanController.cleaner.progress.attach(
            viewLifecycleOwner,
            "dangerous_apps"
        ) { ready ->
            if (ready) {
                setupAdapter()
                showAdIfReady()
            }
        }
    }

    fun reportUsage() {
        FunctionStarter(FunctionConfig.DANGEROUS_APPS, getMainActivity()).start()
    }

    // If no uninstall result arrives within 3 seconds, the app is treated as not deleted
    fun armLostDeletionResultWatchdog() {
        // Cancelling first means re-arming restarts the 3-second window rather than adding a
        // second timer.
        watchdogJob?.cancel()
        if (viewModel.uninstallsInProgress == 0) return
        // The request code is captured so that a timer left over from an older uninstall cannot
        // end a newer one with a different code.
        val expectedCode = viewModel.uninstallRequestCode ?: return
        watchdogJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(3000)
            // A timer that fires while the fragment is not resumed does nothing; the next onResume
            // arms a new one.
            if (isResumed && viewModel.uninstallsInProgress != 0 &&
                viewModel.uninstallRequestCode == expectedCode
            ) {
                Analytics.getInstance()
                    .logEvent("dapps_uninstall_result_lost")
                // A lost result is handled like a cancelled uninstall: the app stays, and the
                // queue moves on.
                handleUninstallResult(false)
            }
        }
    }

    /**
     * Each pass of the loop either returns (waiting, an uninstall started, or the queue finished)
     * or skips the current app and advances currentIndex. Callers can therefore call it freely:
     * every guard makes a repeat call return without side effects.
     */
    fun deleteNextApp() {
        if (!isResumed || isFinishing) return
        if (viewModel.scanController.status.value != ScanController.ScanStatus.PROGRESS) return
        val controller = viewModel.scanController
        // Uninstalls run only during the cleaning animation and only until the controller is
        // marked complete.
        if (controller.animationRes != R.raw.security_clean || controller.isCompleted) return
        // Only one uninstall may be pending; the loader stays paused until handleUninstallResult
        // clears the counter.
        if (viewModel.uninstallsInProgress > 0) {
            loaderController?.pause()
            return
        }
        // One snapshot of the queue is used for the whole loop; a null queue counts as empty and
        // completes at once.
        val localValues = viewModel.appsToDelete.orEmpty()
        while (true) {
            // A null index counts as 0, so a fresh session starts at the first app.
            val index = viewModel.currentIndex ?: 0
            // The queue is exhausted, so the scan is completed and a ready ad gets its chance to
            // show.
            if (index >= localValues.size) {
                viewModel.scanController.complete()
                showAdIfReady()
                return
            }
            // Each app gets an equal share of the cleaning animation; wait until this app's share has started
            val count = localValues.size.coerceAtLeast(1).toLong()
            val elapsed = viewModel.scanController.progress
            // Example with 5 apps: (24999 + 5) / 5 = 5000 in integer division, plus 1 gives 5001,
            // so app 2 waits until progress reaches 10002. Once progress * 100 reaches 2475000
            // (progress 24750), no app waits any longer. App 0 never waits, because its threshold
            // is 0.
            if (elapsed < ((24999L + count) / count + 1L) * index && elapsed * 100L < 2475000L) {
                loaderController?.resume()
                return
            }
            val app = localValues[index]
            // The app and the current session id are recorded so handleUninstallResult knows what
            // was removed and whether the result still belongs to this scan.
            viewModel.deletingApp = app
            app.deleteRequested = true
            viewModel.deletingSessionId = viewModel.scanController.sessionId
            viewModel.scanController.cleaner.progress.currentItemName = app.name
            binding?.searchStatus?.text = getString(R.string.delete) + ": " + app.name
            loaderController?.pause()
            var started = false
            try {
                // requestUninstall reports whether the system uninstall screen was started. If it
                // throws one of the two caught exceptions, started stays false.
                started = viewModel.requestUninstall(this, app, getSafeContext())
            } catch (e: SecurityException) {
                // uninstall could not be started, the app is skipped below
            } catch (e: ActivityNotFoundException) {
                // uninstall could not be started, the app is skipped below
            }
            // The result arrives later through onActivityResult, so the loop stops here; the
            // watchdog covers a result that never comes.
            if (started) {
                armLostDeletionResultWatchdog()
                return
            }
            // The uninstall did not start: the pending state is cleared, the app counts as
            // processed but not deleted, and the loop goes on to the next index.
            viewModel.deletingApp = null
            viewModel.deletingSessionId = null
            viewModel.uninstallRequestCode = null
            adapter?.notifyDataSetChanged()
            viewModel.scanController.cleaner.progress.processedCount++
            setCurrentIndex(index + 1)
        }
    }

    /**
     * Secure session: exit with a reason. On the category list: leave the screen. Inside a
     * category: go back to the category list.
     */
    fun onNavigateBack() {
        if (isSecureSession) {
            finishWithResult(CleanExitReason.ON_STOP_SECURE)
        } else if (screenState == SCREEN_STATE_DETECTION_PROCESS) {
            navigateBack()
        } else {
            screenState = SCREEN_STATE_DETECTION_PROCESS
            showResultsList()
        }
    }

    /**
     * Only results whose recorded session matches the controller's current session update the
     * counters and advance the queue. A stale result still clears the pending state and, if
     * deleted, still adds to the global freed-bytes total and removes the app from the lists.
     */
    fun handleUninstallResult(deleted: Boolean) {
        val app = viewModel.deletingApp
        val scanHandle = viewModel.deletingSessionId
        if (scanHandle != null && scanHandle == viewModel.scanController.sessionId) {
            val progress = viewModel.scanController.cleaner.progress
            // Counted whether or not the app was deleted, so processedCount tracks attempts rather
            // than removals.
            progress.processedCount++
        }
        // Set to 0 rather than decremented, which matches the rule that only one uninstall is
        // pending at a time.
        viewModel.uninstallsInProgress = 0
        viewModel.deletingApp = null
        viewModel.deletingSessionId = null
        viewModel.uninstallRequestCode = null
        if (deleted && app != null) {
            ScanCategory2.totalFreedBytes += app.size
            if (scanHandle != null && scanHandle == viewModel.scanController.sessionId) {
                viewModel.deletedCount += 1L
                viewModel.freedBytes += app.size
            }
            // The match is by package name, so every entry for that package leaves the list, not
            // just the instance that was queued.
            viewModel.apps.value?.removeAll { it.packageName == app.packageName }
            UserAppsCache.removeAppInfo(
                getSafeContext(),
                app.packageName
            )
            viewModel.recalculate()
            adapter?.notifyDataSetChanged()
        }
        // A stale or missing session stops here, so an old result cannot move the current queue.
        if (scanHandle == null || scanHandle != viewModel.scanController.sessionId) return
        setCurrentIndex((viewModel.currentIndex ?: 0) + 1)
        deleteNextApp()
    }

    fun setCurrentIndex(index: Int?) {
        viewModel.currentIndex = index
    }

    /**
     * Pauses the cleaner, the loader and the animation before storing the reason, so nothing
     * advances while the activity handles the exit. The stored reason is what onResume replays and
     * what onViewCreated uses to restore isFinishing.
     */
    fun finishWithResult(reason: CleanExitReason) {
        viewModel.scanController.cleaner.setPaused(true)
        loaderController?.pause()
        binding?.animation?.pauseAnimation()
        isFinishing = true
        viewModel.exitReason = reason
        getMainActivity()?.onCleanExit(reason)
    }

    /**
     * Needs a ready list and no existing adapter. If the apps value is still null, adapter stays
     * null and a later call retries. The same list is passed as both lists.
     */
    fun setupAdapter() {
        if (!viewModel.isListReady || adapter != null) return

        viewModel.apps.value?.let { apps ->
            adapter = DangerousAppsAdapter(
                requireContext(),
                apps,
                apps,
                { setLoaderVisible(it) },
                { viewModel.refresh() },
                DangerousAppsStateHandler(this, apps)
            )
        }
    }

    fun updateBottomButton() {
        // Only an exact 0 gives Continue; a null count falls into the else branch and shows
        // Delete.
        when (viewModel.selectedCount.value) {
            0 -> {
                binding?.mainContBtn?.setText(getString(R.string.cont))
                binding?.mainContBtnContainer?.setOnClickListener(
                    SafeClickListener { onNavigateBack() })
            }

            else -> {
                binding?.mainContBtn?.setText(getString(R.string.delete))
                binding?.mainContBtnContainer?.setOnClickListener(
                    SafeClickListener { deleteSelected() })
            }
        }
    }

    override fun onDestroyView() {
        // Loader and flags are reset before super.onDestroyView, and binding is nulled after it;
        // adapter is nulled so setupAdapter builds a new one for the next view.
        loaderController?.reset()
        loaderController = null
        pendingDeletionId = -1L
        isFinishing = false
        isSecureSession = false
        viewModel.selectedCount.removeObservers(this)
        viewModel.stateUpdates.removeObservers(this)
        super.onDestroyView()
        binding = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        observeViewModel()
        // A pending uninstall gets a fresh timer on every return, since a timer that expired while
        // paused reported nothing.
        armLostDeletionResultWatchdog()
        // A stored exit reason is delivered again on every resume until the resume event or the
        // done event clears it.
        viewModel.exitReason?.let { reason ->
            finishWithResult(reason)
        }
    }

    override fun onPause() {
        super.onPause()
        val isScanInProgress =
            viewModel.scanController.status.value == ScanController.ScanStatus.PROGRESS
        val isDeleting = viewModel.uninstallsInProgress > 0
        // The uninstall screen itself pauses this fragment, so a pending uninstall (isDeleting)
        // must not count as leaving the secure session. Nor should a pause after finishing.
        val pauseOutsideSecureWindow =
            isScanInProgress && !isDeleting && isSecureSession && !isFinishing
        if (pauseOutsideSecureWindow) {
            finishWithResult(CleanExitReason.ON_BACK_STACKED)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result without a pending request code, with a different code, or arriving after the
        // pending count was cleared is ignored.
        val expectedCode = viewModel.uninstallRequestCode ?: return
        if (requestCode != expectedCode) return
        if (viewModel.uninstallsInProgress == 0) return
        watchdogJob?.cancel()
        watchdogJob = null
        // Only RESULT_OK counts as deleted; a cancel or any other code leaves the app installed in
        // the counters.
        handleUninstallResult(resultCode == Activity.RESULT_OK)
    }

    fun showAdIfReady() {
        if (isFinishing) return
        // The ad is shown only when the status is READY and the fragment is resumed; in every
        // other case the loader animation is resumed instead.
        val isAdReady = viewModel.scanController.status.value == ScanController.ScanStatus.READY
        val shouldShowAd = isAdReady && isResumed
        if (shouldShowAd) {
            getMainActivity()?.let {
                viewModel.scanController.showAd(it)
            }
        } else {
            loaderController?.resume()
        }
    }

    fun reportUsageScreen() = reportUsage()

    /**
     * Returns to the category list: it clears the chosen category and every app's selection, swaps
     * the result ads for the list ad, and shows the total threat count.
     */
    fun showResultsList() {
        Analytics.getInstance()
            .logEvent("dapps_open")
        screenState = SCREEN_STATE_DETECTION_PROCESS
        viewModel.selectedCategory = null
        viewModel.apps.value?.forEach { it.selected = false }
        binding?.title?.text = getString(R.string.dangerous_apps)
        adapter?.let {
            it.setSelectionEnabled(false)
        }
        viewModel.updateCounters()
        binding?.progressContainer?.visibility = View.GONE
        binding?.sizeInfoContainer?.visibility = View.VISIBLE
        binding?.centerInfo?.visibility = View.GONE
        binding?.loaderAnimationContainer?.visibility = View.GONE
        binding?.generalContentBtns?.visibility = View.GONE
        binding?.recycler?.visibility = View.VISIBLE
        NativeAdManager.hide(binding?.loaderNative)
        NativeAdManager.hide(binding?.centerInfoNativeAd)
        NativeAdManager.show(binding?.listNative,
            viewLifecycleOwner, context, AdPlacement.DANGEROUS_APPS_LIST, null)
        binding?.foundItemsCount?.visibility = View.GONE
        binding?.foundItemsSize?.let {
            val threatsText = getString(R.string.threats_found)
            val count = viewModel.threatsCount.value
            val totalText = "$threatsText: ${count}"
            it.text = totalText
        }
        binding?.mainContBtnContainer?.visibility = View.VISIBLE
        binding?.mainContBtnContainer?.setOnClickListener(
            SafeClickListener { navigateBack() })
        // The recycler gets a category adapter here, replacing whatever adapter it had; tapping a
        // category stores it and runs the find animation for it.
        binding?.recycler?.adapter = ScanCategoryAdapter(
            ArrayList(ScanCategory.all(getSafeContext()))
        ) { category ->
            Analytics.getInstance().logEvent("dapps_btn_" + category.id)
            viewModel.selectedCategory = category
            showErrorAnimation(R.raw.dangerous_apps_find, category)
        }
        binding?.recycler?.let {
            val list = it.adapter
            if (list != null) {
                // Scroll to the first category that still has unreviewed apps
                var positionToScroll = 0
                // If the app context cannot be obtained, the list stays at position 0.
                val context = try {
                    App.getAppContext()
                } catch (e: Exception) {
                    null
                }
                if (context != null) {
                    for ((index, item) in ScanCategory.all(context).withIndex()) {
                        // Categories marked reviewed by showNothingFound are skipped here even if
                        // they still hold apps.
                        if (item.apps.isNotEmpty() && !item.isReviewed) {
                            positionToScroll = index
                            break
                        }
                    }
                }
                // Guards against a category list shorter than the index found in the fresh
                // ScanCategory.all call.
                if (list.itemCount > positionToScroll && positionToScroll >= 0) {
                    it.scrollToPosition(positionToScroll)
                }
            }
        }
    }

    /**
     * The list ad is always hidden; the center ad follows the center info block, so only one of
     * the two placements is shown at a time.
     */
    fun setLoaderVisible(visible: Boolean) {
        binding?.centerInfo?.visibility = if (visible) View.VISIBLE else View.GONE
        NativeAdManager.hide(binding?.listNative)
        if (visible) {
            NativeAdManager.show(binding?.centerInfoNativeAd,
                viewLifecycleOwner, context, AdPlacement.DANGEROUS_APPS_RESULT, null)
        } else {
            NativeAdManager.hide(binding?.centerInfoNativeAd)
        }
    }

    fun setNativeAdVisible(visible: Boolean) {
        // In a secure session the size block is left as it is; otherwise it is shown exactly when
        // the actions bar is hidden.
        if (!isSecureSession) binding?.sizeInfoContainer?.visibility = if (visible) View.GONE else View.VISIBLE
        binding?.actionsContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The counts come from deletedCount and freedBytes, which handleUninstallResult raises only
     * for results from the current session.
     */
    fun showCleanSuccess() {
        // Analytics fires here only for the OTHER category.
        if (viewModel.selectedCategory == ScanCategory.OTHER) {
            Analytics.getInstance()
                .logEvent("dapps_success")
        }
        setLoaderVisible(true)
        binding?.threatsInfoContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.GONE
        binding?.loaderAnimationContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.centerInfoIcon?.setImageResource(R.drawable.dangerous_apps_cleaning_end_logo)
        binding?.centerInfoMessage?.text = getString(R.string.good)
        binding?.freedSize?.text = getString(R.string.all_applications_have_been_added_to_the_trusted_list)
        binding?.generalContentBtns?.visibility = View.GONE
        binding?.foundItemsCount?.text = "${getString(R.string.deleted)}: ${viewModel.deletedCount} ${getString(R.string.items)}"
        binding?.foundItemsSize?.text = "${getString(R.string.freed)}: ${SizeFormatter.format(viewModel.freedBytes)}"
        binding?.mainContBtnContainer?.visibility = View.VISIBLE
        binding?.mainContBtnContainer?.setOnClickListener(
            SafeClickListener {
                Analytics.getInstance().logEvent("dapps_category_btn_next", mapOf("category" to viewModel.selectedCategory?.id.toString()))
                onNavigateBack()
            })
    }

    fun showScanSuccess() {
        Analytics.getInstance()
            .logEvent("dapps_success")
        binding?.centerInfoIcon?.setAnimation(R.raw.dapps_success)
        binding?.centerInfoIcon?.playAnimation()
        setNativeAdVisible(false)
        setLoaderVisible(true)
        // The activity is told the clean finished before the rest of the success layout is
        // applied.
        getMainActivity()?.onCleanCompleted()
        binding?.threatsInfoContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.GONE
        binding?.loaderAnimationContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.sizeInfoContainer?.visibility = View.GONE
        binding?.centerInfoMessage?.text = getString(R.string.perfect)
        // The scanned count is passed to the format string as text.
        binding?.freedSize?.text = String.format(
            getString(R.string.you_have_scanned_your_device_for_threats_do_this_regularly_and_your_personal_data_will_be_safe),
            viewModel.scannedCount.toString()
        )
        // The hint is hidden, but its click handler is still set, so it works if the hint is shown
        // later.
        binding?.hintContainer?.visibility = View.GONE
        binding?.hintContainer?.setOnClickListener(
            SafeClickListener { reportUsage() })
        binding?.mainContBtnContainer?.visibility = View.VISIBLE
        binding?.mainContBtnContainer?.setOnClickListener(
            SafeClickListener { navigateBack() })
    }

    fun showNothingFound() {
        // Marks the category reviewed, so showResultsList's scroll no longer targets it.
        screenState = SCREEN_STATE_DETECTION_END
        if (viewModel.selectedCategory == ScanCategory.OTHER) {
            Analytics.getInstance()
                .logEvent("dapps_success")
        }
        viewModel.selectedCategory?.isReviewed = true
        setLoaderVisible(true)
        getMainActivity()?.onCleanCompleted()
        binding?.threatsInfoContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.GONE
        binding?.loaderAnimationContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.sizeInfoContainer?.visibility = View.GONE
        binding?.centerInfoIcon?.setImageResource(R.drawable.dangerous_apps_cleaning_end_logo)
        binding?.centerInfoMessage?.text = getString(R.string.no_applications_found)
        when (viewModel.selectedCategory) {
            // With no chosen category, the text is the same as for the dangerous-apps category.
            null, ScanCategory.DANGEROUS_APPS -> {
                binding?.freedSize?.text = getString(R.string.you_have_added_all_applications_to_the_list_of_trusted)
            }

            ScanCategory.CAMERA -> {
                binding?.freedSize?.text = getString(R.string.no_apps_found_that_can_use_the_camera)
            }

            ScanCategory.LOCATION -> {
                binding?.freedSize?.text = getString(R.string.no_apps_found_that_have_access_to_track_your_location)
            }

            ScanCategory.CONTACTS -> {
                binding?.freedSize?.text = getString(R.string.no_apps_found_that_have_access_to_your_contacts)
            }

            ScanCategory.MESSAGES -> {
                binding?.freedSize?.text = getString(R.string.no_apps_found_that_can_read_and_send_messages_from_your_device)
            }

            ScanCategory.MICROPHONE -> {
                binding?.freedSize?.text = getString(R.string.no_apps_found_that_can_listen_via_microphone)
            }

            ScanCategory.OTHER -> {
                binding?.freedSize?.text = getString(R.string.no_apps_found_that_have_other_important_permissions)
            }
        }
        binding?.hintContainer?.visibility = View.GONE
        binding?.hintContainer?.setOnClickListener(
            SafeClickListener { reportUsage() })
        binding?.mainContBtnContainer?.visibility = View.VISIBLE
        binding?.mainContBtnContainer?.setOnClickListener(
            SafeClickListener { navigateBack() })
    }

    fun updateThreatsFound() {
        // Clears the selection of every app, not only the chosen category's, then shows that
        // category's count; an emptied category switches to the clean-success view.
        viewModel.apps.value?.forEach { it.selected = false }
        binding?.foundItemsSize?.text = getString(R.string.threats_found) + ": " + viewModel.selectedCategory?.apps?.size
        setNativeAdVisible(false)
        updateBottomButton()
        if (viewModel.selectedCategory?.apps?.isEmpty() == true) showCleanSuccess()
    }

    fun showErrorAnimation(
        animRawId: Int,
        category: ScanCategory? = null,
        andRunningScan: Boolean = false
    ) {
        // The scan action runs only while the fragment is attached and has a view; otherwise
        // nothing is shown and the state is logged for analytics instead.
        if (isAdded && binding != null) {
            DangerousAppsScanAction(andRunningScan, this, animRawId, category).invoke()
            return
        }

        Analytics.getInstance().logEvent(
            "error_show_animation",
            mapOf(
                "fragment" to "DangerousAppsFragment",
                "isAdded" to isAdded,
                "binding" to if (binding == null) "null" else "not_null",
                "isResumed" to isResumed
            )
        )
    }

    /**
     * Binds views by hand. missingId always holds the id last looked up, so when the labelled
     * block is left early, the exception after it names the first view that was missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.fragment_dangerous_apps,
            container,
            false)
        var missingId = R.id.actionsContainer
        run binding@{
            val actionsContainer = rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.addToProtected
            val addToProtected = rootView.findViewById<View>(missingId) as ImageView? ?: return@binding
            missingId = R.id.animation
            val animation = rootView.findViewById<View>(missingId) as LottieAnimationView? ?: return@binding
            missingId = R.id.autoSelectHint
            val autoSelectHintView = rootView.findViewById<View>(missingId) ?: return@binding
            val autoSelectHintTextId = R.id.autoSelectHintText
            // This inner view is looked up inside the hint layout, so its failure throws at once
            // with its own resource name instead of leaving through the block.
            val autoSelectHintText = autoSelectHintView.findViewById<View>(autoSelectHintTextId) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        autoSelectHintView.resources.getResourceName(autoSelectHintTextId)
                )
            val autoSelectHint = AutoSelectHintBinding.bind(autoSelectHintView)
            missingId = R.id.backBtn
            val backBtn = rootView.findViewById<View>(missingId) as ImageView? ?: return@binding
            missingId = R.id.centerInfo
            val centerInfo = rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.centerInfoIcon
            val centerInfoIcon = rootView.findViewById<View>(missingId) as LottieAnimationView? ?: return@binding
            missingId = R.id.centerInfoMessage
            val centerInfoMessage = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.centerInfoNativeAd
            val centerInfoNativeAdView = rootView.findViewById<View>(missingId) ?: return@binding
            val centerInfoNativeAd = NativeAdBinding.bind(centerInfoNativeAdView)
            missingId = R.id.cleanStatusProgressBar
            val cleanStatusProgressBar = rootView.findViewById<View>(missingId) as ProgressBar? ?: return@binding
            missingId = R.id.cleanStatusProgressText
            val cleanStatusProgressText = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.content
            // Some views are only checked for presence and are not kept in the binding.
            rootView.findViewById<View>(missingId) as RelativeLayout? ?: return@binding
            missingId = R.id.deselectAll
            val deselectAll = rootView.findViewById<View>(missingId) as ImageView? ?: return@binding
            missingId = R.id.foundItemsCount
            val foundItemsCount = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.foundItemsSize
            val foundItemsSize = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.freedSize
            val freedSize = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.generalActionBtn
            val generalActionBtn = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.generalContBtn
            val generalContBtn = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.generalContentBtns
            val generalContentBtns = rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.headerContent
            rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.hintContainer
            val hintContainer = rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.hintContinueSetup
            rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.hintDescription
            rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.hints
            rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.listNative
            val listNativeView = rootView.findViewById<View>(missingId) ?: return@binding
            val listNative = NativeAdBinding.bind(listNativeView)
            missingId = R.id.loaderAnimationContainer
            val loaderAnimationContainer = rootView.findViewById<View>(missingId) as ConstraintLayout? ?: return@binding
            missingId = R.id.loaderNative
            val loaderNativeView = rootView.findViewById<View>(missingId) ?: return@binding
            val loaderNative = NativeAdBinding.bind(loaderNativeView)
            missingId = R.id.mainContBtn
            val mainContBtn = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.mainContBtnContainer
            val mainContBtnContainer = rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.progressContainer
            val progressContainer = rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.recycler
            val recycler = rootView.findViewById<View>(missingId) as RecyclerView? ?: return@binding
            missingId = R.id.retryScanLink
            val retryScanLink = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.searchStatus
            val searchStatus = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.selectAll
            val selectAll = rootView.findViewById<View>(missingId) as ImageView? ?: return@binding
            missingId = R.id.selectedItemsCount
            val selectedItemsCount = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.sizeInfoContainer
            val sizeInfoContainer = rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.startCleanBtn
            rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.threatsInfo
            val threatsInfo = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            missingId = R.id.threatsInfoContainer
            val threatsInfoContainer = rootView.findViewById<View>(missingId) as LinearLayout? ?: return@binding
            missingId = R.id.title
            val title = rootView.findViewById<View>(missingId) as TextView? ?: return@binding
            // The layout root must be a FrameLayout; any other root type throws ClassCastException
            // here.
            val root = rootView as FrameLayout
            binding = DangerousAppsBinding(
                root,
                actionsContainer,
                addToProtected,
                animation,
                autoSelectHint,
                autoSelectHintText,
                backBtn,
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
                generalActionBtn,
                generalContBtn,
                generalContentBtns,
                hintContainer,
                listNative,
                loaderAnimationContainer,
                loaderNative,
                mainContBtn,
                mainContBtnContainer,
                progressContainer,
                recycler,
                retryScanLink,
                searchStatus,
                selectAll,
                selectedItemsCount,
                sizeInfoContainer,
                threatsInfo,
                threatsInfoContainer,
                title
            )
            // A complete lookup returns here, so the throw below is reached only when some view
            // was missing.
            return root
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    /** Selects (or clears) every app of the shown category that can be uninstalled. */
    fun setCategorySelected(selected: Boolean) {
        val apps = viewModel.selectedCategory?.apps.orEmpty()
        // Apps that cannot be uninstalled end up unselected even when selecting all.
        apps.forEach { it.selected = selected && it.isUninstallable }
        adapter?.submit(apps)
        viewModel.refresh()
    }

    /** Adds the selected apps to the trusted list; scans leave them out from then on. */
    fun trustSelected(selected: List<AppInfo> = viewModel.apps.value.orEmpty().filter { it.selected }) {
        // The stored list and the new items are joined with no duplicate check here, so an app
        // trusted twice is saved twice.
        TrustedItem.save(getSafeContext(), TrustedItem.load(getSafeContext()) +
            selected.map { TrustedItem(it.name, it.packageName, AppPreferenceKey.APPLICATION.key) })
        ignoreApps(selected)
    }

    /** Takes [apps] out of this scan's lists. */
    fun ignoreApps(apps: List<AppInfo>) {
        // Apps are removed by equality with the given instances; recalculate then refreshes the
        // derived counts before the adapter gets the category's current apps.
        viewModel.apps.value?.removeAll(apps)
        viewModel.recalculate()
        adapter?.submit(viewModel.selectedCategory?.apps.orEmpty())
        // If this empties the category, updateThreatsFound moves to the clean-success view.
        updateThreatsFound()
    }

    fun deleteSelected() {
        Analytics.getInstance().logEvent("dapps_category_btn_delete_selected", mapOf("category" to viewModel.selectedCategory?.id.toString()))
        // deleteNextApp only proceeds while the controller's animation is security_clean, so this
        // is what lets the uninstall queue start.
        showErrorAnimation(R.raw.security_clean)
    }

    /** Selects only the risky apps and cleans them. */
    fun deleteAllRisky() {
        Analytics.getInstance().logEvent("dapps_category_btn_delete_all_risk", mapOf("category" to viewModel.selectedCategory?.id.toString()))
        // Every app's previous selection is replaced: only apps that are risky and uninstallable
        // stay selected.
        viewModel.apps.value?.forEach { it.selected = viewModel.isRisky(it) && it.isUninstallable }
        showErrorAnimation(R.raw.security_clean)
    }

    companion object {
        /**
         * Values of screenState; the field's starting value of 1 matches the detection-process
         * state.
         */
        private const val SCREEN_STATE_DETECTION_PROCESS = 1
        private const val SCREEN_STATE_DETECTION_END = 2
    }

}
