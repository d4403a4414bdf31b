/*
 * Declares the operations an ad player exposes: registering callbacks, loading, playing, pausing
 * and stopping an ad described by its media info, and releasing the player.
 */
package unnamed;

import com.tp.adx.sdk.bean.InnerAdMediaInfo;

public interface AdPlayer {
    public interface Callback {}
    void addCallback(Callback callback);
    void loadAd(InnerAdMediaInfo info, Object obj);
    void playAd(InnerAdMediaInfo info);
    void release();
    void pauseAd(InnerAdMediaInfo info);
    void stopAd(InnerAdMediaInfo info);
}
