/*
 * Inflates or wraps the general settings layout and finds its views once by id under the root
 * FrameLayout. inflate creates the view and hands it to bind, which casts it and runs the private
 * constructor. bind alone wraps a view inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbevex.superapp.R;

/** General settings' views (layout fragment_general_settings). */
public final class FragmentGeneralSettingsBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final ImageView backBtn;
    @NonNull public final CompoundButton widgetProtectionSwitch;
    @NonNull public final View trashAddToTrashBtn;
    @NonNull public final ImageView trashAddToTrashImg;
    @NonNull public final TextView trashAddToTrashTitle;
    @NonNull public final View trashDeletePermanentlyBtn;
    @NonNull public final ImageView trashDeletePermanentlyImg;
    @NonNull public final TextView trashDeletePermanentlyTitle;

    /**
     * findViewById searches root and its children, and the assigned field fixes the type. A view
     * of another type under that id throws ClassCastException here.
     */
    private FragmentGeneralSettingsBinding(@NonNull FrameLayout root) {
        this.root = root;
        this.backBtn = root.findViewById(R.id.backBtn);
        this.widgetProtectionSwitch = root.findViewById(R.id.widgetProtectionSwitch);
        // The two trash entries are typed as plain View, so any kind of view can carry these ids;
        // each also has its own image and title.
        this.trashAddToTrashBtn = root.findViewById(R.id.trashAddToTrashBtn);
        this.trashAddToTrashImg = root.findViewById(R.id.trashAddToTrashImg);
        this.trashAddToTrashTitle = root.findViewById(R.id.trashAddToTrashTitle);
        this.trashDeletePermanentlyBtn = root.findViewById(R.id.trashDeletePermanentlyBtn);
        this.trashDeletePermanentlyImg = root.findViewById(R.id.trashDeletePermanentlyImg);
        this.trashDeletePermanentlyTitle = root.findViewById(R.id.trashDeletePermanentlyTitle);
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentGeneralSettingsBinding bind(@NonNull View view) {
        return new FragmentGeneralSettingsBinding((FrameLayout) view);
    }

    @NonNull
    public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached keeps the returned view the layout's own root, which bind's
        // FrameLayout cast needs. With attachToRoot true, the inflater would return parent
        // instead.
        View root = inflater.inflate(R.layout.fragment_general_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
