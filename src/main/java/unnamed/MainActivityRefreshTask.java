/*
 * Calls onProgressCompleted on the host's MainActivity when value is 100 and target is not 100.
 * Value 100 with target 80 fires it; value 100 with target 100, value 99, or a missing activity
 * does not.
 */
package unnamed;

import com.zenbevex.superapp.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityRefreshTask implements Function0<Unit> {
    public final int value;
    public final int target;
    public final HomeFragment host;

    public MainActivityRefreshTask(int value, int target, HomeFragment host) {
        this.value = value;
        this.target = target;
        this.host = host;
    }

    @Override
    public final Unit invoke() {
        MainActivity mainActivity;
        int value = this.value;
        if (value == 100 && value != this.target && (mainActivity = this.host.getMainActivity()) != null) {
            mainActivity.onProgressCompleted();
        }
        return Unit.INSTANCE;
    }
}
