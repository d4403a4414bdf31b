package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.utils.decoration.layoutManagers.SlowlyLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Moves the informers list one item forward every 7 seconds while the binding exists and auto scrolling is on.
suspend fun HomeFragment.autoScrollInformers() {
    while (binding != null && isAutoScrollingInformers) {
        delay(7000L)
        withContext(Dispatchers.Main) {
            autoScrollStep()
        }
    }
}

private fun HomeFragment.autoScrollStep() {
    val currentBinding = try {
        binding
    } catch (e: Exception) {
        ErrorLogger.logError(HomeFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
        Analytics.get().track(
            "binding_getter_error", mapOf(
                "fragment" to HomeFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            )
        )
        null
    }
    val viewPresent = view != null

    if (currentBinding != null && viewPresent) {
        val state: Lifecycle.State? = try {
            viewLifecycleOwner.lifecycle.currentState
        } catch (e: Exception) {
            null
        }
        if (state != null && state != Lifecycle.State.DESTROYED) {
            try {
                val recyclerAutoScroll = currentBinding.recyclerAutoScroll
                recyclerAutoScroll.smoothScrollToPosition(
                    (recyclerAutoScroll.layoutManager as SlowlyLinearLayoutManager).findLastVisibleItemPosition() + 1
                )
            } catch (e: Exception) {
                ErrorLogger.logError(HomeFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                Analytics.get().track(
                    "binding_block_error", mapOf(
                        "fragment" to HomeFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to android.util.Log.getStackTraceString(e)
                    )
                )
            }
        } else {
            SkipLogger.logSkip(HomeFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
            Analytics.get().track(
                "binding_update_skipped", mapOf(
                    "fragment" to HomeFragment::class.java.simpleName,
                    "binding_null" to "false",
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                )
            )
        }
    } else {
        TaggedLogger.log(
            MessageBuilder.build(
                "withBinding skipped (binding=",
                ", viewPresent=",
                ") in ",
                currentBinding != null,
                viewPresent
            ),
            HomeFragment::class.java.simpleName,
            "BaseFragment"
        )
        val lifecycleState = if (viewPresent) {
            try {
                viewLifecycleOwner.lifecycle.currentState.name
            } catch (e: Exception) {
                "UNAVAILABLE"
            }
        } else {
            "NO_VIEW"
        }
        Analytics.get().track(
            "binding_update_skipped", mapOf(
                "fragment" to HomeFragment::class.java.simpleName,
                "binding_null" to (currentBinding == null).toString(),
                "view_null" to (!viewPresent).toString(),
                "lifecycle_state" to lifecycleState
            )
        )
    }
}
