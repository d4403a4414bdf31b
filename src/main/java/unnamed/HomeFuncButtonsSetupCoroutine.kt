/*
 * Builds the home screen's function buttons. It first changes the shared FunctionConfig entries
 * themselves: it sets their click handlers, fills the trash entry's description and icon from the
 * trash info, and reads today's completion flags from preferences. The button order comes from
 * FunctionStarter.DetailedFunction; a premium entry is added for users who are not premium, and
 * trash always goes last. Then, on the main thread, each entry is inflated, styled by its kind,
 * description and flags, bound through ItemBinder and handed to attach. The fragment is reached
 * through a WeakReference, so handlers and the loop do nothing once it has been collected.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setupFuncButtons(fragment: HomeFragment, context: Context) {
    // The handlers keep only this weak reference. A click that arrives after the fragment is gone
    // calls nothing.
    val frags = WeakReference(fragment)

    val all = ArrayList<FunctionConfig>()

    FunctionConfig.JUNK.onClick = { frags.get()?.openFunction(FunctionConfig.JUNK) }
    FunctionConfig.SYSTEM.onClick = { frags.get()?.openFunction(FunctionConfig.SYSTEM) }
    FunctionConfig.DUPLICATE_PHOTOS.onClick = { frags.get()?.openFunction(FunctionConfig.DUPLICATE_PHOTOS) }
    FunctionConfig.DUPLICATE_VIDEOS.onClick = { frags.get()?.openFunction(FunctionConfig.DUPLICATE_VIDEOS) }
    FunctionConfig.SCREENSHOTS.onClick = { frags.get()?.openFunction(FunctionConfig.SCREENSHOTS) }
    FunctionConfig.BIG_FILES.onClick = { frags.get()?.openFunction(FunctionConfig.BIG_FILES) }
    FunctionConfig.APPS_MANAGER.onClick = { frags.get()?.openFunction(FunctionConfig.APPS_MANAGER) }
    FunctionConfig.MEMORY_ANALYSIS.onClick = { frags.get()?.openFunction(FunctionConfig.MEMORY_ANALYSIS) }

    // trashInfo supplies every figure that is shown. itemsInTrash is used only for the content
    // check below.
    val trashInfo = ThemeHelper.getTrashInfo(context)
    val itemsInTrash = ThemeHelper.trashBinFiles(context, true)

    // The sum only decides whether the trash has content; the shown figure comes from
    // trashInfo.trashSize and trashUnit. No items, or all sizes zero, gives the plain description.
    var sumSize = 0L
    for (item in itemsInTrash) {
        sumSize += item.size
    }
    if (sumSize > 0) {
        // For example, a trashSize of 12 with trashUnit MB gives the trash_full text followed by
        // ": 12 MB".
        val format = "${context.getString(R.string.trash_full)}: ${trashInfo.trashSize} ${trashInfo.trashUnit}"
        val format2 =
            "${context.getString(R.string.auto_delete_after)}: ${trashInfo.autoDeleteDays} ${context.getString(R.string.days)}"
        // The builder form is what makes the loop show a second line and, when highlight is true,
        // colour it.
        FunctionConfig.TRASH.description = FunctionDescription.TrashDescriptionBuilder().apply {
            title = format
            subtitle = format2
            highlight = trashInfo.isWarning
        }
    } else {
        FunctionConfig.TRASH.description =
            FunctionDescription.TrashDescriptionRes(R.string.trash_description)
    }
    // The icon follows isWarning alone, whether or not the trash holds anything.
    if (trashInfo.isWarning) {
        // Both icon forms carry a resId, and the loop below sets either one the same way.
        FunctionConfig.TRASH.icon = FunctionIcon.IconRes().apply {
            resId = R.drawable.trash_func_ongoing
        }
    } else {
        FunctionConfig.TRASH.icon =
            FunctionIcon.IconResSimple(R.drawable.trash_func)
    }
    FunctionConfig.TRASH.onClick = { frags.get()?.openFunction(FunctionConfig.TRASH) }


    FunctionConfig.CONTACTS.onClick = { frags.get()?.openFunction(FunctionConfig.CONTACTS) }

    FunctionConfig.DANGEROUS_APPS.onClick = { frags.get()?.openFunction(FunctionConfig.DANGEROUS_APPS) }

    FunctionConfig.SCHEDULER.onClick = { frags.get()?.openFunction(FunctionConfig.SCHEDULER) }

    FunctionConfig.PREMIUM.onClick = { fragment.openFunction(FunctionConfig.PREMIUM) }

    // Completion flags are refreshed only while the fragment is still reachable; otherwise each
    // keeps whatever value it already had. TRASH, SCHEDULER, PREMIUM, APPS_MANAGER and
    // MEMORY_ANALYSIS are never set here.
    if (frags.get() != null) {
        FunctionConfig.DANGEROUS_APPS.completed =
            AppPreferenceKey.isCompleted(context, AppPreferenceKey.DANGEROUS_APPS_TASK_TODAY_COMPLETED)
        FunctionConfig.JUNK.completed =
            AppPreferenceKey.isCompleted(context, AppPreferenceKey.JUNK_TASK_TODAY_COMPLETED)
        FunctionConfig.SYSTEM.completed =
            AppPreferenceKey.isCompleted(context, AppPreferenceKey.SYSTEM_TASK_TODAY_COMPLETED)
        FunctionConfig.DUPLICATE_PHOTOS.completed = AppPreferenceKey.isCompleted(
            context, AppPreferenceKey.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED
        )
        FunctionConfig.DUPLICATE_VIDEOS.completed = AppPreferenceKey.isCompleted(
            context, AppPreferenceKey.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED
        )
        FunctionConfig.SCREENSHOTS.completed =
            AppPreferenceKey.isCompleted(context, AppPreferenceKey.SCREEN_SHOTS_TASK_TODAY_COMPLETED)
        FunctionConfig.BIG_FILES.completed =
            AppPreferenceKey.isCompleted(context, AppPreferenceKey.BIG_FILES_TASK_TODAY_COMPLETED)

        FunctionConfig.CONTACTS.completed = AppPreferenceKey.isCompleted(
            context, AppPreferenceKey.DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED
        )
    }

    // The button order follows the declaration order of the DetailedFunction entries.
    val detailedFunctions = FunctionStarter.DetailedFunction.entries
        .map { it.function }
    all.addAll(detailedFunctions)

    // The premium entry is placed at a random position among the first ones
    if (!App.isPremium()) {
        // The index is picked from 1 to 3 inclusive, so premium is never first; for example, 2
        // makes it the third button. Inserting at that index requires the list to already hold at
        // least that many entries.
        all.add(
            (1..3).random(), FunctionConfig.PREMIUM
        )
    }
    // Trash is appended after the random insert, so it stays the last button.
    all.add(FunctionConfig.TRASH)

    // The buttons are views: they are built and added on the main thread.
    withContext(Dispatchers.Main) {
        for (item in all) {
            // If the fragment is collected partway through, the remaining items are skipped rather
            // than inflated.
            val frag = frags.get() ?: continue
            val inflater = frag.inflater
            // The view is inflated with no parent, so it is not yet on screen; attach adds it to
            // the container.
            val layout = inflater.inflate(R.layout.item_func_home_btn, null, false)

            // A premium item shows the alternate container instead of the normal one.
            if (item.kind == FunctionKind.PREMIUM) {
                layout.findViewById<RelativeLayout>(R.id.container).visibility = View.GONE
                layout.findViewById<RelativeLayout>(R.id.containerPremium).visibility =
                    View.VISIBLE
            } else {
                layout.findViewById<RelativeLayout>(R.id.container).visibility = View.VISIBLE
                layout.findViewById<RelativeLayout>(R.id.containerPremium).visibility =
                    View.GONE
            }

            // Icon types other than these two leave the layout's default image unchanged.
            val res = item.icon
            if (res is FunctionIcon.IconResSimple) {
                val r: FunctionIcon.IconResSimple = res
                layout.findViewById<ImageView>(R.id.icon).setImageResource(r.resId)
            } else if (res is FunctionIcon.IconRes) {
                val r: FunctionIcon.IconRes = res
                layout.findViewById<ImageView>(R.id.icon).setImageResource(r.resId)
            }

            // Binding is deferred to the fragment's runWhenAttached rather than done right away.
            fragment.runWhenAttached(ItemBinder(layout, fragment, item))

            val desc = item.description
            // Only the two trash description forms fill the text. Any other description leaves the
            // layout's own text and keeps subDescription in its default state.
            if (desc is FunctionDescription.TrashDescriptionRes) {
                layout.findViewById<TextView>(R.id.description).setText(desc.textRes)
            } else if (desc is FunctionDescription.TrashDescriptionBuilder) {
                layout.findViewById<TextView>(R.id.description).text = desc.title
                layout.findViewById<View>(R.id.subDescription).visibility =
                    View.VISIBLE
                layout.findViewById<TextView>(R.id.subDescription).text =
                    desc.subtitle
                // highlight carries trashInfo.isWarning from the setup above.
                if (desc.highlight) {
                    // Перевіряємо, чи фрагмент не знищений перед доступом до ресурсів
                    if (fragment.activity != null && fragment.isAdded) {
                        layout.findViewById<TextView>(R.id.subDescription).setTextColor(
                            fragment.resources.getColor(R.color.color_badge_notdone)
                        )
                    }
                }
            }

            // A cleaning item not completed today gets the shaking arrow animation.
            if (item.kind == FunctionKind.CLEANING && !item.completed) {
                val shake = AnimationUtils.loadAnimation(context, R.anim.left_and_right)
                layout.findViewById<ImageView>(R.id.arrow)
                    .setAnimation(shake)
            }
            // The three badge checks run in turn, and each later match overwrites the earlier text
            // and background. A completed advanced item therefore ends with the done badge. If the
            // fragment is not added, only the background changes and the text is left as it was.
            if (item.advanced) {
                // Перевіряємо, чи фрагмент не знищений перед доступом до ресурсів
                if (frag.activity != null && frag.isAdded) {
                    layout.findViewById<TextView>(R.id.badge)
                        .setText(frag.resources.getString(R.string.advanced))
                }
                layout.findViewById<TextView>(R.id.badge)
                    .setBackgroundResource(R.drawable.badge_advanced_bg)
            }
            if (item.kind == FunctionKind.SECURITY) {
                // Перевіряємо, чи фрагмент не знищений перед доступом до ресурсів
                if (frag.activity != null && frag.isAdded) {
                    layout.findViewById<TextView>(R.id.badge)
                        .setText(frag.resources.getString(R.string.security))
                }
                layout.findViewById<TextView>(R.id.badge)
                    .setBackgroundResource(R.drawable.badge_security_bg)
            }
            if (item.completed) {
                // Перевіряємо, чи фрагмент не знищений перед доступом до ресурсів
                if (frag.activity != null && frag.isAdded) {
                    layout.findViewById<TextView>(R.id.badge)
                        .setText(frag.resources.getString(R.string.done))
                }
                layout.findViewById<TextView>(R.id.badge)
                    .setBackgroundResource(R.drawable.badge_done_bg)
            }
            // onClick is read when the click happens, so reassigning it later in FunctionConfig
            // changes what the button does.
            layout.setOnClickListener(SafeClickListener {
                item.onClick?.invoke()
            })

            // attach checks the binding and the view lifecycle again before adding the view.
            attach(frag, layout)
        }
    }
}
