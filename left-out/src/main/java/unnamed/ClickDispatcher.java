/*
 * Click listener with two behaviors. For kind 0 it passes the target activity and the clicked view
 * to ApkConfirmDialogCNActivity.b. For any other kind it invokes the target as a Supplier,
 * ignoring both the view and the result.
 */
package unnamed;

import android.view.View;

import com.tradplus.crosspro.ui.ApkConfirmDialogCNActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ApkConfirmDialogCNActivity.b((ApkConfirmDialogCNActivity) this.target, view);
                return;
            default:
                ((Supplier) this.target).invoke();
        }

    }
}
