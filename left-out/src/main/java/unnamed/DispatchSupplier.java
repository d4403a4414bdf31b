/*
 * A no-argument action chosen by an integer kind and applied to a target. Kind 0 checks whether
 * notifications are enabled for the home fragment. It logs success or failure, and on success it
 * also launches a resume task and refreshes the widget. Kind 1 returns a registry lookup through
 * the service provider. Kind 2 logs a privacy-settings event and observes the fragment with a UI
 * action runner. Any other kind calls the renderer's l with k and then pushes a fixed state.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.presentation.app.App;
import com.zenbevex.superapp.utils.notification.widget.WidgetService;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public DispatchSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object scope = this.target;

        switch (kind) {
            case 0: {
                HomeFragment fragment = (HomeFragment) scope;
                Context context = fragment.getSafeContext();
                // A new NotificationPermission is built on each call, so each run reads the
                // current system setting.
                if (new NotificationPermission(context).notificationManager.areNotificationsEnabled()) {
                    Analytics.holder.get().track("notifi_home_on_success");
                    CoroutineContext base = Dispatchers.Default;
                    CoroutineBuilders.launch(Jobs.create(CoroutineKeys.SCOPE), null, null, new HomeFragment.ResumeTask(fragment, null), 3);
                    WidgetService.Companion.refresh(fragment.getSafeContext(), "notification_permission_granted");
                } else {
                    Analytics.holder.get().track("notifi_home_on_fail");
                }
                return Unit.INSTANCE;
            }

            case 1: {
                return ServiceProvider.k((ServicesRegistry) scope);
            }

            case 2: {
                SettingsFragment fragment2 = (SettingsFragment) scope;
                Analytics.holder.get().track("settings_btn_privacy");
                ObservableValue<Boolean> state = App.foregroundState;
                ViewModelObserver.observe(fragment2, new UiActionRunner(fragment2, 1));
                return Unit.INSTANCE;
            }

            default: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b renderer =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b) scope;
                // l receives the renderer's current k before the k call that follows runs.
                renderer.l.a(renderer.k);
                renderer.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a.a_2.a);
                return Unit.INSTANCE;
            }
        }
    }
}
