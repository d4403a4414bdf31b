/*
 * Runs as the callback that KsteSignManager registers with the crash monitor under
 * "ad_net_request". Given a cached crash entry, it logs the entry and reports its value as a
 * native-crash event. It then stores the current time under the preference key that safeInit reads
 * back for its gap check.
 */
package com.kwai.network.alliance;

import unnamed.Function1;
import unnamed.KeyValuePair;
import unnamed.Lambda;
import unnamed.Unit;

public final class CrashReportAction extends Lambda implements Function1 {
    public static final CrashReportAction INSTANCE = new CrashReportAction();

    public CrashReportAction() {
        super(1);
    }

    // Reports a cached native crash and records the time so KSTE stays disabled for the gap period.
    @Override
    public Object invoke(Object o) {
        KeyValuePair it = (KeyValuePair) o;
        AllianceLog.info("KSTESignDecryptRequestTool", "initAndReportCacheData:" + it);
        KsteSignManager manager = KsteSignManager.INSTANCE;
        AllianceLog.error(new RuntimeException("ad_net_requestCrashMonitor"));
        EventReporter crashReporter = Reporters.crashReporter;
        String crashData = (String) it.value;
        ((DefaultEventReporter) crashReporter).report("alliance_native_crash_monitor", crashData);
        long ts = System.currentTimeMillis();

        // A failed write is only logged, so the stored time is not refreshed, but the crash report
        // has already been sent.
        try {
            SpUtil.putLong("alliance_sp_config", "net_sp_key_sig_enable_time", ts);
        } catch (Exception e) {
            AllianceLog.error("NetSignStore", "setSigEnableTime error", e);
        }
        return Unit.a;
    }
}
