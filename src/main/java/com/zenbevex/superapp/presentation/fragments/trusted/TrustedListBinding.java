package com.zenbevex.superapp.presentation.fragments.trusted;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout trusted_list (the trusted list screen). */
public final class TrustedListBinding {
    public final FrameLayout rootView;
    public final LinearLayout progressLayout;
    public final ImageView backIcon;
    public final ImageView untrustIcon;
    public final LinearLayout emptyLayout;
    public final RecyclerView trustedList;
    public final ImageView closeIcon;
    public final ImageView actionIcon;
    public final TextView titleText;

    public TrustedListBinding(FrameLayout rootView, LinearLayout progressLayout, ImageView backIcon,
            ImageView untrustIcon, LinearLayout emptyLayout, RecyclerView trustedList, ImageView closeIcon,
            ImageView actionIcon, TextView titleText) {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
        this.backIcon = backIcon;
        this.untrustIcon = untrustIcon;
        this.emptyLayout = emptyLayout;
        this.trustedList = trustedList;
        this.closeIcon = closeIcon;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
    }
}
