/*
 * Wraps the native-ad slot's root FrameLayout; inflate builds the slot from its layout, while bind
 * wraps a view that already exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbevex.superapp.R;

/**
 * The native-ad slot (layout native_ad) that screens include; NativeAdManager fills or hides it.
 */
public final class NativeAdBinding {
    @NonNull
    public final FrameLayout root;

    private NativeAdBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that inflate returns the layout's own root rather than the
        // parent; it is added by hand below. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdBinding bind(@NonNull View rootView) {
        // Checked explicitly because Java callers can pass null despite the annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new NativeAdBinding((FrameLayout) rootView);
    }
}
