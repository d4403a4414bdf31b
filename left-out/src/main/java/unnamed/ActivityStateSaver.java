/*
 * Provides saved state for a state registry on behalf of one activity: each saveState call makes a
 * new Bundle, calls g on the held activity, and returns that Bundle with nothing put into it here.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityStateSaver implements StateRegistry.StateProvider {
    public final AppCompatActivity activity;

    public ActivityStateSaver(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    @NonNull
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        this.activity.g();
        return bundle;
    }
}
