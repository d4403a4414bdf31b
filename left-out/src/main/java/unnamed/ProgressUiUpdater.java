/*
 * Two unrelated one-argument callbacks share this Function1, chosen by kind: 0 renders a progress
 * snapshot into the fragment's views, and any other value records the argument as a read on a
 * ComposeApplier. Rendering does nothing when the fragment's binding is null, so snapshots that
 * arrive while no view binding exists are dropped, and Unit is returned either way.
 */
package unnamed;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R$string;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;

public final class ProgressUiUpdater implements Function1 {
    public final int kind;
    public final Object target;

    public ProgressUiUpdater(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                DangerousAppsFragment dangerousAppsFragment = (DangerousAppsFragment) obj2;
                ProgressState.Snapshot snapshot = (ProgressState.Snapshot) obj;
                snapshot.getClass();
                boolean z = snapshot.indeterminate;
                String str = snapshot.message;
                DangerousAppsBinding dangerousAppsBinding = dangerousAppsFragment.binding;
                Unit result = Unit.INSTANCE;
                if (dangerousAppsBinding != null) {
                    LottieAnimationView animationView = dangerousAppsBinding.animation;
                    TextView textView = dangerousAppsBinding.titleView;
                    // Elapsed milliseconds become minutes and seconds: 125000 ms gives 125 s, so
                    // minutes 2 and seconds 5, with the seconds padded to two characters. Minutes
                    // are never wrapped into hours, so 3725 s shows as 62 minutes.
                    long j = snapshot.elapsedMs / 1000L;
                    long j2 = 60;
                    String str2 = (j / j2) + ":" + StringsKt.padStart(2, String.valueOf(j % j2));
                    // A non-empty message replaces the title; an empty one leaves it untouched
                    // unless the snapshot is indeterminate, where the fallback below applies.
                    if (str.length() > 0) {
                        textView.setText(str);
                    }
                    dangerousAppsBinding.progressBar.setIndeterminate(z);
                    // The counter, the title fallback and the animation are handled only for
                    // indeterminate snapshots; determinate ones update just the progress bar and a
                    // non-empty title.
                    if (z) {
                        TextView textView2 = dangerousAppsBinding.counterView;
                        int i2 = snapshot.total;
                        // With a positive total the counter shows done/total and the time, such as
                        // 3/10 · 2:05; a total of zero or less shows only the time.
                        textView2.setText(i2 > 0 ? snapshot.done + "/" + i2 + " \u00b7 " + str2 : str2);
                        if (str.length() == 0) {
                            textView.setText(R$string.search);
                        }
                        if (!animationView.z.j()) {
                            animationView.v();
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            default:
                ((ComposeApplier) obj2).recordReadOf(obj);
                return Unit.INSTANCE;
        }
    }
}
