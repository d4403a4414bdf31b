/*
 * Holds two unrelated actions in one Supplier, chosen by kind. Kind 0 returns the classifier of
 * the first type in a list, and any other kind reloads the view model of a TrustedFragment.
 */
package unnamed;

import com.zenbevex.superapp.presentation.fragments.trusted.TrustedFragment;

import java.util.List;

import kotlin.reflect.KType;

public final class KindedAction implements Supplier {
    public final int kind;
    public final Object source;

    public KindedAction(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                // The list must not be empty, because get(0) on an empty list throws.
                return ((KType) ((List) obj).get(0)).getClassifier();
            default:
                TrustedFragment trustedFragment = (TrustedFragment) obj;
                TrustedViewModel viewModel = trustedFragment.viewModel;
                if (viewModel != null) {
                    viewModel.reload();
                    return Unit.a;
                }

                // A fragment whose view model is still null ends in an exception here rather than
                // returning a result.
                Intrinsics.h("viewModel");
                throw null;
        }
    }
}
