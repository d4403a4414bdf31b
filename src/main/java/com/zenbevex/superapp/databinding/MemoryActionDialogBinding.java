package com.zenbevex.superapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R;

/** The memory analysis file dialog (R.layout.memory_action_dialog, included as actionDialog). */
public final class MemoryActionDialogBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView close;
    @NonNull public final TextView delete;
    @NonNull public final TextView name;
    @NonNull public final TextView open;
    @NonNull public final TextView size;

    private MemoryActionDialogBinding(@NonNull LinearLayout root) {
        this.root = root;
        close = FragmentMemoryAnalysisBinding.find(root, R.id.close);
        delete = FragmentMemoryAnalysisBinding.find(root, R.id.delete);
        name = FragmentMemoryAnalysisBinding.find(root, R.id.name);
        open = FragmentMemoryAnalysisBinding.find(root, R.id.open);
        size = FragmentMemoryAnalysisBinding.find(root, R.id.size);
    }

    @NonNull
    public static MemoryActionDialogBinding bind(@NonNull View rootView) {
        return new MemoryActionDialogBinding((LinearLayout) rootView);
    }
}
