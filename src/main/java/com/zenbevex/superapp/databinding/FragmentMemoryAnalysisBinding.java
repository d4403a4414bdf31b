package com.zenbevex.superapp.databinding;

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

import unnamed.NativeAdBinding;
import unnamed.NoPermissionsHintBinding;

/** The views of the memory analysis screen (R.layout.fragment_memory_analysis). */
public final class FragmentMemoryAnalysisBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final TextView actionBtn;
    @NonNull public final LinearLayout actionBtnContainer;
    @NonNull public final MemoryActionDialogBinding actionDialog;
    @NonNull public final LinearLayout actionsContainer;
    @NonNull public final LottieAnimationView animation;
    @NonNull public final ImageView backBtn;
    @NonNull public final NativeAdBinding centerInfoNativeAd;
    @NonNull public final ProgressBar cleanStatusProgressBar;
    @NonNull public final TextView cleanStatusProgressText;
    @NonNull public final TextView deleteSelected;
    @NonNull public final ImageView deselectAll;
    @NonNull public final NativeAdBinding listNative;
    @NonNull public final NativeAdBinding loaderNative;
    @NonNull public final LinearLayout memoryInfoContainer;
    @NonNull public final TextView memoryPath;
    @NonNull public final ImageView noPermHeadLogo;
    @NonNull public final NoPermissionsHintBinding noPermissionsHint;
    @NonNull public final LinearLayout progressContainer;
    @NonNull public final RecyclerView recycler;
    @NonNull public final ImageView selectAll;
    @NonNull public final TextView selectedItemsCount;
    @NonNull public final TextView title;

    private FragmentMemoryAnalysisBinding(@NonNull FrameLayout root) {
        this.root = root;
        actionBtn = find(root, R.id.actionBtn);
        actionBtnContainer = find(root, R.id.actionBtnContainer);
        actionDialog = MemoryActionDialogBinding.bind(find(root, R.id.actionDialog));
        actionsContainer = find(root, R.id.actionsContainer);
        animation = find(root, R.id.animation);
        backBtn = find(root, R.id.backBtn);
        centerInfoNativeAd = NativeAdBinding.bind(find(root, R.id.centerInfoNativeAd));
        cleanStatusProgressBar = find(root, R.id.cleanStatusProgressBar);
        cleanStatusProgressText = find(root, R.id.cleanStatusProgressText);
        deleteSelected = find(root, R.id.deleteSelected);
        deselectAll = find(root, R.id.deselectAll);
        listNative = NativeAdBinding.bind(find(root, R.id.listNative));
        loaderNative = NativeAdBinding.bind(find(root, R.id.loaderNative));
        memoryInfoContainer = find(root, R.id.memoryInfoContainer);
        memoryPath = find(root, R.id.memoryPath);
        noPermHeadLogo = find(root, R.id.noPermHeadLogo);
        noPermissionsHint = new NoPermissionsHintBinding((LinearLayout) find(root, R.id.noPermissionsHint));
        progressContainer = find(root, R.id.progressContainer);
        recycler = find(root, R.id.recycler);
        selectAll = find(root, R.id.selectAll);
        selectedItemsCount = find(root, R.id.selectedItemsCount);
        title = find(root, R.id.title);
    }

    /** The view [id] under [root]; a missing one throws, naming the id. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(@NonNull View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMemoryAnalysisBinding bind(@NonNull View rootView) {
        return new FragmentMemoryAnalysisBinding((FrameLayout) rootView);
    }

    @NonNull
    public static FragmentMemoryAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_memory_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
