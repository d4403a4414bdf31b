/*
 * Decides on each call whether a native-ad slot is visible, checking a remote flag and the
 * mediation waterfall; it only toggles visibility and loads nothing itself.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.zenbevex.superapp.presentation.activity.MainActivity

/** Shows or hides the native-ad slots of the screens. */
object NativeAdManager {
    /**
     * Shows the native ad for [placement] in [binding]. The slot stays hidden while native ads are
     * switched off by remote config, while the waterfall may not show ads (premium) and while no
     * adapter holds a native ad.
     */
    @JvmStatic
    fun show(binding: NativeAdBinding?, owner: LifecycleOwner, context: Context?, placement: AdPlacement, extra: Any? = null) {
        // A null binding, as when a screen's view is gone, makes the call a no-op.
        binding ?: return
        val waterfall = MediationWaterfall.get()
        // Falls back to the tracked activity when context is not a MainActivity; the result can
        // still be null and is handed to canStartAdAction as is.
        val activity = context as? MainActivity ?: ActivityTracker.activityRef?.get() as? MainActivity
        // The checks run in order and stop at the first failure, so the waterfall is not asked
        // when the flag is off.
        if (!NativeAdsFlags.enabled ||
            !waterfall.canStartAdAction(AdFormat.NATIVE, AdAction.SHOW, activity) ||
            !waterfall.hasAdapterFor(AdFormat.NATIVE)
        ) {
            hide(binding)
            return
        }
        binding.root.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(binding: NativeAdBinding?) {
        binding?.root?.visibility = View.GONE
    }
}
