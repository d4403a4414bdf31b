/*
 * On the big-files screen, when ThemeHelper reports support for the fragment's context, asks the
 * activity to show an ad. It passes a progress action, the fallback wrapped as an action, and the
 * selected count. Otherwise it runs the fallback directly.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class ShowAdOrFallbackAction implements Supplier {
    public final BigFilesFragment host;
    public final MainActivity activity;
    public final FallbackAction fallback;

    public ShowAdOrFallbackAction(BigFilesFragment bigFilesFragment, MainActivity mainActivity, FallbackAction fallbackAction) {
        this.host = bigFilesFragment;
        this.activity = mainActivity;
        this.fallback = fallbackAction;
    }

    @Override
    public final Object invoke() {
        Object lock = ThemeHelper.lock;
        BigFilesFragment big = this.host;
        Context ctx = big.getSafeContext();
        FallbackAction fa = this.fallback;
        if (ThemeHelper.isSupported(ctx)) {
            ProgressLambda pa = new ProgressLambda(big, 0);
            FallbackLambda ra = new FallbackLambda(fa, 0);
            BigFilesViewModel viewModel = big.viewModel;
            Integer count = (Integer) viewModel.selectedCountLive.getValue();
            this.activity.showAdOrElse(pa, ra, count);
        } else {
            // Without support no ad path is taken, and the fallback runs synchronously on the
            // calling thread.
            fa.invoke();
        }

        return Unit.INSTANCE;
    }
}
