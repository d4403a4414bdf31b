/*
 * Shows a checklist screen for a ScreenType, with a progress bar, one row per item and a finish
 * action once every item is checked. onCreate takes the type, optional PushData JSON and shortcut
 * name from the arguments first and from params second, and logs analytics when they are missing
 * or malformed. onPreAttach injects the factory and onPrepare builds the view model. Both must run
 * before onCreateView, which reads the view model's bound flag and styles the layout from the
 * type's data. While the view is started, view model events are collected, and ViewStateDone calls
 * done.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PushScreenFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: PushScreenViewModel

    /**
     * This is the fallback when neither the arguments nor params name a valid type.
     */
    var screenType: ScreenType = ScreenType.DUPLICATE

    /**
     * This is null when no JSON was given or it failed to parse, and analytics then use the
     * shortcut name instead.
     */
    private var notification: PushData? = null

    var shortcutName = "shortcut"

    /**
     * It is set in onCreateView and cleared in onDestroyView, so every access goes through ?.
     * calls.
     */
    private var binding: PushScreenBinding? = null

    /**
     * It returns true even when there is no main activity and nothing happens.
     */
    override fun handleBackPressed(): Boolean {
        getMainActivity()?.onCleanExit(CleanExitReason.ON_STOP_SECURE)
        return true
    }

    // Number of checked items, or 3 when every item is checked
    fun getSelectedCount() : Int {
        val completedList = screenType.data.items.filter { it.checked }
        // For example, 2 of 5 checked gives 2 and 5 of 5 gives 3; an empty list counts as all
        // checked, so it also gives 3.
        val totalCount =
            if (completedList.size == screenType.data.items.size) 3 else completedList.size

        return totalCount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing string or an unknown name gives null, and the code then falls through to the
        // params value.
        val example =
            arguments?.getString("push_screen.type")?.let { named ->
                ScreenType.entries.find { it.name == named }
            }
        val paramsType = params["PUSH_SCREEN_TYPE"] as? ScreenType
        screenType = example
            ?: paramsType ?: ScreenType.DUPLICATE

        // This is logged only when both sources fail, meaning the DUPLICATE fallback was used.
        if (example == null && paramsType == null) {
            Analytics.getInstance().logEvent("push_screen_invalid_args", mapOf("reason" to "missing_or_invalid_screen"))
        }

        val notificationRaw =
            arguments?.getString("push_screen.notification_json")
                ?: params["CLICKED_TRIGGER_NOTIFICATION"] as? String

        notification = notificationRaw?.let {
            // Malformed JSON becomes null instead of throwing.
            runCatching {
                Gson().fromJson(
                    it,
                    object : TypeToken<PushData>() {}
                )
            }.getOrNull()
        }

        // This separates unparsable JSON from absent JSON; absent JSON logs nothing.
        if (notificationRaw != null && notification == null) {
            Analytics.getInstance().logEvent("push_screen_invalid_args", mapOf("reason" to "invalid_notification_json"))
        }

        shortcutName = arguments?.getString("push_screen.shortcut_name")
            ?: params["START_FROM_SHORTCUT"] as? String ?: "shortcut"

        setFullscreen(true)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_push_screen, container, false)
        // binding must be set first, because everything below reads it through ?. calls.
        binding = PushScreenBinding.bind(view)

        // The tracking event runs only on the first call for this view model; the view setup runs
        // for every freshly inflated layout.
        if (!viewModel.bound) {
            viewModel.bound = true

            // screen_number comes from getSelectedCount, so a fully checked list reports 3.
            Analytics.getInstance().logEvent("push_screen", mapOf(
                "push_name" to (notification?.name ?: "shortcut_$shortcutName"),
                "push_type" to (notification?.channel ?: "shortcut_$shortcutName"),
                "screen_number" to getSelectedCount(),
                "push_action" to screenType.actionName
            ))
        }

        // The all-checked branch below makes the button visible again in any case.
        if (BaLiuAppSignals.isActive(requireContext())) {
            binding?.backBtn?.visibility = View.INVISIBLE
        }

        screenType.data.let { data ->
            // First unchecked item, or the first item when all are checked
            val currentItem = data.items[data.items.indexOfFirst { !it.checked }.coerceAtLeast(0)]

            binding?.backgroundAnimation?.let { view ->
                val isDuplicate = screenType == ScreenType.DUPLICATE
                view.isVisible = !isDuplicate
                binding?.duplicatesBackgroundAnimation?.isVisible = isDuplicate
            }

            // DUPLICATE uses its own animation view and every other type uses backgroundAnimation;
            // either way it gets the type's secondary animation.
            if (screenType != ScreenType.DUPLICATE) {
                binding?.backgroundAnimation?.setAnimation(screenType.data.secondaryBackgroundAnimation)
            } else {
                binding?.duplicatesBackgroundAnimation?.setAnimation(screenType.data.secondaryBackgroundAnimation)
            }
            // The type's iconBg color tints both the back button and the title.
            binding?.backBtn?.setColorFilter(requireContext().getColor(screenType.data.iconBg))

            binding?.title?.setTextColor(requireContext().getColor(screenType.data.iconBg))
            binding?.description?.setTextColor(requireContext().getColor(screenType.data.descriptionColor))

            binding?.title?.text = requireContext().getString(currentItem.titleRes)

            binding?.description?.setText(currentItem.descriptionRes)

            binding?.setupAnim?.setImageResource(currentItem.iconRes)

            // The value is truncated: 1 of 3 checked gives 33.33, shown as 33%, and 2 of 3 gives
            // 66%.
            val currentProgress = ((data.items.filter { it.checked }.size.toDouble() / data.items.size.toDouble()) * 100).toInt()
            val progressColor = requireContext().getColor(screenType.data.progressColor)

            binding?.progressBar?.progressTintList = ColorStateList.valueOf(progressColor)
            binding?.progressText?.setTextColor(progressColor)

            binding?.progressBar?.progress = currentProgress
            binding?.progressText?.text = "${currentProgress}%"

            binding?.btnCont?.setBackgroundResource(screenType.data.btnBackground)
            binding?.btnCont?.backgroundTintList = ColorStateList.valueOf(progressColor)
            binding?.btnContText?.setTextColor(requireContext().getColor(screenType.data.btnTextColor))

            // Clicking a row goes to onRowClicked, which starts that item's function.
            binding?.recycler?.adapter = RowAdapter(
                rows = data.items,
                backgroundRes = data.btnBackground,
                onClick = ::onRowClicked
            )

            // Once every item is checked, this branch replaces the item-based title, description
            // and icon set above, and it shows the back and continue buttons.
            val isAllChecked = data.items.all { it.checked }
            if (isAllChecked) {
                binding?.backBtn?.visibility = View.VISIBLE
                binding?.title?.text = getString(screenType.data.buttonText)
                binding?.description?.visibility = View.GONE
                binding?.setupAnim?.setAnimation(R.raw.first_scan_success)
                binding?.setupAnim?.playAnimation()
                binding?.btnCont?.visibility = View.VISIBLE
                binding?.btnContText?.text = getString(screenType.data.btnMainText)
                binding?.btnContText?.setTextColor(requireContext().getColor(screenType.data.btnTextColor))
                binding?.btnCont?.setOnClickListener(SafeClickListener {
                    onActionClicked()
                })
            }
        }
        // binding was set at the top of this method, so this throws only if it was cleared in
        // between.
        return binding?.root ?: throw NullPointerException("binding")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed layout from being held; any later access
        // becomes a no-op through the ?. calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection stops below STARTED and restarts on the next start, and it is tied to the
        // view lifecycle, so it ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(StateCollector())
            }
        }
        // Set here rather than inside the bound check, so the listener is attached on every view
        // creation.
        binding?.backBtn?.setOnClickListener(SafeClickListener {
            onBackClicked()
        })
    }

    override fun onPrepare() {
        // The view model is scoped to this fragment's own store, so it and its bound flag outlive
        // view recreation.
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[PushScreenViewModel::class.java]
    }

    /**
     * Must run before onPrepare, which reads the lateinit viewModelFactory.
     */
    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    /** A row opens its function; its screen comes back here when done (return_to_push). */
    private fun onRowClicked(item: ScreenType.Item) {
        // The current screen type goes along with return_to_push; entry_source is forwarded only
        // if the params hold it as a String.
        FunctionStarter(
            item.function, getMainActivity(), params["entry_source"] as? String,
            params = mapOf("return_to_push" to true, "PUSH_SCREEN_TYPE" to screenType)
        ).start()
    }

    /** The action of a finished checklist: back to Home. */
    private fun onActionClicked() {
        // The ViewStateDone event makes this same call, so both routes finish the same way.
        viewModel.done()
    }

    private fun onBackClicked() {
        // The back button and system back both take the same clean-exit path.
        handleBackPressed()
    }

    private inner class StateCollector : FlowCollector<BaseViewModel.MemoryEvent> {
        /**
         * The stop dialog's answers: go on (UiEventTypeB) is ignored; stop only calls done on the
         * view model.
         */
        override suspend fun emit(value: BaseViewModel.MemoryEvent) {
            when (value) {
                is BaseViewModel.MemoryEvent.ViewStateDone -> {
                    viewModel.done()
                }
                else -> Unit
            }
        }
    }


}
