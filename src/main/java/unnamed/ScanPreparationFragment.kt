/*
 * Runs a timed preparation screen: a randomly chosen Lottie loading animation and a 25-second
 * progress bar, then a result panel with a Continue button and a native ad, and finally the next
 * function screen. onViewCreated either jumps straight to startNextStep when smart cleaning is
 * unavailable, or restores resultShown and the chosen animation from saved state and shows either
 * the progress phase or the result. The timer's end, the back button, Continue and pausing during
 * progress all go through finishWithEvent, which reports an exit reason to the main activity.
 * finishPreparation is the public step that moves from progress to result and from result to the
 * next screen. Every view update goes through runWithBinding, which skips and logs once the view
 * is gone.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.launch

class ScanPreparationFragment : BaseFragment() {
    /**
     * Resolved from params on first access and then kept; LazyThreadSafetyMode.NONE adds no
     * locking, so it has to be read from a single thread.
     */
    val scanConfig by lazy(LazyThreadSafetyMode.NONE) { FunctionConfig.getByExtraId(params) }
    /**
     * Null before onCreateView and after onDestroyView; runWithBinding and the timer callback both
     * check it before touching views.
     */
    var binding: FunctionPreparationBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: FunctionPreparationViewModel

    /**
     * True while the progress phase runs: set when it starts in onViewCreated and cleared in
     * showSuccessState; it decides whether back reports an exit or navigates back.
     */
    private var isResultPending = false
    /**
     * Set once finishWithEvent has reported an exit, so onPause does not report the same session a
     * second time.
     */
    private var isResultShown = false
    /**
     * Saved in onSaveInstanceState, so a recreated screen shows the result directly instead of
     * restarting the progress.
     */
    private var resultShown = false
    private var isFinishing = false
    private var timer: CustomValueAnimator? = null
    /**
     * Raw resource id of the chosen loading animation; 0 means none has been chosen yet, and
     * saving it keeps the same animation after recreation.
     */
    private var loadingAnimation: Int = 0

    /**
     * With content null, the info container is hidden. resultDescription feeds the resultTitle
     * view and continueHint feeds the resultDescription view.
     */
    private val resultTexts by lazy(LazyThreadSafetyMode.NONE) {
        PreparationConfig(
            result = R.string.preparing,
            content = null,
            resultDescription = R.string.we_will_check_each_installed_application,
            continueHint = R.string.press_continue_to_see_privacy
        )
    }

    companion object {
        private const val KEY_RESULT_SHOWN = "key_result_shown"
        private const val KEY_LOADING_ANIMATION = "key_loading_animation"
    }

    /**
     * Fills viewModelFactory, which onPrepare reads, so injection has to run before onPrepare.
     */
    override fun onPreAttach() {
        val injector = (requireActivity().application as App).component

        injector.inject(this)
    }

    override fun onPrepare() {
        viewModel = ViewModelProvider(this, viewModelFactory)[FunctionPreparationViewModel::class.java]
    }

    /**
     * Looks up every required view by hand and builds FunctionPreparationBinding from them.
     * headerContainer, headerContent and resultContent are only checked for presence and are not
     * kept. The root is cast to FrameLayout, so a layout with any other root type fails with
     * ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_function_preparation, container, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var missingId = R.id.actionBtnContainer
        // The do-while(false) body runs once; break@bind jumps to the throw below with missingId
        // still holding the id whose lookup failed.
        bind@ do {
            val actionBtnContainer = view.findViewById<LinearLayout>(missingId) ?: break@bind
            missingId = R.id.backBtn
            val backBtn = view.findViewById<ImageView>(missingId) ?: break@bind
            missingId = R.id.cleanStatusProgressBar
            val cleanStatusProgressBar = view.findViewById<ProgressBar>(missingId) ?: break@bind
            missingId = R.id.cleanStatusProgressText
            val cleanStatusProgressText = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.continueBtn
            val continueBtn = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.headerContainer
            view.findViewById<LinearLayout>(missingId) ?: break@bind
            missingId = R.id.headerContent
            view.findViewById<LinearLayout>(missingId) ?: break@bind
            missingId = R.id.importantInfoContainer
            val importantInfoContainer = view.findViewById<LinearLayout>(missingId) ?: break@bind
            missingId = R.id.loaderNative
            val loaderNativeView = view.findViewById<View>(missingId) ?: break@bind
            // The ad slots are included layouts and are wrapped in NativeAdBinding rather than
            // kept as plain views.
            val loaderNative = NativeAdBinding.bind(loaderNativeView)
            missingId = R.id.loadingAnimation
            val loadingAnimation = view.findViewById<LottieAnimationView>(missingId) ?: break@bind
            missingId = R.id.loadingContainer
            val loadingContainer = view.findViewById<LinearLayout>(missingId) ?: break@bind
            missingId = R.id.loadingHeadline
            val loadingHeadline = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.loadingHintText
            val loadingHintText = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.progressContainer
            val progressContainer = view.findViewById<LinearLayout>(missingId) ?: break@bind
            missingId = R.id.resultContainer
            val resultContainer = view.findViewById<LinearLayout>(missingId) ?: break@bind
            missingId = R.id.resultContent
            view.findViewById<LinearLayout>(missingId) ?: break@bind
            missingId = R.id.resultDescription
            val resultDescription = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.resultIcon
            val resultIcon = view.findViewById<LottieAnimationView>(missingId) ?: break@bind
            missingId = R.id.resultNative
            val resultNativeView = view.findViewById<View>(missingId) ?: break@bind
            val resultNative = NativeAdBinding.bind(resultNativeView)
            missingId = R.id.resultTitle
            val resultTitle = view.findViewById<TextView>(missingId) ?: break@bind

            val root = view as FrameLayout
            binding = FunctionPreparationBinding(
                root,
                actionBtnContainer, backBtn, cleanStatusProgressBar, cleanStatusProgressText, continueBtn,
                importantInfoContainer, loaderNative, loadingAnimation, loadingContainer, loadingHeadline,
                loadingHintText, progressContainer, resultContainer, resultDescription, resultIcon,
                resultNative, resultTitle
            )
            // Reached only when every lookup succeeded; any missing view ends in the
            // NullPointerException that names its resource.
            return root
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The ads are hidden and the timer reset while binding is still set, because binding is
     * cleared only at the end.
     */
    override fun onDestroyView() {
        binding?.let {
            NativeAdManager.hide(it.loaderNative)
            NativeAdManager.hide(it.resultNative)
        }

        timer?.reset()

        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen during progress counts as an exit, reported as ON_BACK_STACKED,
        // unless finishWithEvent already reported one.
        if (isResultPending && !isResultShown) {
            finishWithEvent(CleanExitReason.ON_BACK_STACKED)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_RESULT_SHOWN, resultShown)
        outState.putInt(KEY_LOADING_ANIMATION, loadingAnimation)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideLoader()
        applyMainColors()

        // When smart cleaning is unavailable, no state is restored and no timer starts; the flow
        // moves straight on.
        if (!AppPreferenceKey.isSmartCleaningAvailable(App.getAppContext(), scanConfig)) {
            startNextStep()
            return
        }

        // savedInstanceState is null on first creation, so the field values stay; a bundle without
        // the keys yields false and 0.
        resultShown = savedInstanceState?.getBoolean(KEY_RESULT_SHOWN) ?: resultShown
        loadingAnimation = savedInstanceState?.getInt(KEY_LOADING_ANIMATION) ?: loadingAnimation

        // pick a random loading animation once
        if (loadingAnimation == 0) {
            val animations = AnimationResources.animations
            // Random.nextInt(size) picks an index from 0 to size - 1; an empty list makes nextInt
            // throw IllegalArgumentException.
            loadingAnimation = animations[Random.nextInt(animations.size)]
        }

        runWithBinding {
            // The preparation title from scanConfig is used only when result is null; result is
            // always set in resultTexts, so the preparing string is shown.
            loadingHeadline.text = resultTexts.result?.let { getString(it) }
                ?: getString(scanConfig.defaultPreparationTitleRes)

            val hint = resultTexts.content
            importantInfoContainer.visibility = if (hint != null) View.VISIBLE else View.GONE
            loadingHintText.text = hint?.let { getString(it) } ?: ""

            resultTitle.text = getString(resultTexts.resultDescription)
            resultDescription.text = getString(resultTexts.continueHint)

            // The this@ qualifier is needed because, inside the binding receiver, loadingAnimation
            // means the Lottie view and not the Int field.
            loadingAnimation.setAnimation(this@ScanPreparationFragment.loadingAnimation)
            loadingAnimation.playAnimation()
        }

        runWithBinding {
            backBtn.setOnClickListener(SafeClickListener {
                handleBackPressed()
            })

            continueBtn.setOnClickListener(SafeClickListener {
                finishWithEvent(CleanExitReason.CONTINUE_BUTTON)
            })
        }

        // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed;
        // finishPreparation launches the same coroutine again.
        viewLifecycleOwner.lifecycleScope.launch {
            FinishActionCoroutine(WeakReference(this@ScanPreparationFragment), this@ScanPreparationFragment).invoke()
        }

        // A fresh start enters the progress phase; a restored resultShown of true goes straight to
        // the result without a timer.
        if (!resultShown) {
            isResultPending = true
            isFinishing = false

            runWithBinding {
                // show loading status
                loadingHeadline.text = resultTexts.result?.let { getString(it) }
                    ?: getString(scanConfig.defaultPreparationTitleRes)
                loadingContainer.visibility = View.VISIBLE
                progressContainer.visibility = View.VISIBLE
                resultContainer.visibility = View.GONE
                actionBtnContainer.visibility = View.GONE
                continueBtn.visibility = View.GONE

                // load ads
                MediationWaterfall.get().loadAd(AdFormat.INTER, getMainActivity())
                NativeAdManager.hide(loaderNative)
                NativeAdManager.hide(resultNative)

                // start timer
                val maxCleanMilliseconds = 25_000
                // The bar counts milliseconds, so progress / 250 is the percent: 12,500 ms shows
                // 50% and 25,000 ms shows 100%.
                cleanStatusProgressBar.max = maxCleanMilliseconds
                cleanStatusProgressBar.progress = 0
                cleanStatusProgressText.text = "0%"
                // Any earlier timer is reset before the field is overwritten, so it is not dropped
                // while still set up.
                timer?.reset()
                timer = CustomValueAnimator(
                    viewLifecycleOwner,
                    maxCleanMilliseconds.toLong(),
                    { progress ->
                        binding?.cleanStatusProgressBar?.progress = progress.toInt()
                        binding?.cleanStatusProgressText?.text = "${(progress.toFloat() / 250f).toInt()}%"
                    },
                    0L,
                    { finishWithEvent(CleanExitReason.TIMEOUT) },
                )
                timer?.start()
            }
        } else {
            showSuccessState()
        }
    }

    override fun handleBackPressed(): Boolean {
        // During progress, back is reported as an exit; after the result it navigates back through
        // the view model. The method always returns true.
        if (isResultPending) {
            finishWithEvent(CleanExitReason.ON_BACK_PRESSED)
        } else {
            viewModel.navigateBack(this)
        }
        return true
    }

    // Start next screen in flow
    private fun startNextStep() {
        // Falls back to false when the key is missing or holds something other than a Boolean.
        val startFromNext = (params["start_from_next"] as? Boolean) ?: false
        // The preparation leaves the back stack, so back from the function returns to the screen
        // that opened it instead of to this screen, which would start the function again.
        getMainActivity()?.supportFragmentManager?.popBackStack()

        FunctionStarter(
            functionConfig = scanConfig,
            mainActivity = getMainActivity(),
            startFromNext = startFromNext,
            params = params,
        ).start()
    }

    /**
     * Pauses the timer and the animation rather than resetting them, then sets isResultShown
     * before reporting, so a following onPause does not report again. Each call reports its reason
     * once more to the activity.
     */
    private fun finishWithEvent(reason: CleanExitReason) {
        timer?.pause()

        runWithBinding {
            loadingAnimation.pauseAnimation()
        }

        isResultShown = true
        getMainActivity()?.onCleanExit(reason)
    }

    /**
     * The activity let the flow go on: after the progress the result with Continue is shown, and
     * after Continue the function itself opens.
     */
    fun finishPreparation() {
        // The first call, during progress, shows the result; the second call, after Continue,
        // starts the next screen.
        if (resultShown) {
            startNextStep()
        } else {
            showSuccessState()
            viewLifecycleOwner.lifecycleScope.launch {
                FinishActionCoroutine(WeakReference(this@ScanPreparationFragment), this@ScanPreparationFragment).invoke()
            }
        }
    }

    private fun showSuccessState() {
        // The flags change before the view work, so the state stays consistent even when
        // runWithBinding skips the block.
        resultShown = true
        isResultPending = false
        runWithBinding {
            loadingHeadline.text = getString(scanConfig.defaultPreparationTitleRes)
            loadingAnimation.cancelAnimation()

            loadingContainer.visibility = View.GONE
            progressContainer.visibility = View.GONE
            resultContainer.visibility = View.VISIBLE
            actionBtnContainer.visibility = View.VISIBLE
            continueBtn.visibility = View.VISIBLE

            NativeAdManager.hide(loaderNative)
            // Only the result ad slot is shown; the loader slot stays hidden in both phases.
            NativeAdManager.show(
                resultNative,
                viewLifecycleOwner,
                context,
                AdPlacement.FUNCTION_PREPARATION,
                scanConfig
            )

            resultIcon.setAnimation(R.raw.scan_success)
            // Rewinds to the start so the success icon plays in full each time the result appears.
            resultIcon.progress = 0f
            resultIcon.playAnimation()
        }
    }

    /**
     * Runs [block] on the binding only while the view exists and its lifecycle is not destroyed.
     * Failures and skipped updates are logged and reported to analytics.
     */
    private inline fun runWithBinding(block: FunctionPreparationBinding.() -> Unit) {
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + ScanPreparationFragment::class.java.simpleName, e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to ScanPreparationFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // The view is null before onCreateView and after onDestroyView, even when binding happens
        // to be set.
        val viewPresent = view != null

        if (currentBinding != null && viewPresent) {
            val state = try {
                // viewLifecycleOwner throws when no view exists; the exception becomes a null
                // state, which is treated like DESTROYED.
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // Exceptions from the block are caught and logged, so a failing update does
                    // not crash the screen and the later steps in the block are skipped.
                    currentBinding.block()
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + ScanPreparationFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to ScanPreparationFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // This branch covers a null state as well as DESTROYED; a null state is logged as
                // UNAVAILABLE.
                Log.w(
                    "BaseFragment",
                    "withBinding skipped (lifecycle destroyed) in " + ScanPreparationFragment::class.java.simpleName
                )
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to ScanPreparationFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in " +
                    ScanPreparationFragment::class.java.simpleName
            )
            // Without a view, the lifecycle is not queried at all and the state is reported as
            // NO_VIEW.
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
                    "fragment" to ScanPreparationFragment::class.java.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }
}
