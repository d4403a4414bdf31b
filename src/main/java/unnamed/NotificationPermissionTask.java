package unnamed;

public final class NotificationPermissionTask implements mx2 {
    public final SplashViewModel.NavigationTarget params;
    public final SplashFragment owner;

    public NotificationPermissionTask(SplashFragment splashFragment, SplashViewModel.NavigationTarget target) {
        this.owner = splashFragment;
        this.params = target;
    }

    @Override
    public final Object invoke() {
        boolean areNotificationsEnabled = new NotificationPermission(this.owner.getSafeContext()).manager.areNotificationsEnabled();
        SplashViewModel.NavigationTarget target = this.params;
        if (areNotificationsEnabled || this.owner.getMainActivity() == null) {
            this.owner.openNext(target.destination);
        } else {
            this.owner.openNext(target.destination);
        }
        return VoidResult.INSTANCE;
    }
}
