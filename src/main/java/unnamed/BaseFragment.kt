/*
 * Provides a base Fragment that screens extend: it applies a saved language on attach, switches
 * fullscreen in onCreate according to BaLiuAppSignals, and wires the host MainActivity's back and
 * home buttons in onViewCreated. It also offers helpers for routing, system-bar colours, the
 * loader and analytics. Most helpers reach the UI through getMainActivity and do nothing when the
 * fragment has no activity. The params map, set through setParams, is the shared state that
 * routeReturnFlow and trackProgress read to pick the return destination and the entry_source
 * property. getActiveViewOwner gates coroutine launches and readiness checks on a live view
 * lifecycle, and logs an analytics event for each skipped launch.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/** The back hook: true when the screen has handled the back press itself. */
interface BackPressHandler {
    /**
     * Returns true when the back press was consumed; BaseFragment's default returns true only for
     * screens that also implement DebugView.
     */
    fun handleBackPressed(): Boolean
}

/**
 * BaseFragment implements onTipsHidden as a no-op, so only subclasses that override it react.
 */
interface ViewLifecycleAware {
    fun onTipsHidden()
}

/** Marks a screen that consumes every back press. */
interface DebugView

/** The entry sources that the analytics events may carry. */
object AllowedEntrySources {
    @JvmField
    val ALL = setOf("widget", "push", "shortcut")
}

/**
 * Open so each screen extends it; onAttach is final, so subclasses hook into attach and create
 * through onPreAttach and onPrepare instead.
 */
open class BaseFragment : Fragment(), BackPressHandler, ViewLifecycleAware {

    companion object {
        /** Where Settings keeps the chosen language (INTERNAL_PREFERENCES). */
        const val LANGUAGE_KEY = "APP_LANGUAGE"
    }

    /**
     * Navigation parameters for the screen, replaced wholesale by setParams; values are untyped,
     * so readers use safe casts such as as? Boolean and treat a wrong type as absent.
     */
    @JvmField
    var params: Map<String, Any?> = emptyMap()

    override fun handleBackPressed(): Boolean = this is DebugView

    override fun onTipsHidden() { /* по умолчанию ничего не делаем */
    }

    /**
     * Единая, строгая проверка на "живой UI".
     * Гарантирует, что fragment view создан и активен.
     */
    fun getActiveViewOwner(): LifecycleOwner? {
        // viewLifecycleOwner throws while the view is not created or after it is destroyed;
        // runCatching turns that into null, so the check reports NO_OWNER instead of crashing.
        val owner = runCatching { viewLifecycleOwner }.getOrNull()

        if (owner == null) {
            Log.w(
                "BaseFragment",
                "launchWhenViewActive skipped (no lifecycleOwner) in ${this::class.java.simpleName}"
            )
            Analytics.getInstance().logEvent(
                event = "view_scope_launch_skipped",
                properties = mapOf(
                    "fragment" to this::class.java.simpleName,
                    "reason" to "NO_OWNER"
                )
            )
            return null
        }

        // Even with an owner, a missing view means the layout is gone; the NO_VIEW reason
        // separates this case in the logged event.
        if (view == null) {
            Log.w(
                "BaseFragment",
                "launchWhenViewActive skipped (view null) in ${this::class.java.simpleName}"
            )
            Analytics.getInstance().logEvent(
                event = "view_scope_launch_skipped",
                properties = mapOf(
                    "fragment" to this::class.java.simpleName,
                    "reason" to "NO_VIEW"
                )
            )
            return null
        }

        val state = owner.lifecycle.currentState
        // The second condition already covers DESTROYED and INITIALIZED; the state name goes into
        // the reason, so a view lifecycle still initializing is logged as STATE_INITIALIZED.
        if (state == Lifecycle.State.DESTROYED || !state.isAtLeast(Lifecycle.State.CREATED)) {
            Log.w(
                "BaseFragment",
                "launchWhenViewActive skipped (state=${state.name}) in ${this::class.java.simpleName}"
            )
            Analytics.getInstance().logEvent(
                event = "view_scope_launch_skipped",
                properties = mapOf(
                    "fragment" to this::class.java.simpleName,
                    "reason" to "STATE_${state.name}"
                )
            )
            return null
        }

        // Reached only when all three checks pass; callers treat null as the signal to leave the
        // UI alone.
        return owner
    }

    /**
     * Returns null when detached; otherwise the host is cast to MainActivity, so every helper
     * built on this assumes that host type.
     */
    fun getMainActivity(): MainActivity? {
        return if (activity != null) {
            activity!! as MainActivity
        } else {
            null
        }
    }

    /** Goes one screen back. */
    fun navigateBack() {
        // Sends a NavigateBack event through the host's router; a detached fragment sends nothing.
        getMainActivity()?.router?.navigate(NavigateBack())
    }

    /**
     * Picks where the home button leads: the tips flow wins over the push flow, and when neither
     * applies, or an exception is thrown while routing, the router is reset to the default screen.
     * Each flag counts together with its _pending twin, and a non-Boolean value counts as false.
     */
    fun routeReturnFlow() {
        val mainActivity = getMainActivity() ?: return

        try {
            val isReturnToTipsFlow = params["return_to_tips"] as? Boolean == true
                    || params["return_to_tips_pending"] as? Boolean == true
            if (isReturnToTipsFlow) {
                mainActivity.router.navigate(ViewEvent(TipsScreenEvent(0), true))
                return
            }

            val isReturnToPushFlow = params["return_to_push"] as? Boolean == true
                    || params["return_to_push_pending"] as? Boolean == true

            if (isReturnToPushFlow) {
                // Если params не содержат PUSH_SCREEN_TYPE, используем DUPLICATE как fallback
                val screenType = params["PUSH_SCREEN_TYPE"] ?: ScreenType.DUPLICATE

                // Передаем entry_source из params в событие
                val pushParams = mutableMapOf<String, Any>("PUSH_SCREEN_TYPE" to screenType)
                // Only a String entry_source is copied into pushParams; unlike trackProgress, it
                // is not checked against AllowedEntrySources here.
                val entrySource = params["entry_source"] as? String
                if (entrySource != null) {
                    pushParams["entry_source"] = entrySource
                }

                mainActivity.router.navigate(
                    ViewEvent(ScreenEventWithSource(pushParams), true)
                )
                return
            }
        } catch (_: Exception) { }

        // Если не наш return-flow, переходим на экран по умолчанию
        mainActivity.router.reset(ViewEvent(ScreenEventBase(emptyMap()), true))
    }

    /**
     * Проверяет, готов ли UI фрагмента
     */
    fun isViewReady(): Boolean = getActiveViewOwner() != null

    /**
     * The order is fixed here: the superclass attach, then the subclass's onPreAttach, then the
     * locale, so onPreAttach runs before the saved language is applied.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        onPreAttach() // Вызываем подготовительные действия

        setupLocaleIfNeeded(context)
    }

    /** Applies the language chosen in Settings, if any, to this screen's resources. */
    private fun setupLocaleIfNeeded(context: Context) {
        // With no saved language the resources are left untouched; with "de" saved, the resources
        // of the passed context get Locale("de").
        val language = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            .getString(LANGUAGE_KEY, null) ?: return
        // Copies the current configuration so only the locale differs from it.
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale(language))
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    open fun onPreAttach() {
        // Этот метод будет переопределен в дочерних фрагментах
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onPrepare, so subclasses start with the fullscreen mode already chosen.
        val isFullscreen = BaLiuAppSignals.isActive(getSafeContext())
        setFullscreen(isFullscreen)

        onPrepare() // Метод для подготовки в дочерних фрагментах
    }

    open fun onPrepare() {
        // предварительная подготовка
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every screen starts with the secondary status-bar colour and the main navigation-bar
        // colour; subclasses can call applyMainColors afterwards to change both.
        applyBackgroundColors(isNavigationPanelVisible = false)

        getMainActivity()?.apply {
            binding.backButton.isEnabled = true
            binding.homeButton.isEnabled = true
            // setupForApi31 is called on the loader only on API 31 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                binding.loader.setupForApi31()
            }
        }

        getMainActivity()?.apply {
            // Back goes through the activity's dispatcher so registered callbacks run, while home
            // uses routeReturnFlow; both handlers are wrapped in SafeClickListener.
            binding.backButton.setOnClickListener(
                SafeClickListener { onBackPressedDispatcher.onBackPressed() }
            )

            binding.homeButton.setOnClickListener(
                SafeClickListener { routeReturnFlow() }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // пустое переопределение, чтобы отключить сохранение состояния фрагментов
    }

    /**
     * Возвращает Context фрагмента или фолбэк на application, если не прикреплен
     */
    fun getSafeContext(): Context {
        // requireContext throws IllegalStateException when detached; the error and its stack trace
        // are sent to analytics and the application context is returned, so callers always get a
        // non-null Context.
        return try {
            requireContext()
        } catch (e: IllegalStateException) {
            Log.w("SafeContext", "Fragment not attached, using application context", e);
            Analytics.getInstance().logEvent("safe_fragment_error", mapOf("reason" to "Direct start Exception: ${e.message ?: ""}","stackTrace" to Log.getStackTraceString(e)))
            App.getAppContext()
        }
    }

    /**
     * Open so subclasses can react to new params; routeReturnFlow and trackProgress read the field
     * assigned here.
     */
    open fun setParams(value: Map<String, Any?>) {
        this.params = value
    }

    // Методы для управления системными панелями через MainActivity
    fun setFullscreen(isFullscreen: Boolean) {
        // Returns early when detached, and each branch acts only once the window has a decor view
        // (peekDecorView does not create one).
        val activity = getMainActivity() ?: return
        val window = activity.window ?: return

        if (isFullscreen) {
            // Скрываем системные панели
            if (window.peekDecorView() != null) {
                // Reading the activity's binding before it is set throws
                // UninitializedPropertyAccessException; then the isFullscreen flag and padding are
                // skipped while the window flags are still applied.
                val binding = try {
                    activity.binding
                } catch (_: UninitializedPropertyAccessException) {
                    null
                }
                binding?.let {
                    activity.isFullscreen = true
                    it.contentContainer.setPadding(0, 0, 0, 0)
                }
                // Below API 30 the deprecated systemUiVisibility flags hide both bars in sticky
                // immersive mode; from API 30 the insets controller hides them, and a swipe shows
                // them temporarily.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = (
                            android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                                    or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            )
                } else {
                    window.insetsController?.apply {
                        hide(
                            android.view.WindowInsets.Type.statusBars() or
                                    android.view.WindowInsets.Type.navigationBars()
                        )
                        systemBarsBehavior =
                            android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
            }
        } else {
            // Показываем системные панели
            if (window.peekDecorView() != null) {
                val binding = try {
                    activity.binding
                } catch (_: UninitializedPropertyAccessException) {
                    null
                }
                binding?.let {
                    activity.isFullscreen = false

                    // Asks for insets to be dispatched again so they can be re-applied to the root
                    // after fullscreen cleared the container padding.
                    it.root.requestApplyInsets()
                }
                // Before API 30 only the LAYOUT_ flags remain, so content may still draw behind
                // the bars while the bars themselves show again.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = (
                            android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            )
                } else {
                    window.insetsController?.show(
                        android.view.WindowInsets.Type.statusBars() or
                                android.view.WindowInsets.Type.navigationBars()
                    )
                }
            }
        }
    }

    // Методы для управления загрузчиком через MainActivity
    fun hideLoader() {
        getMainActivity()?.apply {
            // GONE rather than INVISIBLE, so the hidden loader also takes no layout space.
            binding.loader.visibility = View.GONE
        }
    }

    // Методы для управления цветами системных панелей через MainActivity
    fun applyMainColors() {
        getMainActivity()?.apply {
            with(window) {
                // this@apply names the activity as the receiver of getColor inside with(window).
                statusBarColor = this@apply.getColor(R.color.color_background_main)
            }
        }
        getMainActivity()?.apply {
            window.navigationBarColor = getColor(R.color.color_background_main)
        }
    }

    // Методы для управления цветами системных панелей через MainActivity
    fun applyBackgroundColors(isNavigationPanelVisible: Boolean = false) {
        // The status bar always gets the secondary colour; the navigation bar gets it only when
        // isNavigationPanelVisible is true, otherwise the main colour.
        getMainActivity()?.apply {
            with(window) {
                statusBarColor = this@apply.getColor(R.color.color_background_secondary)
            }
        }
        if (isNavigationPanelVisible) {
            getMainActivity()?.apply {
                window.navigationBarColor = getColor(R.color.color_background_secondary)
            }
        } else {
            getMainActivity()?.apply {
                window.navigationBarColor = getColor(R.color.color_background_main)
            }
        }
    }
    /**
     * Запускает корутину в life-scope одного UI.
     * Гарантирует отсутствие "фантомных" корутин после уничтожения View.
     */
    fun launchInView(block: suspend CoroutineScope.() -> Unit): Job? {
        // Launches nothing and returns null when the view is not live; otherwise the job runs in
        // the view lifecycle's scope and is cancelled when that lifecycle is destroyed.
        return getActiveViewOwner()?.let {
            it.lifecycleScope.launch(block = block)
        }
    }

    /**
     * Единый трекер для действий и этапов с поддержкой операционных идентификаторов
     * @param action Название действия/этапа
     * @param operationId ID операции для группировки событий
     * @param additionalProps Дополнительные свойства события
     */
    fun trackProgress(
        action: String,
        operationId: String? = null,
        additionalProps: Map<String, Any?> = emptyMap()
    ) {
        // Добавляем операционный ID и версию телеметрии, если указан
        val epochProps = operationId?.let {
            // operation_id and the fixed telemetry_epoch are added only when an operationId is
            // given; in additionalProps + epochProps the right map wins, so these two keys
            // override same-named keys from additionalProps.
            mapOf(
                "operation_id" to it,
                "telemetry_epoch" to "scan_operation_v2"
            )
        } ?: emptyMap()
        
        // Получаем безопасное значение entry_source из параметров фрагмента
        val rawEntrySource = params["entry_source"] as? String

        // Объединяем дополнительные свойства с операционными
        val extraProps = additionalProps + epochProps

        val safeEntrySource = if (rawEntrySource != null && AllowedEntrySources.ALL.contains(rawEntrySource)) {
            rawEntrySource
        } else {
            null
        }
        
        // Формируем свойства: action и entry_source не перезаписываются дополнительными
        val finalProps = buildMap<String, Any?> {
            // action is put first and the loop skips action and entry_source, so additionalProps
            // cannot replace them. For example, with additionalProps {action: "x", step: 2},
            // entry_source "push" and no operationId, the event carries action, entry_source
            // "push" and step 2.
            put("action", action)
            safeEntrySource?.let { put("entry_source", it) }
            extraProps.forEach { (key, value) ->
                if (key != "action" && key != "entry_source") {
                    put(key, value)
                }
            }
        }

        // Аналитика
        Analytics.getInstance().logEvent(
            event = "progress_action_started",
            properties = finalProps
        )
    }
}
