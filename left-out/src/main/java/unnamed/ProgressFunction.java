/*
 * A kind-dispatched one-argument function. Kind 0 applies a Progress.Update to a SystemFragment's
 * title, progress bar, counter and animation views. Any other kind ignores the argument and
 * returns its target cast to the blur type.
 */
package unnamed;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R$string;

public final class ProgressFunction implements ox2 {

    public final int kind;
    public final Object target;

    public ProgressFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                SystemFragment fragment = (SystemFragment) target;
                Progress.Update update = (Progress.Update) arg;
                boolean indeterminate = update.indeterminate;
                String textTitle = update.label;
                SystemFragmentBinding binding = fragment.binding;
                // Updates are dropped while the fragment has no binding.
                if (binding != null) {
                    LottieAnimationView mediaProgressView = binding.lottieView;
                    TextView mediaProgressText = binding.titleView;
                    // Elapsed time is whole minutes, a colon, then the seconds through leftPad
                    // with width 2. For example, 125000 ms gives 125 s, which is minutes 2 and
                    // seconds "5" before padding.
                    long seconds = update.millis / 1000L;
                    String elapsed = seconds / 60L + ":" + TextPadding.leftPad(2, String.valueOf(seconds % 60L));
                    // An empty label leaves the current title text untouched.
                    if (textTitle.length() > 0) {
                        mediaProgressText.setText(textTitle);
                    }
                    binding.progressBar.setIndeterminate(indeterminate);
                    // The counter, fallback title and animation change only in indeterminate mode;
                    // determinate updates just switch the bar's mode.
                    if (indeterminate) {
                        TextView counterView = binding.counterView;
                        int total = update.total;
                        // With total > 0 the counter reads, for example, "3/10 · 2:05"; with total
                        // 0 or less it shows only the elapsed time.
                        counterView.setText(total > 0 ? update.current + "/" + total + " \u00b7 " + elapsed : elapsed);
                        if (textTitle.length() == 0) {
                            mediaProgressText.setText(R$string.search);
                        }
                        if (!mediaProgressView.z.j()) {
                            mediaProgressView.v();
                        }
                    }
                }
                return xl7.a;
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b blur = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b) target;
                return blur;
        }
    }
}
