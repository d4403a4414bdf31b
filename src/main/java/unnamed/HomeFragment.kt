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

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Home screen; views are bound by id in onCreateView, and the loading, rating and dialog
 * coroutines are tied to resume, pause and view destruction.
 */
class HomeFragment : BaseFragment() {
    var binding: FragmentHomeBinding? = null
    internal lateinit var viewModel: HomeViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var inflater: LayoutInflater
    var viewCreatedJob: CoroutineScope? = null
    var statusHandle: StatusHandle? = null
    var resumeJob: CoroutineScope? = null
    var resumed = false
    val delayMillis = 7000L

    /**
     * Injection must run before onPrepare, which reads viewModelFactory.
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


    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        for ((key, value) in params.entries) {
            if (key == "CLICKED_TRIGGER_NOTIFICATION") {
                value?.let { value as String }
            }
        }
    }
    /**
     * safeContext needs an attached fragment, so the tip stays unmarked when detached.
     */
    override fun onTipsHidden() {
        if (activity != null && isAdded) {
            TipsStorage.markShown(safeContext, "t_pnc_main_v2")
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
        run bind@{
            val btnPremiumHead = ViewBindingUtils.findChildViewById(missingId, view) as ImageView? ?: return@bind
            missingId = R.id.btnSettingsHead
            val btnSettingsHead = ViewBindingUtils.findChildViewById(missingId, view) as ImageView? ?: return@bind
            missingId = R.id.cleanStatusProgressBar
            val cleanStatusProgressBar = ViewBindingUtils.findChildViewById(missingId, view) as ProgressBar? ?: return@bind
            missingId = R.id.cleanStatusProgressText
            val cleanStatusProgressText = ViewBindingUtils.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.content
            ViewBindingUtils.findChildViewById(missingId, view) as RelativeLayout? ?: return@bind
            missingId = R.id.funcButtonsContainer
            val funcButtonsContainer = ViewBindingUtils.findChildViewById(missingId, view) as LinearLayout? ?: return@bind
            missingId = R.id.hintArrow
            val hintArrow = ViewBindingUtils.findChildViewById(missingId, view) as ImageView? ?: return@bind
            missingId = R.id.hintClose
            val hintClose = ViewBindingUtils.findChildViewById(missingId, view) as ImageView? ?: return@bind
            missingId = R.id.hintContainer
            val hintContainer = ViewBindingUtils.findChildViewById(missingId, view) as LinearLayout? ?: return@bind
            missingId = R.id.hintContinueSetup
            val hintContinueSetup = ViewBindingUtils.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.hintDescription
            val hintDescription = ViewBindingUtils.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.informersRecycler
            val informersRecycler = ViewBindingUtils.findChildViewById(missingId, view) as RecyclerView? ?: return@bind
            missingId = R.id.quickStartBtn
            val quickStartBtn = ViewBindingUtils.findChildViewById(missingId, view) as LinearLayout? ?: return@bind

            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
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
            Analytics.AnalyticsHolder.getInstance().logEvent("start_main_screen")

            runWhenAttached(yo(this, 3))

            btnPremiumHead.setOnClickListener(ClickListener(zo(this, 1)))

            this.inflater = myInflater
            Log.d("CheckingStart", "isFirst ${AppPreferenceKey.isConsentGiven(safeContext).not()}")

            runWhenAttached(m8(this, 3))
            quickStartBtn.setOnClickListener(ClickListener(ap(this, 3)))
            btnSettingsHead.setOnClickListener(ClickListener(r90(this, 2)))
            return root
        }
        // Reached only when a lookup returned null; missingId then names the first absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Jobs are cancelled and resumed cleared before super; binding is dropped last.
     */
    override fun onDestroyView() {
        val activity = getMainActivity()
        activity?.clearDialogs()
        viewCreatedJob?.cancel(null)
        resumed = false
        resumeJob?.cancel(null)
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the exit dialog when it is not already visible; returns true in every case.
     */
    override fun isViewScoped(): Boolean {
        getMainActivity()?.let {
            if (it.binding.exitWithoutScanDialog.root.visibility != View.VISIBLE) {
                it.animateDialog(150L, R.id.mainActivityContent, R.id.exitWithoutScanDialog, 50L, true)
                it.binding.exitWithoutScanDialog.btnCancel.setOnClickListener(ClickListener(n52(it, 1)))
                it.binding.exitWithoutScanDialog.btnExit.setOnClickListener(ClickListener(y84(it, xo(this, 2))))
                return true
            }

        }
        return true
    }
    override fun onResume() {

        super.onResume()
        viewModel.let {
            if (it.refreshOnResume) {
                // The flag is cleared before scheduling, so the refresh runs once per request.
                it.refreshOnResume = false
                runWhenAttached(k93(this, 0))
            }
        }
        val act = getMainActivity()
        act?.selectTab(0)
        getMainActivity()?.setHeaderState(0)

        // The rating dialog is offered at most once a day and for no more than three attempts
        getMainActivity()?.let { activity ->
            val onRated = o93()
            val appContext = activity.applicationContext
            val prefs = appContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            // Requires the flag (default true), at least 86,400,000 ms (24 h) since first launch,
            // and at least one clean and one scan.
            if (prefs.getBoolean(AppPreferenceKey.RATING_DIALOG_SHOW_AVAILABLE_KEY.key, true) &&
                System.currentTimeMillis() - AppPreferenceKey.firstLaunchTime >= 86400000L &&
                AppPreferenceKey.getCleanCount(appContext) != 0 &&
                AppPreferenceKey.getScanCount(appContext) != 0
            ) {
                val attemptsKey = AppPreferenceKey.RATING_DIALOG_SHOW_ATTEMPTS_KEY.key
                // A missing count reads as 1, and the dialog opens only while the count is 3 or
                // less. Each opening adds one, so it opens at most three times.
                val attempts = prefs.getInt(attemptsKey, 1)
                if (attempts <= 3) {
                    val lastTimeKey = AppPreferenceKey.RATING_DIALOG_SHOW_LAST_TIME_KEY.key
                    val lastTime = prefs.getLong(lastTimeKey, 0L)
                    if (System.currentTimeMillis() - lastTime >= 86400000L) {
                        prefs.edit().putInt(attemptsKey, attempts + 1).apply()
                        prefs.edit().putLong(lastTimeKey, System.currentTimeMillis()).apply()
                        // apply() updates the in-memory value at once, so this reads the
                        // incremented count. The first opening logs attempt 2.
                        val attempt = activity.applicationContext
                            .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                            .getInt(attemptsKey, 1)
                        // Whole days since install, counted from 1. For example, 30 hours after
                        // install gives 30/24 = 1, so day 2.
                        val day = ((System.currentTimeMillis() -
                                AppPreferenceKey.getInstallTime(activity.applicationContext)) / 86400000L).toInt() + 1
                        Analytics.AnalyticsHolder.getInstance().logEventWithParams(
                            "rate_open",
                            mapOf("attempt" to attempt.toString(), "day" to day.toString())
                        )
                        val rateScope = CoroutineScope(Dispatchers.IO)
                        // Kept on the activity so the dialog's IO work can be cancelled there.
                        activity.rateDialogScope = rateScope
                        rateScope.launch(block = la4(activity, null))
                        activity.binding.rateDialog.btnRate.setOnClickListener(
                            ClickListener(r84(attempt, day, activity, onRated))
                        )
                        activity.binding.rateDialog.btnClose.setOnClickListener(
                            ClickListener(s84(activity, attempt, day))
                        )
                        activity.binding.rateDialog.btnFeedback.setOnClickListener(
                            ClickListener(t84(attempt, day, activity, onRated))
                        )
                        activity.binding.rateDialog.btnLater.setOnClickListener(
                            ClickListener(u84(activity, attempt, day))
                        )
                    }
                }
            }
        }

        getMainActivity()?.let { activity ->
            val containsKey = params.containsKey("TRASH_MANAGER_REMIND_DIALOG_KEY")
            // The previous dialog job is cancelled first, so only one dialog coroutine runs;
            // onPause cancels it as well.
            activity.dialogJob?.cancel()
            activity.dialogJob = null
            activity.dialogJob = activity.lifecycleScope.launch(
                block = pa4(activity, containsKey, p93(), p90(this, 2), wo(this, 3), null)
            )
        }

        // Cancels any job from a previous resume before a new scope replaces it.
        resumeJob?.cancel(null)

        resumed = true
        // This IO scope is not lifecycle-bound; onPause and onDestroyView cancel it.
        val scope = CoroutineScope(Dispatchers.IO)
        resumeJob = scope
        scope.launch(block = ga3(this, null))
        runWhenAttached(l93(this, 0))
        statusHandle?.resume()
    }

    override fun onPause() {
        super.onPause()
        getMainActivity()?.let {
            it.dialogJob?.cancel()
            it.dialogJob = null
        }
        // Cleared before cancelling, matching onDestroyView.
        resumed = false
        resumeJob?.cancel(null)
        statusHandle?.pause()
    }

    override fun onStop() {
        super.onStop()
        statusHandle?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBackgroundColors(true)

        // Without a context nothing is loaded.
        context?.let { ctx ->
            val scope = CoroutineScope(Dispatchers.IO)
            // Stored so onDestroyView can cancel loading that is still running.
            viewCreatedJob = scope
            // The three loading steps run one after another
            scope.launch {
                // coroutineScope waits for all of a step's children, so each step finishes before
                // the next starts.
                coroutineScope(fa3(this@HomeFragment, ctx, null))
                coroutineScope(v93(this@HomeFragment, ctx, null))
                coroutineScope(s93(this@HomeFragment, ctx, null))
            }
        }
    }
}
