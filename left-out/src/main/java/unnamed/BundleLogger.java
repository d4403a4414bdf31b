/*
 * Small helpers that join strings into a message and hand it to a logger, plus a callback that
 * turns a Bundle into an object through a static builder.
 */
package unnamed;

import android.os.Bundle;

public final class BundleLogger implements com.zmaticoo.sdk.video.exo.k {

    /**
     * str and str1 are joined into the message; str2 is passed as the other argument.
     */
    public static void logDebug(String str, String str1, String str2) {
        DebugLog.log(str2, new StringBuilder(str).append(str1).toString());
    }

    /**
     * sb is changed in place, so str stays appended after the call returns.
     */
    public static void appendAndLog(StringBuilder sb, String str, com.applovin.impl.sdk.p pVar, String str2) {
        sb.append(str);
        pVar.a(str2, sb.toString());
    }

	@Override
	public com.zmaticoo.sdk.video.exo.l a_6(Bundle bundle) {
		return com.zmaticoo.sdk.video.exo.p0.b(bundle);
	}
}
