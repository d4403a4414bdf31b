/*
 * A Runnable that performs one of three actions, chosen by kind. Kind 0 checks a splash ad's
 * container and counts passing checks. Once the required count is reached, it records the
 * impression through the ad session's AdEvents, the event message, VAST handling and the ad
 * listener. Other kinds pass target and argument to static helpers.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.iab.omid.library.tradplus.adsession.AdSession;
import com.ironsource.Za;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;
import com.tp.vast.VastVideoConfig;
import com.unity3d.mediation.LevelPlayAdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ShowAdRunnable implements Runnable {
    /**
     * 0 selects the splash impression check, 1 the LevelPlayAdError helper and any other value the
     * WeakReference helper; target and argument must have the matching types.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ShowAdRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TPNativeInfo.Asset asset;
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                InnerSplashMgr innerSplashMgr = (InnerSplashMgr) target;
                ViewGroup viewGroup = (ViewGroup) argument;
                TPNativeInfo tPNativeInfo = innerSplashMgr.q;
                TPNativeInfo.Asset.Img img = null;
                if (tPNativeInfo != null) {
                    ArrayList<TPNativeInfo.Asset> assets = tPNativeInfo.getAssets();
                    // Prefer the asset with id 201, then fall back to id 203.
                    Iterator<TPNativeInfo.Asset> it = assets.iterator();
                    // Only assets with a non-null image count. The second pass starts a new
                    // iterator over the whole list, and asset ends as null if neither id is found.
                    while (true) {
                        if (it.hasNext()) {
                            asset = it.next();
                            if (201 == asset.getId() && asset.getImg() != null) {
                                break;
                            }
                        } else {
                            Iterator<TPNativeInfo.Asset> it2 = assets.iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    asset = it2.next();
                                    if (203 == asset.getId() && asset.getImg() != null) {
                                        break;
                                    }
                                } else {
                                    asset = null;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    if (asset != null) {
                        img = asset.getImg();
                    }
                }
                // The check fails when needViewVisible holds for m and a(viewGroup) returns false,
                // or when isCover reports coverage for the image size (0 for width and height if
                // no image was found). A failed check passes the container to a(viewGroup) and
                // ends the run without counting.
                if ((InnerImpressionUtils.needViewVisible(innerSplashMgr.m) && !innerSplashMgr.a((View) viewGroup)) || InnerImpressionUtils.isCover(viewGroup, innerSplashMgr.m, img == null ? 0 : img.getW(), img != null ? img.getH() : 0)) {
                    innerSplashMgr.a(viewGroup);
                    return;
                }
                // C counts passing checks across runs; for example, with getValidCount returning
                // 3, the first two passing runs go to a(viewGroup) and the third records the
                // impression.
                innerSplashMgr.C++;
                if (innerSplashMgr.C >= InnerImpressionUtils.getValidCount(innerSplashMgr.m)) {
                    innerSplashMgr.B = viewGroup;
                    AdSession adSession = innerSplashMgr.k;
                    if (adSession != null) {
                        // Exceptions from the session events are swallowed, so the event message,
                        // VAST handling and listener callback still run.
                        try {
                            AdEvents createAdEvents = AdEvents.createAdEvents(adSession);
                            if (createAdEvents != null) {
                                createAdEvents.loaded();
                                createAdEvents.impressionOccurred();
                            }
                        } catch (Exception unused) {
                        }
                    }
                    InnerSendEventMessage innerSendEventMessage = innerSplashMgr.n;
                    if (innerSendEventMessage != null) {
                        innerSendEventMessage.sendShowEndAd(1);
                    }
                    VastConfigHandler handler = VastConfigHandler.getInstance();
                    VastVideoConfig videoConfig = innerSplashMgr.d();
                    handler.getClass();
                    VastConfigHandler.handle(videoConfig);
                    // Reports the network media URL taken from the same VAST config that d()
                    // returns.
                    ImpressionReporter.reportMediaUrl(innerSplashMgr.o, innerSplashMgr.n, VastManager.getVastNetworkMediaUrl(innerSplashMgr.d()));
                    Log.i("InnerSDK", "onShown");
                    TPInnerAdListener tPInnerAdListener = innerSplashMgr.e;
                    if (tPInnerAdListener != null) {
                        // The listener is notified last, after all the reporting above.
                        tPInnerAdListener.onAdImpression();
                        return;
                    }
                    return;
                }
                innerSplashMgr.a(viewGroup);
                return;
            case 1:
                // Kind 1 passes the Za object and the error to Za.i.
                Za.i((Za) target, (LevelPlayAdError) argument);
                return;
            default:
                // The default passes target and the WeakReference to m8.b.
                com.applovin.impl.m8.b((com.applovin.impl.m8) target, (WeakReference) argument);
                return;
        }
    }
}
