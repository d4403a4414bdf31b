/*
 * Routes a launch intent into view events posted on the activity view model, but only after the
 * traffic bootstrap has run on the IO dispatcher. The first recognised extra picks the branch:
 * target fragment, widget click, push click, shortcut, or none of these. Without consent, widget
 * and shortcut launches stop with a sticky empty event unless traffic is ready. Push and shortcut
 * launches open right away when MediationWaterfall is initialized, and otherwise pass their data
 * on as a MapResultHandler. Analytics events record the clicks and failures along the way.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals
import com.zenbevex.superapp.utils.baliu.BaLiuSdkBootstrap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Routing always starts after the bootstrap call returns, and then runs back in the caller's
 * context, where startActivity and view model posts are made.
 */
suspend fun MainActivity.handleLaunchIntentWhenTrafficReady(intent: Intent) {
    withContext(Dispatchers.IO) {
        BaLiuSdkBootstrap.initAndRunTraffic(application)
    }

    processLaunchIntent(intent)
}

private fun MainActivity.processLaunchIntent(intent: Intent) {
    when {
        //START INTENT
        intent.hasExtra("TARGET_FRAGMENT") -> {
            val fragmentName = intent.getStringExtra("TARGET_FRAGMENT")
            val destinationFragment = fragmentName?.let { name ->
                try {
                    // The named class must be a BaseFragment subclass with a no-argument
                    // constructor. Otherwise asSubclass or getDeclaredConstructor throws and
                    // HomeFragment is used, which is also the result when the name is null.
                    Class.forName(name)
                        .asSubclass(BaseFragment::class.java)
                        .getDeclaredConstructor()
                        .newInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                    HomeFragment()
                }
            } ?: HomeFragment()

            activityViewModel().post(
                ViewEvent(
                    result = GoToFragment(destination = destinationFragment),
                    single = true
                )
            )
        }

        // widget intent
        intent.hasExtra("CLICKED_WIDGET_NOTIFICATION") -> {
            // The disable flag picks both the analytics event and the action name passed on: true
            // gives widget_x and widget_start_x, false gives widget_click and widget_start.
            val disableClicked = intent.getBooleanExtra(
                "CLICKED_WIDGET_DISABLE_NOTIFICATION",
                false
            )
            val actionName: String
            if (disableClicked) {
                Analytics.getInstance().logEvent("widget_x")
                actionName = "widget_start_x"
            } else {
                Analytics.getInstance().logEvent("widget_click")
                actionName = "widget_start"
            }

            // Without consent the launch goes on only if traffic is ready; otherwise a sticky
            // empty event is posted and the widget data is dropped.
            if (!AppPreferenceKey.INSTANCE.isConsentGiven(applicationContext)) {
                if (!BaLiuAppSignals.isTrafficReady(this)) {
                    activityViewModel().postSticky(
                        ViewEvent(result = EmptyResultHandler(), single = true)
                    )
                    return
                }
            }

            activityViewModel().post(
                ViewEvent(
                    result = MapHandler(
                        mapOf(
                            "WIDGET_START_ACTION_KEY" to actionName,
                            "CLICKED_WIDGET_DISABLE_NOTIFICATION" to disableClicked,
                            "entry_source" to "widget"
                        )
                    ),
                    single = true
                )
            )
        }

        // push intent
        intent.hasExtra("CLICKED_TRIGGER_NOTIFICATION") -> {
            ScreenType.instance.load()
            try {
                // A parse failure ends the branch silently before any URL is looked at. A missing
                // extra makes fromJson return null, and the next property access then throws into
                // this catch.
                val pushInfo = Gson().fromJson(
                    intent.getStringExtra("CLICKED_TRIGGER_NOTIFICATION"),
                    TypeToken.get(PushData::class.java)
                )

                Analytics.getInstance().logEvent(
                    "push_click", mapOf(
                        "push_name" to pushInfo.name,
                        "push_type" to pushInfo.type,
                        "push_action" to pushInfo.action.action
                    )
                )
            } catch (e: Exception) {
                return
            }

            val urlRaw = intent.getStringExtra("url")
                .orEmpty()

            val parsed = mapOf("url" to urlRaw)

            val url = parsed["url"]
                ?.trim()
                ?.takeIf { it.startsWith("http://", true) || it.startsWith("https://", true) }


            if (url != null) {
                val clean = url.trim().takeIf { it.startsWith("http://", true) || it.startsWith("https://", true) }
                if (clean != null) {
                    val intent = Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(clean)).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // When startActivity returns normally the branch ends; a RuntimeException,
                    // such as no activity being able to take the URL, falls through to the failure
                    // event.
                    try {
                        startActivity(intent)
                        return
                    } catch (e: RuntimeException) {
                    }
                }
                Analytics.getInstance().logEvent(
                    "push_url_open_fail",
                    mapOf(
                        "reason" to "open_failed"
                    )
                )
            } else {
                // When MediationWaterfall is initialized, the raw push JSON is opened right away;
                // otherwise it is passed on with entry_source push.
                if (MediationWaterfall.get().isInitialized) {
                    openTriggerNotification(intent.getStringExtra("CLICKED_TRIGGER_NOTIFICATION"))
                } else {
                    activityViewModel().post(
                        ViewEvent(
                            result = MapResultHandler(
                                mapOf(
                                    "CLICKED_TRIGGER_NOTIFICATION" to intent.getStringExtra(
                                        "CLICKED_TRIGGER_NOTIFICATION"
                                    ),
                                    "entry_source" to "push"
                                )
                            ),
                            single = true
                        )
                    )
                }
            }
        }

        // shortcut intent
        intent.hasExtra("START_FROM_SHORTCUT") -> {
            // For example, "scan" logs shortcut_new_scan_click, "foo" logs shortcut_foo_click, and
            // a missing extra logs shortcut_null_click.
            if (intent.getStringExtra("START_FROM_SHORTCUT") == "scan")
                Analytics.getInstance().logEvent("shortcut_new_scan_click")
            else
                Analytics.getInstance().logEvent("shortcut_${intent.getStringExtra("START_FROM_SHORTCUT")}_click")

            // This is the same consent gate as for widgets, applied after the click is logged but
            // before the screen load.
            if (!AppPreferenceKey.INSTANCE.isConsentGiven(applicationContext)) {
                if (!BaLiuAppSignals.isTrafficReady(this)) {
                    activityViewModel().postSticky(
                        ViewEvent(result = EmptyResultHandler(), single = true)
                    )
                    return
                }
            }

            ScreenType.instance.load()

            val shortcutName =
                intent.getStringExtra("START_FROM_SHORTCUT")

            when {
                // A blank or missing name opens nothing; it posts an empty ScreenEventEmpty after
                // recording the reason.
                shortcutName.isNullOrBlank() -> {
                    Analytics.getInstance().logEvent(
                        "shortcut_invalid_data",
                        mapOf(
                            "reason" to "missing_shortcut_name"
                        )
                    )
                    activityViewModel().post(
                        ViewEvent(
                            result = ScreenEventEmpty(open = emptyMap()),
                            single = true
                        )
                    )
                }

                // Scan launches carry only their entry source and never check MediationWaterfall.
                shortcutName == "scan" -> {
                    activityViewModel().post(
                        ViewEvent(
                            result = MapHandler(
                                mapOf(
                                    "entry_source" to "shortcut"
                                )
                            ),
                            single = true
                        )
                    )
                }

                else -> {
                    if (MediationWaterfall.get().isInitialized) {
                        openShortcut(shortcutName)
                    } else {
                        activityViewModel().post(
                            ViewEvent(
                                result = MapResultHandler(
                                    mapOf(
                                        "START_FROM_SHORTCUT" to shortcutName,
                                        "entry_source" to "shortcut"
                                    )
                                ),
                                single = true
                            )
                        )
                    }
                }
            }
        }

        else -> {
            // Intents with none of the recognised extras post a sticky MapResultHandler with an
            // empty map.
            activityViewModel().postSticky(
                ViewEvent(result = MapResultHandler(emptyMap<String, Any?>()), single = true)
            )
        }
    }
}
