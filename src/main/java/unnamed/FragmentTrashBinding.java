/*
 * Binds the trash layout. inflate creates the tree, bind wraps an existing one, and the private
 * constructor fills one final field per required view through find. A missing id throws during
 * construction, so a returned binding holds every view. All lookups here are plain views, with no
 * nested bindings as in the junk binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R;

/**
 * The views of the trash screen (layout fragment_trash).
 */
public final class FragmentTrashBinding {
    /**
     * The cast in the constructor makes a FrameLayout root a requirement of the layout.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView actionBtn;
    @NonNull
    public final LinearLayout actionBtnContainer;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final TextView autoDeleteAfterTxt;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final RelativeLayout centerInfo;
    @NonNull
    public final TextView centerInfoDescription;
    @NonNull
    public final ImageView centerInfoImg;
    @NonNull
    public final TextView centerInfoTitle;
    @NonNull
    public final ProgressBar cleanStatusProgressBar;
    @NonNull
    public final TextView cleanStatusProgressText;
    @NonNull
    public final ImageView deselectAll;
    @NonNull
    public final TextView foundItemsCount;
    @NonNull
    public final TextView foundItemsSize;
    @NonNull
    public final TextView goToSettingBtn;
    @NonNull
    public final ConstraintLayout loaderAnimationContainer;
    @NonNull
    public final LinearLayout premiumBanner;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final LinearLayout recyclerContainer;
    @NonNull
    public final TextView restore;
    @NonNull
    public final TextView searchStatus;
    @NonNull
    public final ImageView selectAll;
    /**
     * selectAllBtn is a TextView separate from the selectAll ImageView, and both ids must exist.
     */
    @NonNull
    public final TextView selectAllBtn;
    @NonNull
    public final LinearLayout sizeInfoContainer;
    @NonNull
    public final TextView totalRemovedTxt;
    @NonNull
    public final TextView trashFullTxt;
    @NonNull
    public final LinearLayout trashInfoContainer;

    /**
     * Fields are filled in declaration order, and the first absent view aborts with the exception
     * from find. A layout change must therefore keep every id listed here, or the matching field
     * must go too.
     */
    private FragmentTrashBinding(@NonNull View rootView) {
        root = (FrameLayout) rootView;
        actionBtn = find(rootView, R.id.actionBtn);
        actionBtnContainer = find(rootView, R.id.actionBtnContainer);
        actionsContainer = find(rootView, R.id.actionsContainer);
        animation = find(rootView, R.id.animation);
        autoDeleteAfterTxt = find(rootView, R.id.autoDeleteAfterTxt);
        backBtn = find(rootView, R.id.backBtn);
        centerInfo = find(rootView, R.id.centerInfo);
        centerInfoDescription = find(rootView, R.id.centerInfoDescription);
        centerInfoImg = find(rootView, R.id.centerInfoImg);
        centerInfoTitle = find(rootView, R.id.centerInfoTitle);
        cleanStatusProgressBar = find(rootView, R.id.cleanStatusProgressBar);
        cleanStatusProgressText = find(rootView, R.id.cleanStatusProgressText);
        deselectAll = find(rootView, R.id.deselectAll);
        foundItemsCount = find(rootView, R.id.foundItemsCount);
        foundItemsSize = find(rootView, R.id.foundItemsSize);
        goToSettingBtn = find(rootView, R.id.goToSettingBtn);
        loaderAnimationContainer = find(rootView, R.id.loaderAnimationContainer);
        premiumBanner = find(rootView, R.id.premiumBanner);
        progressContainer = find(rootView, R.id.progressContainer);
        recycler = find(rootView, R.id.recycler);
        recyclerContainer = find(rootView, R.id.recyclerContainer);
        restore = find(rootView, R.id.restore);
        searchStatus = find(rootView, R.id.searchStatus);
        selectAll = find(rootView, R.id.selectAll);
        selectAllBtn = find(rootView, R.id.selectAllBtn);
        sizeInfoContainer = find(rootView, R.id.sizeInfoContainer);
        totalRemovedTxt = find(rootView, R.id.totalRemovedTxt);
        trashFullTxt = find(rootView, R.id.trashFullTxt);
        trashInfoContainer = find(rootView, R.id.trashInfoContainer);
    }

    /**
     * Wraps a view tree that is already inflated; the argument must be the root of that layout.
     */
    @NonNull
    public static FragmentTrashBinding bind(@NonNull View rootView) {
        return new FragmentTrashBinding(rootView);
    }

    @NonNull
    public static FragmentTrashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the return value, since LayoutInflater would
        // return the parent if it attached. The parent still supplies the root's layout
        // parameters.
        View rootView = inflater.inflate(R.layout.fragment_trash, parent, false);
        // addView runs only on request, and then parent must be non-null.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Throws with the id's name when the layout lacks the view. */
    private static <T extends View> T find(View rootView, int id) {
        // T comes from the field being assigned, so a view of another class fails with
        // ClassCastException rather than with this message.
        T view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the full resource name, such as package:id/restore, rather than
            // the raw int.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
