/*
 * Binds the quick-scan layout. inflate creates the tree, and the private constructor picks out the
 * progress bar, its text and three scan cards, each card wrapped by ScanItemBinding.bind. Callers
 * reach the views through the final fields and the root through getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R;

/** The views of the quick scan (layout fragment_quick_scan): the progress and the three cards. */
public final class FragmentQuickScanBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView progressText;
    @NonNull public final ScanItemBinding threatItem;
    @NonNull public final ScanItemBinding storageItem;
    @NonNull public final ScanItemBinding finalItem;

    /**
     * The three cards share one binding type and differ only by their include ids: threatItem,
     * storageItem and finalItem.
     */
    private FragmentQuickScanBinding(@NonNull View v) {
        this.root = (FrameLayout) v;
        this.progressBar = v.findViewById(R.id.progressBar);
        this.progressText = v.findViewById(R.id.progressText);
        this.threatItem = ScanItemBinding.bind(v.findViewById(R.id.threatItem));
        this.storageItem = ScanItemBinding.bind(v.findViewById(R.id.storageItem));
        this.finalItem = ScanItemBinding.bind(v.findViewById(R.id.finalItem));
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentQuickScanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, then adds it to
        // parent only on request.
        View root = inflater.inflate(R.layout.fragment_quick_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentQuickScanBinding(root);
    }
}
