/*
 * Runs the quick-scan screen. It gets its view model from the injected factory and drives a
 * 25-second progress animator whose first step starts the scan. It also reacts to the state
 * machine in scanState. Once the view model reports the data filled, the state is finished; READY
 * hands the activity to the state, and RESULT posts the tips screen. A launch from the widget's
 * close button first shows a dialog in the activity, and either button continues to the scan.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The quick scan: three cards (threats, storage, final) step through their texts over 25 s while
 * [QuickScanViewModel.fillDataset] scans every category; then the personalized tips open.
 */
class QuickScanFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: QuickScanViewModel

    @JvmField
    var binding: FragmentQuickScanBinding? = null
    private var timer: CustomValueAnimator? = null

    /**
     * viewModelFactory is filled here and read in onPrepare, so this must run first or the
     * lateinit access throws.
     */
    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onPrepare() {
        // Keyed on the fragment's own store, so the view model and its running scan survive a view
        // rebuild such as a rotation.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[QuickScanViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentQuickScanBinding.inflate(inflater, container, false)
        // Kept nullable and cleared in onDestroyView; deferred callbacks test it to learn whether
        // the view still exists.
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = viewModel.scanState
        // LiveData delivers its current value to each new observer, so a scan that has already
        // filled finishes the state again after the view is rebuilt.
        viewModel.fillDone.observe(viewLifecycleOwner) { if (it) state.finish() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so no status is acted on
            // while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.status.collect { status ->
                    when (status) {
                        // Skipped when the fragment is not in a MainActivity.
                        CleanState.ProcessState.READY -> getMainActivity()?.let { state.onReady(it) }
                        CleanState.ProcessState.RESULT -> viewModel.navigationEvents.post(ViewEvent(TipsScreenEvent(0), true))
                        else -> Unit
                    }
                }
            }
        }
        // Opened by the widget's close button: the activity's dialog first asks whether to turn the
        // widget off; either answer goes on with the scan.
        if (params["CLICKED_WIDGET_DISABLE_NOTIFICATION"] == true) askDisableWidget() else startScanIfAllowed()
    }

    private fun askDisableWidget() {
        val activity = getMainActivity() ?: return
        // The dialog's views belong to the activity, so its texts and listeners are set anew each
        // time, replacing earlier ones.
        val dialog = activity.binding.disableWidgetDialog
        dialog.title.setText(R.string.disable_widget_title)
        dialog.message.setText(R.string.disable_widget_message)
        dialog.btnCancel.setText(R.string.keep_widget)
        dialog.btnExit.setText(R.string.disable_widget)
        activity.showDialog(150L, R.id.mainActivityContent, R.id.disableWidgetDialog, 50L, true)
        // Both buttons pass their follow-up to DangerousAppsTask with code 0 and run it at once.
        dialog.btnCancel.setOnClickListener(SafeClickListener { DangerousAppsTask(0, activity, { keepWidget() }).invoke() })
        dialog.btnExit.setOnClickListener(SafeClickListener {
            // The widget is turned off in preferences before the scan goes on.
            AppPreferenceKey.setWidgetEnabled(activity, false)
            // The follow-up can run after the view is gone, so it starts the scan only while the
            // binding exists.
            DangerousAppsTask(0, activity, { if (binding != null) startScanIfAllowed() }).invoke()
        })
    }

    /** "Don't disable": ignored if the view is gone or a run goes on, so taps cannot restart it. */
    private fun keepWidget() {
        if (binding != null && viewModel.scanState.status.value == CleanState.ProcessState.IDLE) {
            // Logged only when the scan is actually started, not on ignored taps.
            Analytics.getInstance().logEvent("widget_x_dialog_btn_dontdis")
            startScanIfAllowed()
        }
    }

    override fun onDestroyView() {
        // The animator is reset before the view is torn down, so its updater no longer runs
        // against a dead binding; the binding is cleared last.
        timer?.reset()
        timer = null
        super.onDestroyView()
        binding = null
    }

    /** Starts the 25 s progress unless a run goes on; its first step starts the scan itself. */
    fun startScanIfAllowed() {
        // scanState.start(0) both claims the run and reports whether it could; false leaves the
        // current run untouched.
        if (!viewModel.scanState.start(0)) return
        // 3 + 3 + 2 = 8 steps; the lists must not all be empty, or the division below throws.
        val steps = viewModel.threatStepTexts.size + viewModel.storageStepTexts.size + viewModel.finalStepTexts.size
        // With integer division the step length is 25000 / 8 + 1 = 3126 ms, so 8 steps total 25008
        // ms, slightly past the 25000 ms animation.
        val updater = BindingProgressUpdater(this, ProgressState(), 25000 / steps + 1, arrayListOf(false))
        // Bound to the view's lifecycle and kept in timer so that onDestroyView can reset it.
        timer = CustomValueAnimator(viewLifecycleOwner, 25000L, updater, 0L) {}.also { it.start() }
    }

    fun startScan() {
        // The application context goes to the background run, so the run holds no reference to
        // this fragment's activity.
        viewModel.start(requireContext().applicationContext)
    }
}
