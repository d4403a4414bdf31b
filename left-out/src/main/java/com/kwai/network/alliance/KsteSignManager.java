/*
 * Decides whether the KSTE signing SDK is initialized and which signing strategy a bundle uses.
 * safeInit combines the global switch with a cooldown: it reads the last crash time that the crash
 * callback writes, initializes only when enough days have passed, and reports the outcome to the
 * KSTE strategy. shouldRunInitTask copies a server switch into KsteSwitch and the strategy, and
 * limits the init task with two counters.
 */
package com.kwai.network.alliance;

import android.content.Context;
import android.content.SharedPreferences;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ConcatHelper;
import unnamed.Intrinsics;

public final class KsteSignManager {

    @NotNull
    public static final KsteSignManager INSTANCE;
    @NotNull
    public static final SignStrategy plainStrategy;
    @NotNull
    public static final SignStrategy ksteStrategy;

    static {
        INSTANCE = new KsteSignManager();
        plainStrategy = new PlainStrategy();
        ksteStrategy = new KsteStrategy();
    }

    public final void safeInit(@NotNull Context context) {
        try {
            boolean enabled = KsteSwitch.INSTANCE.isEnabled();
            long enableTime = 0L;

            // A read failure is logged and leaves enableTime at 0, which the gap check treats as a
            // crash long ago, so it does not block init.
            try {
                if (ServiceManager.getContext() != null) {
                    SharedPreferences prefs = PrefsProvider.get("alliance_sp_config");
                    if (null != prefs) {
                        enableTime = prefs.getLong("net_sp_key_sig_enable_time", 0L);
                    }
                }
            } catch (Exception exception) {
                AllianceLog.error("NetSignStore", "readSigEnableTime error", exception);
            }

            boolean gapEnable = isGapTimeEnabled(enableTime);
            AllianceLog.info("KSTESignDecryptRequestTool", "safeInit enableKSTESdk:" + enabled + " enableTimeGap:" + gapEnable);

            if (enabled && gapEnable) {
                // The crash callback is registered before the SDK is initialized, and the strategy
                // hears of success only after init returns.
                CrashMonitor.INSTANCE.register("ad_net_request", CrashReportAction.INSTANCE);
                KsteSdk.INSTANCE.init(context);
                ((KsteStrategy) ksteStrategy).onInitResult(true, null);
            }
        } catch (Exception e) {
            // Any exception from the switch, the gap check, registration or init reaches the
            // strategy as a failed init carrying the exception message.
            AllianceLog.error("KSTESignDecryptRequestTool", "safeInit error", e);
            SignStrategy strategy = ksteStrategy;
            String message = e.getMessage();
            ((KsteStrategy) strategy).onInitResult(false, message);
        }
    }

    // True once the configured number of days has passed since the last recorded crash.
    public final boolean isGapTimeEnabled(long crashTime) {
        SwitchConfig switchConfig = ServiceManager.get(SwitchConfig.class);
        long gapDays = 7L;
        if (switchConfig != null) {
            gapDays = switchConfig.get(SwitchKey.SWITCH_KSTE_SDK_GAP_TIME, 7L);
        }
        // With the default 7 days the gap is 604,800,000 ms; a crash 8 days ago gives 691,200,000
        // ms elapsed, which is greater, so the result is true. The comparison is strict, so
        // exactly the gap returns false.
        long gapTime = 86400000L * gapDays;
        AllianceLog.debug("KSTESignDecryptRequestTool",
                ConcatHelper.start("checkGapTimeEnable gapTime:", gapTime, " day:").append(gapDays).append(" crashTime:").append(crashTime).toString());
        return System.currentTimeMillis() - crashTime > gapTime;
    }

    public final boolean shouldRunInitTask() {
        KsteStrategy strategy = (KsteStrategy) ksteStrategy;
        boolean result = false;
        boolean newTaskSwitch = false;
        SwitchConfig switchConfig = ServiceManager.get(SwitchConfig.class);
        if (switchConfig != null) {
            newTaskSwitch = switchConfig.get(SwitchKey.SWITCH_ENABLE_INIT_KSTE_TASK, false);
        }
        // KsteSwitch is written only when the server value differs from the value cached on the
        // strategy.
        if (strategy.taskSwitch != newTaskSwitch) {
            KsteSwitch.INSTANCE.setEnabled(newTaskSwitch);
            strategy.taskSwitch = newTaskSwitch;
        }
        if (newTaskSwitch) {
            AllianceLog.info("KSTESecurityRequest", "serverCount: " + strategy.serverCount + " localCount: " + strategy.localCount);
            // Both counters must be below 3; for example, serverCount 2 with localCount 3 returns
            // false.
            if (strategy.localCount < 3 && strategy.serverCount < 3) {
                return true;
            } else {
                return false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Nullable
    public final SignStrategy getStrategy(@Nullable String bundleShortName) {
        if (!Intrinsics.c(bundleShortName, "1.0")) {
            if (Intrinsics.c(bundleShortName, " ")) {
                return plainStrategy;
            }
            return null;
        } else {
            return ksteStrategy;
        }
    }

}
