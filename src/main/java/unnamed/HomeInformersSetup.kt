/*
 * Builds the home screen's informer tiles and shows them in the fragment's recycler. Each tile is
 * a HomeInformerType enum entry; setup gives it a starting value computed now and a supplier
 * lambda that recomputes it later. Because these are enum singletons, the values and suppliers
 * stay set on them after this call. The order of items.add calls fixes tile order. Most suppliers
 * reach the fragment through a weak reference and return a fallback once it is gone. Only the
 * final step switches to the main dispatcher.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.BatteryManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeInformersSetup(
    private val fragment: HomeFragment,
    private val context: Context
) {
    suspend fun setupInformers() {
        val weakRef = WeakReference(fragment)
        val items = mutableListOf<HomeInformerType>()
        val adapter = InformerAdapter(items)

        // The premium tile is listed first, and only for users who are not premium.
        if (!App.isPremium()) {
            items.add(HomeInformerType.PREMIUM)
        }
        // The two premium suppliers are complementary: the sale one is true when the foreground
        // state is null or false, and the plain one only when it is true. Both also need the
        // fragment to be added, and both capture the fragment directly rather than through
        // weakRef.
        HomeInformerType.PREMIUM_SALE.supplier = { _ -> fragment.isAdded && App.foregroundState.getValue() != true }
        HomeInformerType.PREMIUM.supplier = { _ -> fragment.isAdded && App.foregroundState.getValue() == true }

        val attachedFragment = weakRef.get()
        // The dangerous-apps tile is added only while the fragment is still attached to an
        // activity and the signal check is active.
        if (attachedFragment != null && attachedFragment.activity != null && attachedFragment.isAdded) {
            if (BaLiuAppSignals.isActive(fragment.getSafeContext())) {
                items.add(HomeInformerType.DANGEROUS_APPS_COUNTER)
            }
        }

        // These seven tiles are always added, so items never ends up empty.
        items.add(HomeInformerType.MEMORY_USED)
        items.add(HomeInformerType.RAM_USED)
        items.add(HomeInformerType.BATTERY_LEFT)
        items.add(HomeInformerType.DAYS_OF_PROTECTION)
        items.add(HomeInformerType.EVERY_CLEANINGS_COUNTER)
        items.add(HomeInformerType.TOTAL_CLEANINGS_COUNTER)
        items.add(HomeInformerType.TOTAL_CLEARED_MB_COUNTER)

        HomeInformerType.DANGEROUS_APPS_COUNTER.apply {
            // fails fast when the fragment's view model is not initialized yet
            fragment.viewModel
            value = DangerousAppsViewModel.countDangerousApps(context)
            // Yields a bare number rather than a pair, falling back to -1 once the fragment is
            // gone.
            supplier = { _ ->
                weakRef.get()?.let { fragment ->
                    DangerousAppsViewModel.countDangerousApps(fragment.requireContext())
                } ?: -1
            }
        }

        HomeInformerType.MEMORY_USED.apply {
            // The starting value divides used bytes by internalBaseBytes, while the supplier below
            // divides by internalTotalBytes, so the two can differ.
            value = (
                    ((StorageUtils.internalTotalBytes() - StorageUtils.internalFreeBytes())
                        .toDouble() / StorageUtils.internalBaseBytes().toDouble()) * 100.0).toInt()

            supplier = { _ ->
                weakRef.get()?.let { fragment ->
                    val totalMemory = StorageUtils.internalTotalBytes()
                    val usedMemory = totalMemory - StorageUtils.internalFreeBytes()
                    // For example, total 128 GB with 32 GB free gives 96 / 128 * 100 = 75.
                    val percentage =
                        ((usedMemory.toDouble() / totalMemory.toDouble()) * 100.0).toInt()

                    Pair<Int?, String?>(percentage, null)
                } ?: Pair<Int?, String?>(0, null)
            }
        }

        HomeInformerType.RAM_USED.apply {
            // fails fast when the fragment's view model is not initialized yet
            fragment.viewModel
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)
            val totalRam = memoryInfo.totalMem
            val freeRam = memoryInfo.availMem
            // The free share is truncated before subtracting, so the used figure rounds up: total
            // 8000 MB and available 3010 MB give 37.625 → 37, so 63.
            val percentage = 100 - (freeRam.toDouble() / totalRam.toDouble() * 100).toInt()

            value = percentage
            // Reads memory through the context passed to the supplier, not the one captured at
            // setup.
            supplier = { ctx ->
                val memInfo = ActivityManager.MemoryInfo()
                val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                manager.getMemoryInfo(memInfo)
                val ramPercentage =
                    100 - (memInfo.availMem.toDouble() / memInfo.totalMem.toDouble() * 100).toInt()

                Pair<Int?, String?>(ramPercentage, null)
            }
        }

        HomeInformerType.BATTERY_LEFT.apply {
            // fails fast when the fragment's view model is not initialized yet
            fragment.viewModel
            // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage; the platform
            // returns Integer.MIN_VALUE where the property is unsupported.
            value = (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

            supplier = { ctx ->
                val batteryLevel = (ctx.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
                    .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                Pair<Int?, String?>(batteryLevel, null)
            }
        }

        HomeInformerType.DAYS_OF_PROTECTION.apply {
            val currentTime = System.currentTimeMillis()
            val firstActivationTime = AppPreferenceKey.INSTANCE.getFirstActivationTime(context)
            // Elapsed milliseconds are divided by 86,400,000 and truncated, and 1 is added so the
            // first day counts as day 1; 36 hours after activation gives 1 + 1 = 2.
            val daysDifference = ((currentTime - firstActivationTime) / (1000 * 60 * 60 * 24)).toInt() + 1

            value = daysDifference

            supplier = { ctx ->
                ((System.currentTimeMillis() - AppPreferenceKey.INSTANCE.getFirstActivationTime(ctx)) /
                        (1000 * 60 * 60 * 24)).toInt() + 1
            }
        }

        HomeInformerType.EVERY_CLEANINGS_COUNTER.apply {
            value = AppPreferenceKey.getEveryCleaningsCount(context)

            supplier = { ctx ->
                AppPreferenceKey.getEveryCleaningsCount(ctx)
            }
        }

        HomeInformerType.TOTAL_CLEANINGS_COUNTER.apply {
            // Reads the counter straight from the shared preferences file, defaulting to 0 when
            // the key is absent.
            val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            value = prefs.getInt("TOTAL_CLEANINGS_COUNT", 0)

            supplier = { ctx ->
                val prefs = ctx.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                val count = prefs.getInt("TOTAL_CLEANINGS_COUNT", 0)
                Pair<Int?, String?>(count, null)
            }
        }

        ThemeHelper.getTrashInfo(context).apply {
            // removedSize is a string here; an unparseable value throws NumberFormatException,
            // which falls back to 0, while "12.7" truncates to 12.
            val clearedSize = try {
                removedSize.toDouble().toInt()
            } catch (e: Exception) {
                0
            }
            HomeInformerType.TOTAL_CLEARED_MB_COUNTER.value = clearedSize
            HomeInformerType.TOTAL_CLEARED_MB_COUNTER.label = InformerText.Builder().apply {
                // the label is built from the size with its unit while the value is the bare size
                text = fragment.getSafeContext().getString(R.string._total_cleared).format("$removedSize $removedUnit")
            }
        }
        // Returns -1 both when the fragment is gone and when the stored size does not parse,
        // unlike the starting value's 0.
        HomeInformerType.TOTAL_CLEARED_MB_COUNTER.supplier = { _ ->
            weakRef.get()?.let { fragment ->
                ThemeHelper.getTrashInfo(fragment.requireContext()).removedSize.toDoubleOrNull()?.toInt()
                    ?: -1
            } ?: -1
        }

        // The SD tile exists only if at least one card path is found at setup time; a card
        // inserted later does not add it.
        if (StorageUtils.sdCardPaths(context).isNotEmpty()) {
            items.add(HomeInformerType.SD_CARD_USED)

            var sdUsedStorage = 0L
            var sdTotalStorage = 0L
            // Bytes are summed over all cards before dividing, so larger cards weigh more: 16 of
            // 32 GB plus 48 of 64 GB gives 64 / 96 → 66.
            StorageUtils.sdCardPaths(context).forEach {
                sdUsedStorage += StorageUtils.totalBytes(context, it) -
                        StorageUtils.freeBytes(context, it)
                sdTotalStorage += StorageUtils.totalBytes(context, it)

            }
            HomeInformerType.SD_CARD_USED.apply {
                value = (sdUsedStorage.toDouble() / sdTotalStorage.toDouble() * 100).toInt()
                supplier = { _ ->
                    weakRef.get()?.let { fragment ->
                        val fragmentContext = fragment.requireContext()
                        var sdUsedStorage = 0L
                        var sdTotalStorage = 0L
                        StorageUtils.sdCardPaths(fragmentContext).forEach {
                            sdUsedStorage += StorageUtils.totalBytes(fragmentContext, it) -
                                    StorageUtils.freeBytes(fragmentContext, it)
                            sdTotalStorage += StorageUtils.totalBytes(fragmentContext, it)

                        }
                        // If every card reports zero total bytes, 0 / 0 is NaN and toInt yields 0.
                        val percentage = (sdUsedStorage.toDouble() / sdTotalStorage.toDouble() * 100).toInt()
                        Pair<Int?, String?>(percentage, null)
                    } ?: Pair<Int?, String?>(null, null)
                }
            }
        }

        // Only the view work below runs on the main thread; the reads above run on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            weakRef.get()?.let { homeFragment ->
                val fragmentName = HomeFragment::class.java.simpleName
                // The binding getter can throw once the view is gone; that is logged and reported
                // to analytics, and binding becomes null so the skip branch runs.
                val binding = try {
                    homeFragment.binding
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding getter failed in $fragmentName", e)
                    Analytics.getInstance().logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to fragmentName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                val viewPresent = homeFragment.view != null
                if (binding != null && viewPresent) {
                    val recyclerView = binding.informersRecycler
                    // viewLifecycleOwner throws when the fragment has no view, which is read here
                    // as an unavailable state.
                    val state = try {
                        homeFragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    // The adapter is attached only while the view lifecycle exists and is not
                    // destroyed.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            // With 10 items, Int.MAX_VALUE / 2 is 1073741823, leaving remainder 3,
                            // so the start is 1073741820, a multiple of the list size; size is at
                            // least seven, so the modulo never divides by zero.
                            recyclerView.adapter = adapter
                            // start in the middle of the endless list, aligned to its first item
                            recyclerView.scrollToPosition(Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % items.size)
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding ERROR in $fragmentName", e)
                            Analytics.getInstance().logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to fragmentName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        // Binding and view are both present here, so only the lifecycle state, or
                        // its absence, explains the skip.
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in $fragmentName")
                        Analytics.getInstance().logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to fragmentName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    Log.w(
                        "BaseFragment",
                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in $fragmentName"
                    )
                    val analytics = Analytics.getInstance()
                    // Without a view, "NO_VIEW" is reported without touching viewLifecycleOwner,
                    // which would throw.
                    val lifecycleState = if (viewPresent) {
                        try {
                            homeFragment.viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else {
                        "NO_VIEW"
                    }
                    analytics.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to fragmentName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to lifecycleState
                        )
                    )
                }
            }
        }
    }

}
