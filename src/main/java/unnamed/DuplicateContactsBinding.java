/*
 * Binds the duplicate-contacts screen from its root in one pass. Plain views go through req(),
 * which stops at the first missing id, and included layouts are wrapped in their own bindings. The
 * four ContactsTypeItemBinding cards (full, name, telephony, email) share one item layout, so only
 * their include ids tell them apart. The root must be a FrameLayout, since the constructor casts
 * it before any lookup.
 */
package unnamed;

import android.view.View;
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

/** Views of fragment_duplicate_contacts: overview with four category cards, group list, progress. */
public final class DuplicateContactsBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final TextView actionBtn;
    @NonNull public final LinearLayout actionBtnContainer;
    @NonNull public final LottieAnimationView animation;
    @NonNull public final AutoSelectHintBinding autoSelectHint;
    @NonNull public final ImageView backBtn;
    @NonNull public final TextView btnCont;
    @NonNull public final RelativeLayout centerInfo;
    @NonNull public final ImageView centerInfoIcon;
    @NonNull public final TextView centerInfoMessage;
    @NonNull public final NativeAdBinding centerInfoNativeAd;
    @NonNull public final ProgressBar cleanStatusProgressBar;
    @NonNull public final TextView cleanStatusProgressText;
    @NonNull public final LinearLayout contactCleanStatusContainer;
    @NonNull public final TextView contactsAfterMergingCount;
    @NonNull public final LinearLayout contactsTypes;
    @NonNull public final TextView duplicatesCount;
    @NonNull public final ContactsTypeItemBinding emailDuplicates;
    @NonNull public final TextView foundItemsCount;
    @NonNull public final TextView freedSize;
    @NonNull public final ContactsTypeItemBinding fullDuplicates;
    @NonNull public final ProgressBar funcStatusProgressBar;
    @NonNull public final TextView funcStatusProgressText;
    @NonNull public final ConstraintLayout loaderAnimationContainer;
    @NonNull public final ContactsTypeItemBinding nameDuplicates;
    @NonNull public final ImageView noPermHeadLogo;
    @NonNull public final NoPermissionsHintBinding noPermissionsHint;
    @NonNull public final LinearLayout progressContainer;
    @NonNull public final RecyclerView recycler;
    @NonNull public final TextView searchStatus;
    @NonNull public final ImageView selectAll;
    @NonNull public final LinearLayout sizeInfoContainer;
    @NonNull public final ContactsTypeItemBinding telephonyDuplicates;
    @NonNull public final TextView title;
    @NonNull public final TextView totalCount;

    /**
     * Lookups run in field order, so a layout missing several views reports only the first one in
     * this order.
     */
    private DuplicateContactsBinding(@NonNull View v) {
        // The cast comes first, so a root of another type fails with ClassCastException before any
        // id is checked.
        root = (FrameLayout) v;
        actionBtn = req(v, R.id.actionBtn);
        actionBtnContainer = req(v, R.id.actionBtnContainer);
        animation = req(v, R.id.animation);
        // The included hint is found with req() and then handed to its own bind, so its inner
        // views are checked by that binding, not here.
        autoSelectHint = AutoSelectHintBinding.bind(req(v, R.id.autoSelectHint));
        backBtn = req(v, R.id.backBtn);
        btnCont = req(v, R.id.btnCont);
        centerInfo = req(v, R.id.centerInfo);
        centerInfoIcon = req(v, R.id.centerInfoIcon);
        centerInfoMessage = req(v, R.id.centerInfoMessage);
        centerInfoNativeAd = NativeAdBinding.bind(req(v, R.id.centerInfoNativeAd));
        cleanStatusProgressBar = req(v, R.id.cleanStatusProgressBar);
        cleanStatusProgressText = req(v, R.id.cleanStatusProgressText);
        contactCleanStatusContainer = req(v, R.id.contactCleanStatusContainer);
        contactsAfterMergingCount = req(v, R.id.contactsAfterMergingCount);
        contactsTypes = req(v, R.id.contactsTypes);
        duplicatesCount = req(v, R.id.duplicatesCount);
        // The four cards use snake_case include ids while the fields are camelCase; e.g.
        // R.id.email_duplicates becomes emailDuplicates.
        emailDuplicates = ContactsTypeItemBinding.bind(req(v, R.id.email_duplicates));
        foundItemsCount = req(v, R.id.foundItemsCount);
        freedSize = req(v, R.id.freedSize);
        fullDuplicates = ContactsTypeItemBinding.bind(req(v, R.id.full_duplicates));
        funcStatusProgressBar = req(v, R.id.funcStatusProgressBar);
        funcStatusProgressText = req(v, R.id.funcStatusProgressText);
        loaderAnimationContainer = req(v, R.id.loaderAnimationContainer);
        nameDuplicates = ContactsTypeItemBinding.bind(req(v, R.id.name_duplicates));
        noPermHeadLogo = req(v, R.id.noPermHeadLogo);
        // Unlike the other nested bindings, this one is built through its constructor rather than
        // a bind method.
        noPermissionsHint = new NoPermissionsHintBinding(req(v, R.id.noPermissionsHint));
        progressContainer = req(v, R.id.progressContainer);
        recycler = req(v, R.id.recycler);
        searchStatus = req(v, R.id.searchStatus);
        selectAll = req(v, R.id.selectAll);
        sizeInfoContainer = req(v, R.id.sizeInfoContainer);
        telephonyDuplicates = ContactsTypeItemBinding.bind(req(v, R.id.telephony_duplicates));
        title = req(v, R.id.title);
        totalCount = req(v, R.id.totalCount);
    }

    @NonNull
    public static DuplicateContactsBinding bind(@NonNull View view) {
        return new DuplicateContactsBinding(view);
    }

    /** A missing view fails with its resource name, like a generated binding. */
    static <T extends View> T req(View root, int id) {
        // T is inferred from the field being assigned, and the cast is unchecked, so an id that
        // points to a view of another type fails with ClassCastException at the caller's
        // assignment rather than here.
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the number into the view's resource name, so the message says
            // which view is missing.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
