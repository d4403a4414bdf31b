/*
 * Binds the junk-screen layout. inflate builds the view tree, and bind runs the private
 * constructor, which looks up every required view once and keeps it in a final field. Each lookup
 * goes through find, which stops construction with an exception naming the missing id, so a
 * returned binding always has every view. The two ad slots and the two hint panels are wrapped in
 * their own binding objects, and callers reach the inner views through those.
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
 * The views of the junk screen (layout fragment_junk).
 */
public final class FragmentJunkBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView actionBtn;
    @NonNull
    public final LinearLayout actionBtnContainer;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final ImageView addToProtected;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final LinearLayout btnCont;
    @NonNull
    public final RelativeLayout centerInfo;
    @NonNull
    public final ImageView centerInfoIcon;
    @NonNull
    public final TextView centerInfoMessage;
    /**
     * This is a binding, not a view: the view with id centerInfoNativeAd is found first and then
     * wrapped by NativeAdBinding.bind.
     */
    @NonNull
    public final NativeAdBinding centerInfoNativeAd;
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
    public final TextView freedSize;
    @NonNull
    public final LinearLayout hintContainer;
    @NonNull
    public final ConstraintLayout loaderAnimationContainer;
    @NonNull
    public final NativeAdBinding loaderNative;
    @NonNull
    public final ImageView noPermHeadLogo;
    @NonNull
    public final NoPermissionsHintBinding noPermissionsHint;
    @NonNull
    public final LinearLayout permRequestHint;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView retryScanLink;
    @NonNull
    public final TextView searchStatus;
    @NonNull
    public final ImageView selectAll;
    @NonNull
    public final TextView selectedItemsCount;
    @NonNull
    public final LinearLayout sizeInfoContainer;
    @NonNull
    public final TrashManagerHintBinding trashManagerHint;

    /**
     * Fills the fields in declaration order. The first absent id throws from find, so no partly
     * filled instance is ever returned, and that order decides which missing view is reported.
     */
    private FragmentJunkBinding(@NonNull View rootView) {
        // The cast requires the layout's root to be a FrameLayout. Any other root fails here with
        // ClassCastException before any lookup runs.
        root = (FrameLayout) rootView;
        actionBtn = find(rootView, R.id.actionBtn);
        actionBtnContainer = find(rootView, R.id.actionBtnContainer);
        actionsContainer = find(rootView, R.id.actionsContainer);
        addToProtected = find(rootView, R.id.addToProtected);
        animation = find(rootView, R.id.animation);
        backBtn = find(rootView, R.id.backBtn);
        btnCont = find(rootView, R.id.btnCont);
        centerInfo = find(rootView, R.id.centerInfo);
        centerInfoIcon = find(rootView, R.id.centerInfoIcon);
        centerInfoMessage = find(rootView, R.id.centerInfoMessage);
        centerInfoNativeAd = NativeAdBinding.bind(find(rootView, R.id.centerInfoNativeAd));
        cleanStatusProgressBar = find(rootView, R.id.cleanStatusProgressBar);
        cleanStatusProgressText = find(rootView, R.id.cleanStatusProgressText);
        deselectAll = find(rootView, R.id.deselectAll);
        foundItemsCount = find(rootView, R.id.foundItemsCount);
        foundItemsSize = find(rootView, R.id.foundItemsSize);
        freedSize = find(rootView, R.id.freedSize);
        hintContainer = find(rootView, R.id.hintContainer);
        loaderAnimationContainer = find(rootView, R.id.loaderAnimationContainer);
        loaderNative = NativeAdBinding.bind(find(rootView, R.id.loaderNative));
        noPermHeadLogo = find(rootView, R.id.noPermHeadLogo);
        // Unlike the ad slots, the hint panels are wrapped by calling their binding's constructor
        // with the found view.
        noPermissionsHint = new NoPermissionsHintBinding(find(rootView, R.id.noPermissionsHint));
        permRequestHint = find(rootView, R.id.permRequestHint);
        progressContainer = find(rootView, R.id.progressContainer);
        recycler = find(rootView, R.id.recycler);
        retryScanLink = find(rootView, R.id.retryScanLink);
        searchStatus = find(rootView, R.id.searchStatus);
        selectAll = find(rootView, R.id.selectAll);
        selectedItemsCount = find(rootView, R.id.selectedItemsCount);
        sizeInfoContainer = find(rootView, R.id.sizeInfoContainer);
        trashManagerHint = new TrashManagerHintBinding(find(rootView, R.id.trashManagerHint));
    }

    @NonNull
    public static FragmentJunkBinding bind(@NonNull View rootView) {
        return new FragmentJunkBinding(rootView);
    }

    @NonNull
    public static FragmentJunkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, while true would make
        // LayoutInflater return the parent. Attaching is therefore done by hand below. The parent
        // is still passed so the root's layout parameters come from it.
        View root = inflater.inflate(R.layout.fragment_junk, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws with the id's name when the layout lacks the view. */
    private static <T extends View> T find(View rootView, int id) {
        // findViewById searches the root and its descendants and returns null when no view has the
        // id. T is taken from the field being assigned, so a view of the wrong class fails with
        // ClassCastException instead of this message.
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the int id into a readable name of the form
            // package:id/recycler, which shows the failing view in the stack trace.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
