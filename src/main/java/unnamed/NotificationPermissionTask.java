/*
 * Checks whether notifications are enabled for the splash fragment's context and whether a main
 * activity exists. Every branch then calls openNext with the navigation target's destination and
 * returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationPermissionTask implements Function0<Unit> {
    public final SplashViewModel.NavigationTarget params;
    public final SplashFragment owner;

    public NotificationPermissionTask(SplashFragment splashFragment, SplashViewModel.NavigationTarget target) {
        this.owner = splashFragment;
        this.params = target;
    }

    @Override
    public final Unit invoke() {
        boolean areNotificationsEnabled = new NotificationPermission(this.owner.getSafeContext()).manager.areNotificationsEnabled();
        SplashViewModel.NavigationTarget target = this.params;
        if (areNotificationsEnabled || this.owner.getMainActivity() == null) {
            this.owner.openNext(target.destination);
        } else {
            this.owner.openNext(target.destination);
        }
        return Unit.INSTANCE;
    }
}
