/*
 * Holds the paywall's views in public final fields, each passed to the constructor and stored
 * unchanged, with getRoot returning the top FrameLayout. The plan choices come as three parallel
 * sets, weekly, monthly and yearly, each a LinearLayout container paired with an ImageView named
 * as its checkbox. Weekly and yearly also have a price TextView, and the yearly plan has two more,
 * standardYearlyPrice and discountYearlyPrice.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** The paywall's views (layout fragment_pay_wall), looked up by PayWallFragment.onCreateView. */
public final class FragmentBinding2 {
    @NonNull public final FrameLayout root;
    @NonNull public final TextView billingBottomDescriptionText;
    @NonNull public final ImageView btnClose;
    /**
     * A LinearLayout; its label is the separate btnContText view, so text changes go there.
     */
    @NonNull public final LinearLayout btnCont;
    @NonNull public final TextView btnContText;
    @NonNull public final TextView discountYearlyPrice;
    @NonNull public final LinearLayout monthlyContainer;
    @NonNull public final ImageView monthlyContainerCheckbox;
    @NonNull public final TextView restore;
    @NonNull public final TextView skipBtn;
    @NonNull public final TextView standardYearlyPrice;
    @NonNull public final TextView trialHintText;
    @NonNull public final LinearLayout weeklyContainer;
    @NonNull public final ImageView weeklyContainerCheckbox;
    @NonNull public final TextView weeklyPrice;
    @NonNull public final LinearLayout yearlyContainer;
    @NonNull public final ImageView yearlyContainerCheckbox;
    @NonNull public final TextView yearlyPrice;

    /**
     * Arguments are stored, in the order given, into the fields of the same name. Many share a
     * type, so a swapped pair still compiles and binds the wrong view.
     */
    public FragmentBinding2(@NonNull FrameLayout root, @NonNull TextView billingBottomDescriptionText,
            @NonNull ImageView btnClose, @NonNull LinearLayout btnCont, @NonNull TextView btnContText,
            @NonNull TextView discountYearlyPrice, @NonNull LinearLayout monthlyContainer,
            @NonNull ImageView monthlyContainerCheckbox, @NonNull TextView restore, @NonNull TextView skipBtn,
            @NonNull TextView standardYearlyPrice, @NonNull TextView trialHintText,
            @NonNull LinearLayout weeklyContainer, @NonNull ImageView weeklyContainerCheckbox,
            @NonNull TextView weeklyPrice, @NonNull LinearLayout yearlyContainer,
            @NonNull ImageView yearlyContainerCheckbox, @NonNull TextView yearlyPrice) {
        this.root = root;
        this.billingBottomDescriptionText = billingBottomDescriptionText;
        this.btnClose = btnClose;
        this.btnCont = btnCont;
        this.btnContText = btnContText;
        this.discountYearlyPrice = discountYearlyPrice;
        this.monthlyContainer = monthlyContainer;
        this.monthlyContainerCheckbox = monthlyContainerCheckbox;
        this.restore = restore;
        this.skipBtn = skipBtn;
        this.standardYearlyPrice = standardYearlyPrice;
        this.trialHintText = trialHintText;
        this.weeklyContainer = weeklyContainer;
        this.weeklyContainerCheckbox = weeklyContainerCheckbox;
        this.weeklyPrice = weeklyPrice;
        this.yearlyContainer = yearlyContainer;
        this.yearlyContainerCheckbox = yearlyContainerCheckbox;
        this.yearlyPrice = yearlyPrice;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
