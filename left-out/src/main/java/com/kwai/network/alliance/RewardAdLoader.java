/*
 * Loads a reward ad, with one request per loader instance. loadAd builds a Base64 track id,
 * notifies the listener, reports a start event and queues the request through AdRequestManager.
 * The request carries an EventForwarder over this loader for responses, and a
 * RequestFailureCallback for failures. The failure path reports a finish event and then notifies
 * the listener. onRequestSuccess reports the finish event, wraps the result in a RewardAd,
 * notifies the listener, tries a video preload and starts tracking. Checked exceptions from
 * building the JSON are rethrown unwrapped through sneakyThrow.
 */
package com.kwai.network.alliance;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.framework.adCommon.model.KNPackInfo;
import com.kwai.network.sdk.api.SdkConfig;

import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.AdError;
import unnamed.AdLoader;
import unnamed.Charsets;
import unnamed.ErrorText;
import unnamed.EventForwarder;
import unnamed.Function1;
import unnamed.Lambda;
import unnamed.ListenerHolder;
import unnamed.RewardAdRequest;
import unnamed.StringConcat;
import unnamed.Unit;

public final class RewardAdLoader implements AdLoader<RewardAdRequest> {
    @NotNull
    public final ListenerHolder listener;
    /**
     * Null until the first loadAd; once set, it marks the loader as used and is the id used in the
     * request events and listener callbacks.
     */
    @Nullable
    public String trackId;
    @NotNull
    public final AdTracker tracker;
    /**
     * Set only after a successful load; release uses its hash code to find the ad's runtime.
     */
    @Nullable
    public RewardAd currentAd;

    public RewardAdLoader(@NotNull ListenerHolder listener) {
        this.listener = listener;
        this.tracker = new AdTracker();
    }

    @Override
    public void loadAd(@NotNull RewardAdRequest request) {
        try {
            String trackId = this.trackId;
            boolean notLoaded = false;
            // trackId also serves as the used flag: null or empty lets the request go ahead, and
            // anything else takes the error branch. That branch reports REQUEST_TIMES_ERROR under
            // the existing id and starts no new request.
            if (trackId == null || trackId.length() == 0) {
                notLoaded = true;
            }
            if (!notLoaded) {
                // A loader instance may only issue a single request.
                AdError error = AdError.REQUEST_TIMES_ERROR;
                StringBuilder logBuilder = new StringBuilder("");
                logBuilder.append(error.message);
                logBuilder.append(", trackId: ");
                logBuilder.append(this.trackId);
                AllianceLog.warn("RewardLogger", logBuilder.toString());
                this.listener.callback.onAdLoadFailed(this.trackId, error);
            } else {
                // Track id is built from appId#slotId#uuid#suffix and Base64 encoded.
                String slotId = request.slotId;
                StringBuilder sb = new StringBuilder();
                SdkConfig sdkConfig = SdkConfigHolder.config;
                Object appId = sdkConfig == null ? null : sdkConfig.appId;
                // A missing SDK config or app id, and a null slot id, become empty segments; with
                // app id "123" and no slot, the plain text starts "123##" before the UUID.
                if (appId == null) {
                    appId = "";
                }
                sb.append(appId);
                sb.append("#");
                Object slot = slotId;
                if (slotId == null) {
                    slot = "";
                }
                sb.append(slot);
                sb.append("#");
                UUID randomUUID = UUID.randomUUID();
                Object uuid = randomUUID;
                if (randomUUID == null) {
                    uuid = "";
                }
                sb.append(uuid);
                sb.append("#");
                sb.append(TrackIdSuffix.get());
                String newTrackId = null;
                try {
                    byte[] bytes = sb.toString().getBytes(Charsets.b);
                    // URL_SAFE | NO_PADDING | NO_WRAP
                    newTrackId = Base64.encodeToString(bytes, 11);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If encoding throws, the id falls back to the milliseconds since boot as a
                    // decimal string, so the loader still gets a non-null id.
                    newTrackId = String.valueOf(SystemClock.elapsedRealtime());
                }
                // The id is stored before onAdLoadStart and bindRequest, so the listener, the
                // request manager and the later success or failure paths all see the same value.
                this.trackId = newTrackId;
                this.listener.callback.onAdLoadStart(newTrackId);
                AdRequestManager requestManager = AdRequestManager.INSTANCE;
                requestManager.bindRequest(this.trackId, request);
                AllianceLog.info("RewardLogger", "reward start loadAd, trackId: " + this.trackId);
                String startTrackId = this.trackId;
                JSONObject startEvent = new JSONObject();
                if (startTrackId != null) {
                    startEvent.put("track_id", startTrackId);
                }
                SdkConfig sdkConfig2 = SdkConfigHolder.config;
                startEvent.put("enable_coppa", sdkConfig2 != null ? Boolean.valueOf(sdkConfig2.enableCoppaMode) : null);
                Map<String, JSONObject> requestParams = RequestParamsProvider.getParams();
                startEvent.put("request_params", JsonUtils.toJson(requestParams));
                ((DefaultEventReporter) Reporters.eventReporter).report("alliance_request_start", startEvent);
                EventForwarder eventForwarder = new EventForwarder(this, request);
                RequestFailureCallback failureCallback = new RequestFailureCallback();
                // The same failure callback is passed to both prepare and enqueue; the request is
                // built, then prepared, then queued with the forwarder for responses.
                requestManager.enqueue(requestManager.prepare(requestManager.buildRequest(request), request, true, failureCallback), eventForwarder, failureCallback);
            }
        } catch (Throwable t) {
            // JSONObject.put throws the checked JSONException; sneakyThrow lets it escape loadAd
            // without a throws clause.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void release() {
        RewardAd rewardAd = this.currentAd;
        // With no current ad the key is "0"; otherwise it is the decimal hash code of the
        // RewardAd. release only looks up the runtime in order to log its track id.
        Object adHash = rewardAd != null ? Integer.valueOf(rewardAd.hashCode()) : 0;
        RewardAdRuntime adRuntime = AdRegistry.get(String.valueOf(adHash), RewardAdRuntime.class);
        AllianceLog.info("RewardLogger", "release rewardAd, trackId: " + (adRuntime != null ? adRuntime.trackId : null));
    }

    public static final void onRequestSuccess(RewardAdLoader loader, RewardAdRequest request, KNAdInfo adInfo) {
        try {
            KNPackInfo knPackInfo = adInfo.knPackInfo;
            String riaidBase64Str = knPackInfo != null ? knPackInfo.riaidBase64Str : null;
            // A null pack info, a null string or an empty string all count as no riaid; the finish
            // event still reports success 1, but with has_riaid 0 and a message noting the empty
            // riaid.
            boolean hasRiaid = riaidBase64Str != null && riaidBase64Str.length() != 0;
            String msg = hasRiaid ? "load success" : "riaid is not valid\uff0cempty";
            long creativeId = adInfo.creativeId;
            String trackId = loader.trackId;
            JSONObject finishEvent = new JSONObject();
            finishEvent.put("success", 1);
            finishEvent.put("has_riaid", hasRiaid ? 1 : 0);
            HostProvider hostProvider = ServiceManager.get(HostProvider.class);
            finishEvent.put("original_host", hostProvider != null ? hostProvider.getOriginalHost() : null);
            finishEvent.put("msg", msg);
            if (trackId != null) {
                finishEvent.put("track_id", trackId);
            }
            finishEvent.put("creative_id", creativeId);
            DefaultEventReporter reporter = (DefaultEventReporter) Reporters.eventReporter;
            reporter.report("alliance_request_finish", finishEvent);
            if (!hasRiaid) {
                // The empty-riaid case is also sent through reportNow, using the same event
                // object.
                reporter.reportNow("alliance_riaid_empty", finishEvent);
            }
            AllianceLog.info("RewardLogger", "reward request success, trackId: " + loader.trackId);
            RewardAdRuntime adRuntime = new RewardAdRuntime(adInfo, loader.listener, request);
            RewardAd rewardAd = new RewardAd(adRuntime);
            // The listener receives the id held by the new runtime, and currentAd is set only
            // after that callback returns.
            loader.listener.callback.onAdLoadSuccess(rewardAd.runtime.trackId, rewardAd);
            loader.currentAd = rewardAd;
            String preloadTrackId = loader.trackId;
            long preloadCreativeId = adInfo.creativeId;
            KNPackInfo knPackInfo2 = adInfo.knPackInfo;
            KNPackInfo.VideoInfo videoInfo;
            KNPackInfo.VideoInfo.CDN cdn;
            String url;
            // The preload URL is taken only when pack info, video info and CDN are all present;
            // any missing link leaves it null.
            if (knPackInfo2 != null && (videoInfo = knPackInfo2.videoInfo) != null && (cdn = videoInfo.cdn) != null) {
                url = cdn.url;
            } else {
                url = null;
            }
            boolean urlEmpty = true;
            if (url != null && url.length() != 0) {
                urlEmpty = false;
            }
            if (urlEmpty) {
                AllianceLog.info("RewardLogger", "video preload url is null or empty, trackId: " + preloadTrackId);
                Long creativeIdValue = Long.valueOf(preloadCreativeId);
                JSONObject statusEvent = new JSONObject();
                statusEvent.put("track_id", preloadTrackId);
                statusEvent.put("creative_id", creativeIdValue);
                statusEvent.put("url", url);
                String _msg = "url is Empty";
                // The message is a non-empty literal here, so this branch always records success 0
                // with msg "url is Empty".
                if (TextUtils.isEmpty(_msg)) {
                    statusEvent.put("success", 1);
                } else {
                    statusEvent.put("success", 0);
                    statusEvent.put("msg", _msg);
                }
                reporter.report("alliance_preload_video_status", statusEvent);
            } else {
                try {
                    AllianceLog.info("RewardLogger", "tryPreloadVideo url = " + url + ", trackId: " + preloadTrackId);
                    VideoPreloader preloader = ServiceManager.get(VideoPreloader.class);
                    if (preloader != null) {
                        // The preload is skipped when no VideoPreloader service is registered, yet
                        // the status event below still reports success 1 because its message is
                        // null.
                        preloader.preload(ServiceManager.getContext(), url, 0L);
                    }
                    Long creativeIdValue = Long.valueOf(preloadCreativeId);
                    JSONObject statusEvent = new JSONObject();
                    statusEvent.put("track_id", preloadTrackId);
                    statusEvent.put("creative_id", creativeIdValue);
                    statusEvent.put("url", url);
                    String _msg2 = null;
                    if (TextUtils.isEmpty(_msg2)) {
                        statusEvent.put("success", 1);
                    } else {
                        statusEvent.put("success", 0);
                        statusEvent.put("msg", _msg2);
                    }
                    reporter.report("alliance_preload_video_status", statusEvent);
                } catch (Exception e) {
                    AllianceLog.error("RewardLogger", StringConcat.concat("tryPreloadVideo url = ", url) + ", trackId: " + preloadTrackId, e);
                    Long creativeIdValue = Long.valueOf(preloadCreativeId);
                    // Any exception from the preload or from its status report lands here and is
                    // reported as success 0, with an "error: " message built from the exception.
                    String _msg3 = ErrorText.withMessage(e, StringBuilderHelper.create("error: "));
                    JSONObject statusEvent = new JSONObject();
                    statusEvent.put("track_id", preloadTrackId);
                    statusEvent.put("creative_id", creativeIdValue);
                    statusEvent.put("url", url);
                    if (TextUtils.isEmpty(_msg3)) {
                        statusEvent.put("success", 1);
                    } else {
                        statusEvent.put("success", 0);
                        statusEvent.put("msg", _msg3);
                    }
                    reporter.report("alliance_preload_video_status", statusEvent);
                }
            }
            TrackInfo track = adRuntime.getTrackInfo();
            // The static enabled flag is set on each successful load that reaches this point, even
            // when the runtime has no track info to hand to this loader's tracker.
            AdTracker.enabled = true;
            if (track != null) {
                loader.tracker.track(track);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Called with an AdError when the request fails. It reports a finish event with success 0,
     * has_riaid 0 and creative_id 0, then passes the error to the listener under the loader's
     * track id.
     */
    private final class RequestFailureCallback extends Lambda implements Function1 {
        RequestFailureCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            try {
                AdError error = (AdError) o;
                String failedTrackId = RewardAdLoader.this.trackId;
                AllianceLog.info("RewardLogger",
                        StringBuilderHelper.create("reward request failed code = ").append(error.code).append(" msg = ").append(error.message)
                                .toString() + ", trackId: " + failedTrackId);
                String eventTrackId = RewardAdLoader.this.trackId;
                String errorMessage = error.message;
                JSONObject finishEvent = new JSONObject();
                finishEvent.put("success", 0);
                finishEvent.put("has_riaid", 0);
                HostProvider hostProvider = ServiceManager.get(HostProvider.class);
                finishEvent.put("original_host", hostProvider != null ? hostProvider.getOriginalHost() : null);
                // A null error message leaves msg out of the event instead of writing a null.
                if (errorMessage != null) {
                    finishEvent.put("msg", errorMessage);
                }
                if (eventTrackId != null) {
                    finishEvent.put("track_id", eventTrackId);
                }
                finishEvent.put("creative_id", 0L);
                ((DefaultEventReporter) Reporters.eventReporter).report("alliance_request_finish", finishEvent);
                RewardAdLoader loader = RewardAdLoader.this;
                loader.listener.callback.onAdLoadFailed(loader.trackId, error);
                return Unit.a;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }
    }
}
