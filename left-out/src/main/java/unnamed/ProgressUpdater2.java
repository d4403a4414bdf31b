/*
 * Handles a value pushed to a one-argument callback by kind. Kind 0 refreshes a
 * QuickScanFragment's scan display from a progress snapshot, and any other kind passes the target
 * and an interstitial ad to the Bigo mediation f0.a.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R$string;

import sg.bigo.ads.api.InterstitialAd;

public final class ProgressUpdater2 implements Function1 {

  public final int kind;
  public final Object value;

  public ProgressUpdater2(Object value, int kind) {
    super();
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object invoke(Object argument) {
    int kind = this.kind;
    Object target = this.value;
    switch(kind) {
        case 0: {
            QuickScanFragment fragment = (QuickScanFragment)target;
            QuickScanState.Progress progress = (QuickScanState.Progress)argument;
            boolean isScanning = progress.isScanning;
            QuickScanBinding binding = fragment.binding;
            Unit result;
            // With no binding the update is dropped, and Unit is still returned.
            if (binding == null) {
                result = Unit.INSTANCE;
            }
            else {
                LottieAnimationView animation = binding.scanAnimation;
                long seconds = progress.elapsedMillis / 1000L;
                // Shows minutes, a colon and padded seconds; 125000 ms is 125 s, giving 2 minutes
                // and a seconds part of 5.
                String time = seconds / 60L + ":" + StringUtils.padStart(2, String.valueOf(seconds % 60L));
                // The indeterminate flag follows isScanning every time, but the title, time text
                // and animation change only while scanning, and v() runs only when animation.z.j()
                // is false.
                binding.progressIndicator.setIndeterminate(isScanning);
                if (isScanning) {
                    binding.header.title.setText(R$string.search);
                    binding.timeText.setText(time);
                    if (!animation.z.j()) {
                        animation.v();
                    }
                }
                result = Unit.INSTANCE;
            }
            return result;
        }
        default: {
            return com.yandex.mobile.ads.mediation.bigoads.f0.a((com.yandex.mobile.ads.mediation.bigoads.f0)target,
                    (InterstitialAd)argument);
        }
    }
  }
}
