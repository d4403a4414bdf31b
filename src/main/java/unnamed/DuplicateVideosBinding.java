/*
 * Inflates fragment_duplicate_videos and holds typed references to its views, found once in the
 * constructor through DuplicateContactsBinding.req. Included layouts get binding objects of their
 * own. The auto-select hint and the native ad are built through their bind methods, the
 * no-permissions and trash manager hints through their constructors. Only inflate creates
 * instances, since the constructor is private.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R;

/** Views of fragment_duplicate_videos. */
public final class DuplicateVideosBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final TextView actionBtn;
    @NonNull public final LinearLayout actionBtnContainer;
    @NonNull public final LottieAnimationView animation;
    @NonNull public final AutoSelectHintBinding autoSelectHint;
    @NonNull public final ImageView backBtn;
    @NonNull public final TextView btnCont;
    @NonNull public final RelativeLayout centerInfo;
    @NonNull public final NativeAdBinding centerInfoNativeAd;
    @NonNull public final ProgressBar cleanStatusProgressBar;
    @NonNull public final TextView foundItemsCount;
    @NonNull public final TextView foundItemsSize;
    @NonNull public final TextView freedSize;
    @NonNull public final ImageView noPermHeadLogo;
    @NonNull public final NoPermissionsHintBinding noPermissionsHint;
    @NonNull public final LinearLayout progressContainer;
    @NonNull public final RecyclerView recycler;
    @NonNull public final TextView searchStatus;
    @NonNull public final ImageView selectAll;
    @NonNull public final LinearLayout sizeInfoContainer;
    @NonNull public final TrashManagerHintBinding trashManagerHint;

    private DuplicateVideosBinding(@NonNull View v) {
        // The cast requires the layout's top view to be a FrameLayout and throws
        // ClassCastException otherwise.
        root = (FrameLayout) v;
        actionBtn = DuplicateContactsBinding.req(v, R.id.actionBtn);
        actionBtnContainer = DuplicateContactsBinding.req(v, R.id.actionBtnContainer);
        animation = DuplicateContactsBinding.req(v, R.id.animation);
        // The view that req returns for the include goes to AutoSelectHintBinding.bind, so the
        // hint's inner views are read through autoSelectHint.
        autoSelectHint = AutoSelectHintBinding.bind(DuplicateContactsBinding.req(v, R.id.autoSelectHint));
        backBtn = DuplicateContactsBinding.req(v, R.id.backBtn);
        btnCont = DuplicateContactsBinding.req(v, R.id.btnCont);
        centerInfo = DuplicateContactsBinding.req(v, R.id.centerInfo);
        centerInfoNativeAd = NativeAdBinding.bind(DuplicateContactsBinding.req(v, R.id.centerInfoNativeAd));
        cleanStatusProgressBar = DuplicateContactsBinding.req(v, R.id.cleanStatusProgressBar);
        foundItemsCount = DuplicateContactsBinding.req(v, R.id.foundItemsCount);
        foundItemsSize = DuplicateContactsBinding.req(v, R.id.foundItemsSize);
        freedSize = DuplicateContactsBinding.req(v, R.id.freedSize);
        noPermHeadLogo = DuplicateContactsBinding.req(v, R.id.noPermHeadLogo);
        // Unlike autoSelectHint and centerInfoNativeAd, this binding and trashManagerHint are
        // built with their constructors directly from the included view.
        noPermissionsHint = new NoPermissionsHintBinding(DuplicateContactsBinding.req(v, R.id.noPermissionsHint));
        progressContainer = DuplicateContactsBinding.req(v, R.id.progressContainer);
        recycler = DuplicateContactsBinding.req(v, R.id.recycler);
        searchStatus = DuplicateContactsBinding.req(v, R.id.searchStatus);
        selectAll = DuplicateContactsBinding.req(v, R.id.selectAll);
        sizeInfoContainer = DuplicateContactsBinding.req(v, R.id.sizeInfoContainer);
        trashManagerHint = new TrashManagerHintBinding(DuplicateContactsBinding.req(v, R.id.trashManagerHint));
    }

    @NonNull
    public static DuplicateVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true the inflater would return parent instead of the new view.
        // Inflating detached and adding the view by hand keeps root the layout's FrameLayout while
        // still attaching it when asked.
        View root = inflater.inflate(R.layout.fragment_duplicate_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DuplicateVideosBinding(root);
    }
}
