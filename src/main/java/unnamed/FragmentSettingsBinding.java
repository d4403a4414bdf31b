/*
 * Holds the settings layout's outer frame, its back and action buttons and the container of
 * setting rows. The caller finds these views and passes them in.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Settings' views (layout fragment_settings), looked up by SettingsFragment.onCreateView. */
public final class FragmentSettingsBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final TextView actionBtn;
    @NonNull public final ImageView backBtn;
    @NonNull public final LinearLayout settingButtonsContainer;

    /**
     * Only stores the references in the order given, with no lookup or check.
     */
    public FragmentSettingsBinding(@NonNull FrameLayout root, @NonNull TextView actionBtn,
            @NonNull ImageView backBtn, @NonNull LinearLayout settingButtonsContainer) {
        this.root = root;
        this.actionBtn = actionBtn;
        this.backBtn = backBtn;
        this.settingButtonsContainer = settingButtonsContainer;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
