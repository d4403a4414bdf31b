/*
 * Callbacks for an ad's click, close, playback completion, successful show and failed show.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface AdEventListener {
    void onAdClick();

    void onAdClose();

    void onAdPlayComplete();

    void onAdShow();

    void onAdShowFailed(@NonNull AdShowError error);
}
