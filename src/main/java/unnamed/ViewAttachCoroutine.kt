/*
 * Adds a view to HomeFragment's button container only after three checks, in order: the binding
 * getter succeeds, the fragment has a view, and the view lifecycle state can be read and is not
 * DESTROYED. Each failed check, and a failing addView, is logged and sent to Analytics with the
 * fragment's class name instead of being thrown to the caller.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle

/**
 * Adds [view] to the fragment's button container while the binding and the view lifecycle
 * are still alive; otherwise the skipped update is logged and reported to analytics.
 */
suspend fun attach(
    fragment: HomeFragment,
    view: View,
) {
    // An exception from the getter becomes a null binding after it is reported as
    // binding_getter_error.
    val binding = try {
        fragment.binding
    } catch (e: Exception) {
        Log.e("BaseFragment", "withBinding getter failed in ${HomeFragment::class.java.simpleName}", e)
        Analytics.getInstance().logEvent(
            "binding_getter_error",
            mapOf(
                "fragment" to HomeFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e),
            ),
        )
        null
    }

    val attached = fragment.view != null
    if (binding != null && attached) {
        // Reading viewLifecycleOwner can throw; that case becomes null and goes down the skipped
        // branch.
        val lifecycleState = try {
            fragment.viewLifecycleOwner.lifecycle.currentState
        } catch (e: Exception) {
            null
        }

        // In the skipped branch below, binding_null and view_null are always "false", and an
        // unreadable state is reported as UNAVAILABLE.
        if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
            try {
                binding.funcButtonsContainer.addView(view)
            } catch (e: Exception) {
                Log.e("BaseFragment", "withBinding ERROR in ${HomeFragment::class.java.simpleName}", e)
                Analytics.getInstance().logEvent(
                    "binding_block_error",
                    mapOf(
                        "fragment" to HomeFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to Log.getStackTraceString(e),
                    ),
                )
            }
        } else {
            Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in ${HomeFragment::class.java.simpleName}")
            Analytics.getInstance().logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to HomeFragment::class.java.simpleName,
                    "binding_null" to "false",
                    "view_null" to (!attached).toString(),
                    "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE"),
                ),
            )
        }
    } else {
        Log.w(
            "BaseFragment",
            "withBinding skipped (binding=${binding != null}, viewPresent=$attached) in ${HomeFragment::class.java.simpleName}"
        )
        // lifecycle_state is NO_VIEW when there is no view. Otherwise it is the state name, or
        // UNAVAILABLE when reading the state throws.
        Analytics.getInstance().logEvent(
            "binding_update_skipped",
            mapOf(
                "fragment" to HomeFragment::class.java.simpleName,
                "binding_null" to (binding == null).toString(),
                "view_null" to (!attached).toString(),
                "lifecycle_state" to
                    if (attached) {
                        try {
                            fragment.viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else {
                        "NO_VIEW"
                    },
            ),
        )
    }
}
