package unnamed;

import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class MainActivityRefreshTask implements Supplier {
    public final int value;
    public final int target;
    public final HomeFragment host;

    public MainActivityRefreshTask(int value, int target, HomeFragment host) {
        this.value = value;
        this.target = target;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity;
        int value = this.value;
        // Fires only for value exactly 100 when target differs and the host has an activity. For
        // example, value 100 with target 100 does nothing.
        if (value == 100 && value != this.target && (mainActivity = this.host.getMainActivity()) != null) {
            MainActivity.onProgressCompleted(mainActivity);
        }
        return Unit.INSTANCE;
    }
}
