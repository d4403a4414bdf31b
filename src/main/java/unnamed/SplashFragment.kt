/*
 * Decides the first screen after launch. onCreate gets the view model and starts the remote config
 * fetch. Once the view exists, refresh runs: it waits while loading with a notification request
 * pending, and otherwise asks SplashViewModel for the target. It passes that target to openNext,
 * where a trigger notification or shortcut in params takes precedence.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenbevex.superapp.R

/**
 * The first screen. A first run goes on to the onboarding (Welcome); a returning user, who gave
 * consent on the Welcome screen, goes to Home. A launch from a trigger notification or a shortcut
 * opens its screen instead.
 */
class SplashFragment : BaseFragment() {

    var viewModel: SplashViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its isLoading survive a
        // configuration change.
        viewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        // The remote config's country list is read once it is fetched (ConsentLoadHandler).
        FirebaseRemoteConfig.getInstance().let { rc ->
            @Suppress("UNCHECKED_CAST")
            rc.fetchAndActivate().addOnCompleteListener(ConsentLoadHandler(rc, this) as OnCompleteListener<Boolean>)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.getInstance().logEvent("splash_open", params)
        // Posted so that refresh runs after onViewCreated returns and the view is attached.
        view.post { refresh() }
    }

    /** Opens the next screen unless a permission request still keeps the splash loading. */
    fun refresh() {
        val viewModel = viewModel ?: return
        // Waiting needs both conditions. If isLoading is false, or no notification request is
        // pending, navigation goes on.
        if (viewModel.isLoading && PermissionManager.notificationRequestPending) return
        openNext(viewModel.target(getSafeContext()).destination)
    }

    fun openNext(destination: FragmentCreator) {
        val mainActivity = getMainActivity() ?: return
        // Fragment transactions after the state is saved throw an exception, so this returns
        // without navigating. A later refresh has to try again.
        if (!isAdded || mainActivity.supportFragmentManager.isStateSaved) return
        val trigger = params["CLICKED_TRIGGER_NOTIFICATION"] as? String
        val shortcut = params["START_FROM_SHORTCUT"] as? String
        // A trigger notification wins over a shortcut, and either one ignores destination. Only a
        // plain launch resets the stack to destination.
        when {
            trigger != null -> mainActivity.openTriggerNotification(trigger)
            shortcut != null -> mainActivity.openShortcut(shortcut)
            else -> mainActivity.router.reset(ViewEvent(destination, true))
        }
    }
}
