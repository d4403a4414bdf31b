/*
 * Runs the home screen, binding its views by hand, animating a cleaning-progress bar and wiring
 * the premium, settings, quick-start and hint controls. onPreAttach injects the factory, and
 * onPrepare must then use it to build the view model. After the views exist, an IO coroutine sets
 * up the function buttons, then the informers, then the notification hint. Each onResume may
 * refresh the informers and offer the rating dialog, and it restarts the hint check, informer
 * auto-scroll and progress ticker. onPause, onStop and onDestroyView stop these through the shared
 * job and ticker fields, and onDestroyView finally nulls binding.
 */
package unnamed

import android.content.Context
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

import android.view.animation.AnimationUtils
import android.content.res.ColorStateList
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.play.core.review.ReviewManagerFactory
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment() {
    /**
     * Assigned only after every required view is found, and nulled in onDestroyView, so later code
     * reaches views through binding? or returns when it is null.
     */
    var binding: FragmentHomeBinding? = null
    /**
     * Set in onPrepare, so any use before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: HomeViewModel

    /**
     * Filled by app.component.inject in onPreAttach, which must run before onPrepare reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var inflater: LayoutInflater
    /**
     * Holds the scope of the view-created loading chain so onDestroyView can cancel it.
     */
    var viewCreatedJob: CoroutineScope? = null
    /**
     * Created in animateProgress, then resumed in onResume, paused in onPause and reset in onStop.
     */
    var progressTicker: CustomValueAnimator? = null
    /**
     * A fresh IO scope for each resume's informer auto-scroll; cancelled before replacement, on
     * pause and on view destruction.
     */
    var resumeJob: CoroutineScope? = null
    /**
     * True only between onResume and the next onPause or onDestroyView.
     */
    var resumed = false
    /**
     * Milliseconds for a full 0 to 100 sweep, also used as the progress bar's max.
     */
    val delayMillis = 7000L

    /**
     * Casts the application to App, so any other Application class throws ClassCastException.
     */
    override fun onPreAttach() {
        val app = requireActivity().application as App
        app.component.inject(this)
    }

    /**
     * Scoped to this fragment's viewModelStore, so the same HomeViewModel is returned while that
     * store lives.
     */
    override fun onPrepare() {
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[HomeViewModel::class.java]
    }


    /**
     * Stores the map as params; for the CLICKED_TRIGGER_NOTIFICATION key a non-null value is cast
     * to String, so a value of another type throws ClassCastException.
     */
    override fun setParams(value: Map<String, Any?>) {
        this.params = value
        for ((key, value) in params.entries) {
            if (key == "CLICKED_TRIGGER_NOTIFICATION") {
                value?.let { value as String }
            }
        }
    }
    /**
     * Records the main tip as shown only while attached, since getSafeContext needs a host.
     */
    override fun onTipsHidden() {
        if (activity != null && isAdded) {
            TipsStorage.markShown(getSafeContext(), "t_pnc_main_v2")
        }
    }

    override fun onCreateView(
        myInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = myInflater.inflate(R.layout.fragment_home, container, false)
        // Bind the layout's views; the first missing one is reported below
        var missingId = R.id.btnPremiumHead
        // A null view returns from this block only, so control falls through to the throw below
        // with missingId naming the failed lookup.
        run bind@{
            val btnPremiumHead = view.findViewById<View>(missingId) as ImageView? ?: return@bind
            missingId = R.id.btnSettingsHead
            val btnSettingsHead = view.findViewById<View>(missingId) as ImageView? ?: return@bind
            missingId = R.id.cleanStatusProgressBar
            val cleanStatusProgressBar = view.findViewById<View>(missingId) as ProgressBar? ?: return@bind
            missingId = R.id.cleanStatusProgressText
            val cleanStatusProgressText = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.content
            // The content view is required but not kept in the binding.
            view.findViewById<View>(missingId) as RelativeLayout? ?: return@bind
            missingId = R.id.funcButtonsContainer
            val funcButtonsContainer = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.hintArrow
            val hintArrow = view.findViewById<View>(missingId) as ImageView? ?: return@bind
            missingId = R.id.hintClose
            val hintClose = view.findViewById<View>(missingId) as ImageView? ?: return@bind
            missingId = R.id.hintContainer
            val hintContainer = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind
            missingId = R.id.hintContinueSetup
            val hintContinueSetup = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.hintDescription
            val hintDescription = view.findViewById<View>(missingId) as TextView? ?: return@bind
            missingId = R.id.informersRecycler
            val informersRecycler = view.findViewById<View>(missingId) as RecyclerView? ?: return@bind
            missingId = R.id.quickStartBtn
            val quickStartBtn = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind

            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            val root = view as FrameLayout
            binding = FragmentHomeBinding(
                    root,
                    btnPremiumHead,
                    btnSettingsHead,
                    cleanStatusProgressBar,
                    cleanStatusProgressText,
                    funcButtonsContainer,
                    hintArrow,
                    hintClose,
                    hintContainer,
                    hintContinueSetup,
                    hintDescription,
                    informersRecycler,
                    quickStartBtn
            )
            Analytics.getInstance().logEvent("start_main_screen")

            runWhenAttached { hintArrow.startAnimation(AnimationUtils.loadAnimation(getSafeContext(), R.anim.up_and_down)) }

            btnPremiumHead.setOnClickListener(SafeClickListener {
                Analytics.getInstance().logEvent("premium_btn_main")
                openFunction(FunctionConfig.PREMIUM)
            })

            this.inflater = myInflater
            Log.d("CheckingStart", "isFirst ${AppPreferenceKey.INSTANCE.isConsentGiven(getSafeContext()).not()}")

            // binding is already assigned, so the binding?. calls in animateProgress reach the
            // views.
            runWhenAttached { animateProgress() }
            // Quick start only posts a navigation event, tagged with entry_source "main", for the
            // view model's observers to act on.
            quickStartBtn.setOnClickListener(SafeClickListener { viewModel.navigationEvents.post(ViewEvent(MapHandler(mapOf("entry_source" to "main")), true)) })
            btnSettingsHead.setOnClickListener(SafeClickListener {
                Analytics.getInstance().logEvent("settings_btn_main")
                // The settings screen is instantiated by its class name through the fragment
                // factory, so renaming that class breaks this button.
                viewModel.navigationEvents.post(ViewEvent(FragmentCreator { factory ->
                    factory.instantiate(App.getAppContext().classLoader, "unnamed.SettingsFragment")
                }, true))
            })
            return root
        }
        // getResourceName turns the failing id into a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The loading and scrolling scopes are cancelled before super and before binding is nulled, so
     * their coroutines are asked to stop while views still exist.
     */
    override fun onDestroyView() {
        val activity = getMainActivity()
        activity?.hideOverlay()
        viewCreatedJob?.cancel()
        resumed = false
        resumeJob?.cancel()
        super.onDestroyView()
        binding = null
    }

    /**
     * Always returns true, so back is always consumed: the first press shows the exit dialog with
     * cancel and exit wired, and a press while it is visible does nothing.
     */
    override fun handleBackPressed(): Boolean {
        getMainActivity()?.let {
            if (it.binding.exitWithoutScanDialog.root.visibility != View.VISIBLE) {
                it.showDialog(150L, R.id.mainActivityContent, R.id.exitWithoutScanDialog, 50L, true)
                it.binding.exitWithoutScanDialog.btnCancel.setOnClickListener(SafeClickListener {
                    it.showDialog(150L, R.id.mainActivityContent, R.id.exitWithoutScanDialog, 50L, false)
                })
                it.binding.exitWithoutScanDialog.btnExit.setOnClickListener(SafeClickListener { it.finish() })
                return true
            }

        }
        return true
    }
    override fun onResume() {

        super.onResume()
        // refreshOnResume is a one-shot flag, cleared before the Default-dispatcher refresh so
        // informers reload once per setting.
        viewModel.let {
            if (it.refreshOnResume) {
                it.refreshOnResume = false
                CoroutineScope(Dispatchers.Default).launch { ResumeTask(this@HomeFragment).step() }
            }
        }
        val act = getMainActivity()
        act?.selectTab(0)

        // The rating dialog is offered at most once a day and for no more than three attempts
        getMainActivity()?.let { activity ->
            val onRated = {
                activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                    .putBoolean(AppPreferenceKey.RATING_DIALOG_SHOW_AVAILABLE_KEY.key, false).apply()
            }
            val appContext = activity.applicationContext
            val prefs = appContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            // Offered only while rating is still available (default true), at least 86,400,000 ms
            // (24 h) after first activation, after one or more cleanings and once the first
            // function has run.
            if (prefs.getBoolean(AppPreferenceKey.RATING_DIALOG_SHOW_AVAILABLE_KEY.key, true) &&
                System.currentTimeMillis() - AppPreferenceKey.INSTANCE.getFirstActivationTime(appContext) >= 86400000L &&
                AppPreferenceKey.getEveryCleaningsCount(appContext) != 0 &&
                AppPreferenceKey.isCompleted(appContext, AppPreferenceKey.IS_FIRST_FUNC_ACTIVATED)
            ) {
                val attemptsKey = AppPreferenceKey.RATING_DIALOG_SHOW_ATTEMPTS_KEY.key
                // Attempts default to 1 and show while at most 3, so stored values 1, 2 and 3
                // allow three showings.
                val attempts = prefs.getInt(attemptsKey, 1)
                if (attempts <= 3) {
                    val lastTimeKey = AppPreferenceKey.RATING_DIALOG_SHOW_LAST_TIME_KEY.key
                    val lastTime = prefs.getLong(lastTimeKey, 0L)
                    // lastTime defaults to 0, so the first check always passes; later showings
                    // need 24 h between them.
                    if (System.currentTimeMillis() - lastTime >= 86400000L) {
                        // The counter and timestamp are written before the dialog appears, so a
                        // showing counts even if the user dismisses it.
                        prefs.edit().putInt(attemptsKey, attempts + 1).apply()
                        prefs.edit().putLong(lastTimeKey, System.currentTimeMillis()).apply()
                        // Read back after the increment, so on the first showing attempts is 1 and
                        // the logged attempt is 2.
                        val attempt = activity.applicationContext
                            .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                            .getInt(attemptsKey, 1)
                        // Whole days since activation plus one; 36 hours gives 1 + 1 = 2.
                        val day = ((System.currentTimeMillis() -
                                AppPreferenceKey.INSTANCE.getFirstActivationTime(activity.applicationContext)) / 86400000L).toInt() + 1
                        Analytics.getInstance().logEvent(
                            "rate_open",
                            mapOf("attempt" to attempt.toString(), "day" to day.toString())
                        )
                        val rateScope = CoroutineScope(Dispatchers.IO)
                        // Kept on the activity, which then owns this scope; the dialog is shown on
                        // Main.
                        activity.rateDialogScope = rateScope
                        rateScope.launch { withContext(Dispatchers.Main) { showRateDialog(activity) } }
                        // Each of the four buttons gets its handler on every showing, replacing
                        // earlier listeners and passing the same attempt and day.
                        activity.binding.rateDialog.rateBtn.setOnClickListener(
                            SafeClickListener { rate(attempt, day, activity, onRated) }
                        )
                        activity.binding.rateDialog.laterFeedBackBtn.setOnClickListener(
                            SafeClickListener { RateLaterAction2(attempt, day, activity, onRated).invoke() }
                        )
                        activity.binding.rateDialog.sendFeedBackBtn.setOnClickListener(
                            SafeClickListener { RateDialogAction(activity, attempt, day).invoke() }
                        )
                        activity.binding.rateDialog.laterBtn.setOnClickListener(
                            SafeClickListener { RateLaterAction(attempt, day, activity, onRated).invoke() }
                        )
                    }
                }
            }
        }

        // Cancels any earlier hint job and checks again in the activity's lifecycleScope, so the
        // hint reflects notification settings changed while away.
        getMainActivity()?.let { activity ->
            activity.dialogJob?.cancel()
            activity.dialogJob = null
            activity.dialogJob = activity.lifecycleScope.launch { updateHint() }
        }

        // The old scope is cancelled first so only one auto-scroll loop runs.
        resumeJob?.cancel()

        resumed = true
        val scope = CoroutineScope(Dispatchers.IO)
        resumeJob = scope
        scope.launch { autoScrollInformers() }
        progressTicker?.resume()
    }

    override fun onPause() {
        super.onPause()
        getMainActivity()?.let {
            it.dialogJob?.cancel()
            it.dialogJob = null
        }
        resumed = false
        resumeJob?.cancel()
        progressTicker?.pause()
    }

    override fun onStop() {
        super.onStop()
        // Reset on stop, so the ticker's run is dropped once the screen is no longer visible.
        progressTicker?.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBackgroundColors(true)

        // Without a context, none of the three loading steps start.
        context?.let { ctx ->
            val scope = CoroutineScope(Dispatchers.IO)
            viewCreatedJob = scope
            // The three loading steps run one after another
            scope.launch {
                // Each coroutineScope waits for all children it launches, so buttons finish before
                // informers and informers before the hint.
                coroutineScope { setupFuncButtons(this@HomeFragment, ctx) }
                coroutineScope { HomeInformersSetup(this@HomeFragment, ctx).setupInformers() }
                // updateHint touches views, so it is moved to Main.
                coroutineScope { withContext(Dispatchers.Main) { updateHint() } }
            }
        }
    }

    /** Runs [block] only while the fragment is attached to its activity. */
    fun runWhenAttached(block: () -> Any?) {
        if (activity != null && isAdded) block()
    }

    /** A function button's tap opens the function through the starter. */
    fun openFunction(function: FunctionConfig) {
        // The "main" argument tags this screen as the caller.
        FunctionStarter(function, getMainActivity(), "main").start()
    }

    /** Moves the cleaning progress from the value shown last time up to the current one. */
    private fun animateProgress() {
        val delay = delayMillis
        // LAST_PROGRESS_SHOWN_ON_MAIN defaults to 0, so the first visit animates from 0; it is
        // overwritten with the current value at once, so the next visit starts here.
        val progress = AppPreferenceKey.getCleaningProgress(getSafeContext())
        val sharedPreferences = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val lastShown = sharedPreferences.getInt("LAST_PROGRESS_SHOWN_ON_MAIN", 0)
        sharedPreferences.edit().putInt("LAST_PROGRESS_SHOWN_ON_MAIN", progress).apply()
        // The bar spans delay units, so a percentage p sits at delay / 100 * p.
        binding?.cleanStatusProgressBar?.max = delay.toInt()
        // With max 7000, 40% gives 7000 / 100 * 40 = 2800.
        binding?.cleanStatusProgressBar?.progress = (delay / 100.0 * lastShown).toInt()
        binding?.cleanStatusProgressText?.text = "$lastShown%"
        // The colour switch depends on the starting value, not the target.
        if (lastShown >= 50) {
            binding?.cleanStatusProgressText?.setTextColor(resources.getColor(R.color.color_technical_default))
            binding?.cleanStatusProgressBar?.progressTintList =
                ColorStateList.valueOf(resources.getColor(R.color.color_technical_default))
        }
        // Duration is delay scaled by the percentage gap, e.g. 7000 from 40 to 70 gives 2100.
        val duration = (delay / 100.0 * (progress - lastShown)).toLong()
        val updater = BindingProgressUpdater2(progress, lastShown, duration, this)
        // The updater gets each tick's value; the trailing block runs MainActivityRefreshTask on
        // completion.
        val ticker = CustomValueAnimator(viewLifecycleOwner, duration, { updater.invoke(it) }, 0L) {
            MainActivityRefreshTask(progress, lastShown, this).invoke()
        }
        progressTicker = ticker
        // When progress did not rise, the bar stays at lastShown and the ticker is never started
        // here.
        if (progress > lastShown) {
            ticker.start()
        }
    }

    /** The "continue setup" hint asks for notifications while they are off. */
    fun updateHint() {
        // Returns once the view is destroyed, since binding is then null.
        val binding = binding ?: return
        val context = getSafeContext()
        // Shown only while notifications are off, and recomputed on each call.
        binding.hintContainer.visibility =
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) View.GONE else View.VISIBLE
        binding.hintContinueSetup.setOnClickListener(SafeClickListener {
            Analytics.getInstance().logEvent("notifi_home_btn_on")
            val mainActivity = getMainActivity() ?: return@SafeClickListener
            if (!NotificationManagerCompat.from(mainActivity).areNotificationsEnabled()) {
                // The flag is set before the request so the view model knows a request is pending.
                viewModel.notificationRequested = true
                PermissionManager.requestNotificationPermission(mainActivity, "home")
            }
        })
        binding.hintClose.setOnClickListener(SafeClickListener {
            // Closing hides the hint for now and marks the tip as shown.
            binding.hintContainer.visibility = View.GONE
            onTipsHidden()
        })
    }

    /** Shows the rate dialog on its star selector. */
    private fun showRateDialog(activity: MainActivity) {
        val dialog = activity.binding.rateDialog
        dialog.ratingSelectorScreen.visibility = View.VISIBLE
        dialog.ratingFeedBackScreen.visibility = View.GONE
        dialog.ratingBar.rating = 0f
        dialog.rateBtn.setBackgroundResource(R.drawable.grey_btn)
        dialog.ratingBar.onRatingBarChangeListener = RatingColorListener(activity)
        activity.showDialog(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, true)
    }

    /** Rate: five stars go to the in-app review, fewer to the feedback form; none does nothing. */
    private fun rate(attempt: Int, day: Int, activity: MainActivity, onRated: () -> Unit) {
        val rating = activity.binding.rateDialog.ratingBar.rating
        // With no stars nothing happens and no event is logged.
        if (rating <= 0f) return
        Analytics.getInstance().logEvent(
            "rate_btn_rate",
            mapOf("attempt" to attempt.toString(), "day" to day.toString(), "rating" to rating.toInt().toString())
        )
        // Availability is cleared before the branch, so after any rating the dialog is never
        // offered again.
        onRated()
        if (rating == 5f) {
            activity.showDialog(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, false)
            // Five stars close the dialog and start the platform review flow; the callback handles
            // its result.
            val manager = ReviewManagerFactory.create(activity)
            manager.requestReviewFlow().addOnCompleteListener(PlayReviewCallback(manager, activity))
        } else {
            // Fewer stars swap to the feedback screen inside the still-open dialog.
            activity.binding.rateDialog.ratingSelectorScreen.visibility = View.GONE
            activity.binding.rateDialog.ratingFeedBackScreen.visibility = View.VISIBLE
        }
    }
}
