/*
 * Drives a timed scroll of the home screen's informers list from a suspending loop, with each step
 * running on the main dispatcher. Each step gets the binding again, checks that the view and its
 * lifecycle are still usable, and only then scrolls. Every failed or skipped step is logged and
 * sent to analytics rather than thrown, so the loop keeps going until its own condition fails.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.utils.decoration.layout_managers.SlowlyLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Moves the informers list one item forward every 7 seconds while the binding exists and auto scrolling is on.
suspend fun HomeFragment.autoScrollInformers() {
    // The condition is checked only before each delay, so the binding can disappear during the 7
    // seconds; that is why autoScrollStep checks everything again.
    while (binding != null && resumed) {
        delay(7000L)
        // Scrolling and view access must run on the main thread, whatever dispatcher the caller's
        // loop runs on.
        withContext(Dispatchers.Main) {
            autoScrollStep()
        }
    }
}

private fun HomeFragment.autoScrollStep() {
    // Reading the binding may throw; that failure is reported as binding_getter_error and then
    // treated like a null binding.
    val currentBinding = try {
        binding
    } catch (e: Exception) {
        Log.e("BaseFragment", "withBinding getter failed in ${HomeFragment::class.java.simpleName}", e)
        Analytics.getInstance().logEvent(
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
        // Reading viewLifecycleOwner throws when no view exists, so a failure becomes a null state
        // and leads to the skip branch.
        val state: Lifecycle.State? = try {
            viewLifecycleOwner.lifecycle.currentState
        } catch (e: Exception) {
            null
        }
        // Any state other than DESTROYED counts as usable, including INITIALIZED and CREATED.
        if (state != null && state != Lifecycle.State.DESTROYED) {
            try {
                val recyclerAutoScroll = currentBinding.informersRecycler
                // Targets the item just after the last visible one, so if items 3 to 5 are visible
                // it scrolls to 6. A missing or different layout manager makes the cast throw,
                // which is caught below as binding_block_error.
                recyclerAutoScroll.smoothScrollToPosition(
                    (recyclerAutoScroll.layoutManager as SlowlyLinearLayoutManager).findLastVisibleItemPosition() + 1
                )
            } catch (e: Exception) {
                Log.e("BaseFragment", "withBinding ERROR in ${HomeFragment::class.java.simpleName}", e)
                Analytics.getInstance().logEvent(
                    "binding_block_error", mapOf(
                        "fragment" to HomeFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to android.util.Log.getStackTraceString(e)
                    )
                )
            }
        } else {
            // This branch runs only with both the binding and the view present, so binding_null is
            // always false here, and lifecycle_state is UNAVAILABLE when reading the state threw.
            Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in ${HomeFragment::class.java.simpleName}")
            Analytics.getInstance().logEvent(
                "binding_update_skipped", mapOf(
                    "fragment" to HomeFragment::class.java.simpleName,
                    "binding_null" to "false",
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                )
            )
        }
    } else {
        Log.w(
            "BaseFragment",
            "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in ${HomeFragment::class.java.simpleName}"
        )
        // The view lifecycle is read only when a view exists, because the owner needs one;
        // otherwise the state is reported as NO_VIEW.
        val lifecycleState = if (viewPresent) {
            try {
                viewLifecycleOwner.lifecycle.currentState.name
            } catch (e: Exception) {
                "UNAVAILABLE"
            }
        } else {
            "NO_VIEW"
        }
        // For example, a null binding with a view in RESUMED sends binding_null true, view_null
        // false and lifecycle_state RESUMED.
        Analytics.getInstance().logEvent(
            "binding_update_skipped", mapOf(
                "fragment" to HomeFragment::class.java.simpleName,
                "binding_null" to (currentBinding == null).toString(),
                "view_null" to (!viewPresent).toString(),
                "lifecycle_state" to lifecycleState
            )
        )
    }
}
