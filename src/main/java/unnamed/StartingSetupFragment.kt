/*
 * Runs an onboarding screen of up to three permission steps: storage access, Android data folder
 * access and usage statistics access. onCreateView binds the views by hand, and onViewCreated
 * fixes partsCount at 3 or 2 depending on whether data folder access was missing then. Each
 * onResume re-checks the permissions through PermissionManager and either sends the user home
 * through the view model or calls showSetupStep. showSetupStep rewrites the animation, the texts
 * and the three button handlers for that step, and all of its view writes go through
 * updateBinding. viewModelFactory is injected in onPreAttach and read in onPrepare, so injection
 * has to happen first.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import javax.inject.Inject
import kotlin.properties.Delegates

class StartingSetupFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * every use goes through a null check or updateBinding.
     */
    var binding: StartingSetupBinding? = null

    /**
     * Assigned in onPrepare; handleBackPressed, onResume and the click actions all read it, and
     * reading a lateinit before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: StartingSetupViewModel

    /**
     * Filled by the component injection in onPreAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Step total shown in titles: 3 when data folder access was missing at onViewCreated,
     * otherwise 2. Delegates.notNull throws if this is read before that assignment, and it is not
     * recomputed when access changes later.
     */
    private var partsCount: Int by Delegates.notNull()

    /**
     * Step currently shown, 1 to 3. onResume adds it to the _ok event before showing a new step,
     * so the event names the step the user left, e.g. onboard_setup2_ok after granting data folder
     * access from step 2.
     */
    var setupStep = 1

    /**
     * Back always goes home and reports the press as handled.
     */
    override fun handleBackPressed(): Boolean {
        viewModel.home()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so the container is used only for layout params and the fragment
        // manager attaches the view.
        val view = inflater.inflate(R.layout.fragment_starting_setup, container, false)
        // Each required child view is looked up in turn; the last id tried is reported if one is missing
        var id = R.id.btnClose
        val btnClose = view.findViewById<ImageView?>(id)
        if (btnClose != null) {
            id = R.id.btnCont
            val btnCont = view.findViewById<TextView?>(id)
            if (btnCont != null) {
                id = R.id.content
                // content, questionsLayout and storageAccessPermissionPart are only checked for
                // presence and are not kept in the binding.
                if (view.findViewById<ScrollView?>(id) != null) {
                    id = R.id.questionsLayout
                    if (view.findViewById<LinearLayout?>(id) != null) {
                        id = R.id.setupAllowBtn
                        val setupAllowBtn = view.findViewById<TextView?>(id)
                        if (setupAllowBtn != null) {
                            id = R.id.setupAnim
                            val setupAnim = view.findViewById<LottieAnimationView?>(id)
                            if (setupAnim != null) {
                                id = R.id.setupDescription
                                val setupDescription = view.findViewById<TextView?>(id)
                                if (setupDescription != null) {
                                    id = R.id.setupPermissionPartDetailsArrow
                                    val setupPermissionPartDetailsArrow =
                                        view.findViewById<ImageView?>(id)
                                    if (setupPermissionPartDetailsArrow != null) {
                                        id = R.id.setupPermissionPartDetailsBtn
                                        val setupPermissionPartDetailsBtn =
                                            view.findViewById<LinearLayout?>(id)
                                        if (setupPermissionPartDetailsBtn != null) {
                                            id = R.id.setupPermissionPartDetailsText
                                            val setupPermissionPartDetailsText =
                                                view.findViewById<TextView?>(id)
                                            if (setupPermissionPartDetailsText != null) {
                                                id = R.id.setupPermissionTitle
                                                val setupPermissionTitle =
                                                    view.findViewById<TextView?>(id)
                                                if (setupPermissionTitle != null) {
                                                    id = R.id.setupTitle
                                                    val setupTitle =
                                                        view.findViewById<TextView?>(id)
                                                    if (setupTitle != null) {
                                                        id = R.id.storageAccessPermissionPart
                                                        if (view.findViewById<LinearLayout?>(id) != null) {
                                                            // The cast requires the layout root to be a
                                                            // FrameLayout; any other root throws
                                                            // ClassCastException.
                                                            val root = view as FrameLayout
                                                            binding = StartingSetupBinding(
                                                                root, btnClose, btnCont,
                                                                setupAllowBtn, setupAnim, setupDescription,
                                                                setupPermissionPartDetailsArrow,
                                                                setupPermissionPartDetailsBtn,
                                                                setupPermissionPartDetailsText,
                                                                setupPermissionTitle, setupTitle
                                                            )
                                                            return root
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
        // Reached only when a lookup returned null, so id holds the first missing id; if setupAnim
        // is absent, the message names R.id.setupAnim.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This toggle is set once, unlike the other three buttons, which showSetupStep rebinds for
        // each step.
        binding?.setupPermissionPartDetailsBtn?.setOnClickListener(SafeClickListener(ToggleDetailsAction()::run))

        // Example: if data folder access is not yet granted, titles read 1/3, 2/3 and 3/3; if it
        // is already granted, step 2 is never reached and titles read 1/2 and 2/2.
        partsCount =
            if (!PermissionManager.hasAndroidDataAccess(getSafeContext())) {
                3
            } else {
                2
            }
    }

    override fun onPrepare() {
        viewModel = ViewModelProvider(
            viewModelStore, viewModelFactory, defaultViewModelCreationExtras
        )[StartingSetupViewModel::class.java]
    }

    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        getMainActivity()?.setNavigationVisibility(0)

        val appInForeground = App.isActive.value
        // Any exception from App.getAppContext counts as no context, and then nothing is shown or
        // logged on this resume.
        val context: Context? = try {
            App.getAppContext()
        } catch (e: Exception) {
            null
        }

        // The branches are tested in order, so the step shown is the first one whose permission is
        // missing. Example: storage granted and data folder missing gives step 2 whatever the
        // usage access; storage missing gives step 1.
        if (context != null) {
            if (PermissionManager.hasStorageAccess(context) && PermissionManager.hasAndroidDataAccess(
                    context
                ) && PermissionManager.hasUsageStatsAccess(context)
            ) {
                // With all three granted, complete_setup and the _ok event for the last shown step
                // are logged and no step is drawn; on a first resume setupStep is still 1.
                Analytics.getInstance().logEvent("complete_setup")
                Analytics.getInstance().logEvent("onboard_setup" + setupStep + "_ok")

                viewModel.home()
                return
            } else if (PermissionManager.hasStorageAccess(context) && PermissionManager.hasAndroidDataAccess(
                    context
                )
            ) {
                Analytics.getInstance().logEvent("onboard_setup" + setupStep + "_ok")
                showSetupStep(3)
            } else if (PermissionManager.hasStorageAccess(context) && !PermissionManager.hasAndroidDataAccess(
                    context
                )
            ) {
                Analytics.getInstance().logEvent("onboard_setup" + setupStep + "_ok")
                showSetupStep(2)
            } else {
                showSetupStep(1)
            }
        }
    }

    /**
     * Sets setupStep, logs onboard_setupN, then loads that step's animation and texts and replaces
     * the listeners of setupAllowBtn, btnClose and btnCont, so the handlers of the previous step
     * no longer fire. A value other than 1 to 3 only collapses the details.
     */
    private fun showSetupStep(step: Int) {
        // Runs for every step, so a new step never opens with the previous step's details
        // expanded.
        updateBinding {
            setupPermissionPartDetailsArrow.rotation = -90f
            setupPermissionPartDetailsText.visibility = View.GONE
        }
        when (step) {
            1 -> {
                setupStep = 1
                Analytics.getInstance().logEvent("onboard_setup" + setupStep)
                updateBinding {
                    setupAnim.setAnimation(
                        R.raw.setup_1
                    )
                    setupAnim.playAnimation()
                    // With partsCount 3 this reads 1/3 followed by the cleaning title.
                    setupTitle.text = "1/$partsCount " + getString(R.string.cleaning_your_device)
                    setupDescription.text = getString(R.string._8magic_really_knows_how_to_clear_the_cache_and_device_junk_delete_photo_and_video_duplicates_and_other_unnecessary_files_but_for_this_you_need_to_issue_the_following_permissions)
                    setupPermissionTitle.text =
                        getString(R.string.storage_access_framework)
                    setupPermissionPartDetailsText.text =
                        getString(R.string.to_properly_clean_the_device_you_must_provide_access_to_all_files)

                    // Both allow and continue lead to the all-files access screen, but continue
                    // opens it only while storage access is still missing.
                    setupAllowBtn.setOnClickListener(SafeClickListener(StorageAccessAction()::run))

                    // With two parts close goes home; with three it skips straight to step 3.
                    btnClose.setOnClickListener(SafeClickListener(CloseSetupAction()::run))

                    btnCont.setOnClickListener(SafeClickListener(ContinueSetupAction()::run))

                }
            }

            2 -> {
                setupStep = 2
                Analytics.getInstance().logEvent("onboard_setup" + setupStep)
                updateBinding {
                    setupAnim.setAnimation(R.raw.setup_2)
                    setupAnim.playAnimation()
                    setupTitle.text = "2/$partsCount " + getString(R.string.cleaning_your_device)
                    setupDescription.text = getString(R.string._8magic_really_knows_how_to_clear_the_cache_and_device_junk_delete_photo_and_video_duplicates_and_other_unnecessary_files_but_for_this_you_need_to_issue_the_following_permissions)
                    setupPermissionTitle.text =
                        getString(R.string.android_data_folder)
                    setupPermissionPartDetailsText.text =
                        getString(R.string.to_improve_the_cleaning_even_further_it_is_important_to_allow_the_android_data_folder_click_the_grant_access_button_and_then_the_use_this_folder_button)

                    // Step 2 close always goes home, and continue opens the data folder screen
                    // only while access is missing.
                    setupAllowBtn.setOnClickListener(SafeClickListener(DataFolderAccessAction()::run))

                    btnClose.setOnClickListener(SafeClickListener(CloseSetupAltAction()::run))

                    btnCont.setOnClickListener(SafeClickListener(UseFolderAction()::run))

                }
            }

            3 -> {
                setupStep = 3
                Analytics.getInstance().logEvent("onboard_setup" + setupStep)
                updateBinding {
                    setupAnim.setAnimation(
                        R.raw.setup_3
                    )
                    setupAnim.playAnimation()
                    // partsCount is only ever 2 or 3, so this yields 3/3 or 2/2.
                    setupTitle.text =
                        "" + (if (partsCount == 3) 3 else 2) + "/" + partsCount + " " + getString(
                            R.string.memory_analysis
                        )
                    setupDescription.text = getString(R.string._8magic_can_also_scan_memory_and_show_used_space_but_for_correct_calculation_you_need_to_grant_access)
                    setupPermissionTitle.text =
                        getString(R.string.usage_statistics)
                    setupPermissionPartDetailsText.text =
                        getString(R.string.permissino_to_usage_statistics_gives)

                    // On step 3, allow opens the usage access settings, close opens the all-files
                    // access screen, and continue goes home.
                    setupAllowBtn.setOnClickListener(SafeClickListener(MultiActionSupplier()::run))

                    btnClose.setOnClickListener(SafeClickListener(ShowAllFilesAction()::run))

                    btnCont.setOnClickListener(
                        SafeClickListener(ContinueAllFilesAction()::run)
                    )

                }
            }
        }
    }

    /**
     * Runs [block] on the binding only while the view exists and its lifecycle is not destroyed;
     * failures and skipped updates are logged and reported to analytics.
     */
    private inline fun updateBinding(block: StartingSetupBinding.() -> Unit) {
        // The read is wrapped so that any exception here is reported as binding_getter_error and
        // handled like a missing binding.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + javaClass.simpleName, e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to javaClass.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // The view is checked first because viewLifecycleOwner throws when the fragment has no
        // view.
        val viewPresent = view != null
        if (currentBinding != null && viewPresent) {
            // A failed lifecycle read gives null, which leads to the skipped branch with
            // lifecycle_state UNAVAILABLE.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // An exception inside block is logged as binding_block_error and not rethrown;
                    // view changes made before the throwing statement stay applied.
                    currentBinding.block()
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + javaClass.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to javaClass.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + javaClass.simpleName)
                // binding_null is always false here, because this branch requires a non-null
                // binding.
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to javaClass.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=" + (currentBinding != null) + ", viewPresent=" + viewPresent + ") in " +
                    javaClass.simpleName
            )
            // Without a view, viewLifecycleOwner is never queried and NO_VIEW is reported instead.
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
                    "fragment" to javaClass.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; after this, updateBinding calls and
        // ToggleDetailsAction do nothing.
        binding = null
    }

    /**
     * Close handler for step 2; it goes home regardless of partsCount.
     */
    private inner class CloseSetupAltAction : Runnable {

        override fun run() {
            viewModel.home()
        }
    }


    /**
     * Close handler for step 1. A partsCount of 2 means data folder access was granted at
     * onViewCreated, so it goes home. Otherwise it shows step 3 and then logs with setupStep,
     * which showSetupStep has just set to 3, giving onboard_setup3_ok.
     */
    private inner class CloseSetupAction : Runnable {
        override fun run() {
            if (partsCount == 2) {
                viewModel.home()
            } else {
                showSetupStep(3)

                Analytics.getInstance().logEvent("onboard_setup" + setupStep + "_ok")
            }
        }
    }

    /**
     * Continue handler for step 2. A null context or already granted access makes the click do
     * nothing.
     */
    private inner class UseFolderAction : Runnable {
        override fun run() {
            val context: Context? = App.getAppContext()

            if (context != null) {
                if (!PermissionManager.hasAndroidDataAccess(context)) {
                    startActivity(PermissionManager.buildAndroidDataAccessIntent())
                }
            }
        }
    }

    /**
     * Continue handler for step 3. Both branches go home, and complete_setup is logged only when
     * there are three parts.
     */
    private inner class ContinueAllFilesAction : Runnable {
        override fun run() {
            if (partsCount == 2) {
                viewModel.home()
            } else {
                viewModel.home()
                Analytics.getInstance().logEvent("complete_setup")
            }
        }
    }

    /**
     * Close handler for step 3; it opens the all-files access screen without checking the current
     * grant.
     */
    private inner class ShowAllFilesAction : Runnable {
        override fun run() {
            startActivity(PermissionManager.buildAllFileAccessIntent())
        }
    }

    /**
     * Allow handler for step 3; it opens the system usage access settings screen.
     */
    private inner class MultiActionSupplier : Runnable {
        override fun run() {
            startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        }
    }

    /**
     * Continue handler for step 1. It opens the all-files access screen only while storage access
     * is missing, so once access is granted the click does nothing.
     */
    private inner class ContinueSetupAction : Runnable {
        override fun run() {
            val context: Context? = App.getAppContext()

            if (context != null) {
                if (!PermissionManager.hasStorageAccess(context)) {
                    startActivity(PermissionManager.buildAllFileAccessIntent())
                }
            }
        }
    }

    /**
     * Allow handler for step 1; unlike ContinueSetupAction, it opens the screen even if access is
     * already granted.
     */
    private inner class StorageAccessAction : Runnable {
        override fun run() {
            startActivity(PermissionManager.buildAllFileAccessIntent())
        }
    }

    private inner class DataFolderAccessAction : Runnable {
        override fun run() {
            val activity = activity
            // Fragment.startActivity throws when the fragment is not attached, so a click with no
            // activity is ignored.
            if (activity != null) {
                startActivity(PermissionManager.buildAndroidDataAccessIntent())
            }
        }
    }

    private inner class ToggleDetailsAction : Runnable {
        override fun run() {
            // Does nothing once binding has been cleared in onDestroyView.
            binding?.let { Animations.toggle(it.setupPermissionPartDetailsText) }
        }
    }

    companion object

}
