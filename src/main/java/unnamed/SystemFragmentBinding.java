/*
 * Holds typed references to every view with an id in the system cleaning layout, looked up once
 * when the binding is built. inflate creates the view tree, and the private constructor resolves
 * each field through find, so a layout that lacks any required id fails at construction rather
 * than at first use. The two included hint layouts are wrapped in their own small binding classes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R;

/** The views of the system cleaning screen (R.layout.fragment_system). */
public final class SystemFragmentBinding {
    /**
     * The layout's top view; inflate casts the inflated root to FrameLayout, so the layout must
     * start with one.
     */
    @NonNull public final FrameLayout root;
    @NonNull public final TextView actionBtn;
    @NonNull public final LinearLayout actionBtnContainer;
    @NonNull public final LinearLayout actionsContainer;
    @NonNull public final LottieAnimationView animation;
    @NonNull public final ImageView backBtn;
    @NonNull public final LinearLayout btnCont;
    @NonNull public final LinearLayout centerInfo;
    @NonNull public final ImageView centerInfoIcon;
    @NonNull public final TextView centerInfoMessage;
    @NonNull public final ProgressBar cleanStatusProgressBar;
    @NonNull public final TextView cleanStatusProgressText;
    @NonNull public final ImageView deselectAll;
    @NonNull public final TextView foundItemsCount;
    @NonNull public final TextView foundItemsSize;
    @NonNull public final TextView freedSize;
    @NonNull public final LinearLayout loaderAnimationContainer;
    @NonNull public final ImageView noPermHeadLogo;
    /**
     * Wraps the included layout's LinearLayout root, in the same way as trashManagerHint.
     */
    @NonNull public final NoPermissionsHintBinding noPermissionsHint;
    @NonNull public final LinearLayout permRequestHint;
    @NonNull public final LinearLayout progressContainer;
    @NonNull public final RecyclerView recycler;
    @NonNull public final TextView retryScanLink;
    @NonNull public final TextView searchStatus;
    @NonNull public final ImageView selectAll;
    @NonNull public final TextView selectedItemsCount;
    @NonNull public final LinearLayout sizeInfoContainer;
    @NonNull public final TrashManagerHintBinding trashManagerHint;

    /**
     * Private, so instances come only from inflate and the root is always the tree inflated from
     * R.layout.fragment_system.
     */
    private SystemFragmentBinding(@NonNull FrameLayout root) {
        this.root = root;
        actionBtn = find(root, R.id.actionBtn);
        actionBtnContainer = find(root, R.id.actionBtnContainer);
        actionsContainer = find(root, R.id.actionsContainer);
        animation = find(root, R.id.animation);
        backBtn = find(root, R.id.backBtn);
        btnCont = find(root, R.id.btnCont);
        centerInfo = find(root, R.id.centerInfo);
        centerInfoIcon = find(root, R.id.centerInfoIcon);
        centerInfoMessage = find(root, R.id.centerInfoMessage);
        cleanStatusProgressBar = find(root, R.id.cleanStatusProgressBar);
        cleanStatusProgressText = find(root, R.id.cleanStatusProgressText);
        deselectAll = find(root, R.id.deselectAll);
        foundItemsCount = find(root, R.id.foundItemsCount);
        foundItemsSize = find(root, R.id.foundItemsSize);
        freedSize = find(root, R.id.freedSize);
        loaderAnimationContainer = find(root, R.id.loaderAnimationContainer);
        noPermHeadLogo = find(root, R.id.noPermHeadLogo);
        // The cast runs before the wrapper is built, so a view of another type throws
        // ClassCastException here.
        noPermissionsHint = new NoPermissionsHintBinding((LinearLayout) find(root, R.id.noPermissionsHint));
        permRequestHint = find(root, R.id.permRequestHint);
        progressContainer = find(root, R.id.progressContainer);
        recycler = find(root, R.id.recycler);
        retryScanLink = find(root, R.id.retryScanLink);
        searchStatus = find(root, R.id.searchStatus);
        selectAll = find(root, R.id.selectAll);
        selectedItemsCount = find(root, R.id.selectedItemsCount);
        sizeInfoContainer = find(root, R.id.sizeInfoContainer);
        trashManagerHint = new TrashManagerHintBinding((LinearLayout) find(root, R.id.trashManagerHint));
    }

    /** The view [id] under [root]; a missing one throws, naming the id. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(@NonNull View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:id/name form, so the message
            // says which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // Erasure makes this cast unchecked: a view of the wrong type passes here and throws
        // ClassCastException where the constructor assigns it to a typed field.
        return (T) view;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SystemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that the returned view is the layout's own root
        // rather than parent; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_system, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a FrameLayout, or this cast throws.
        return new SystemFragmentBinding((FrameLayout) root);
    }
}
