/*
 * Groups a one-entry map helper, a global-settings string lookup, and an event that tells a player
 * listener its first frame has rendered.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

import java.util.HashMap;

public final class SettingsAdapter implements ListenerRegistry.Event, com.applovin.impl.sdk.m.d {
    /**
     * Returns a new mutable HashMap holding only the given pair, which the caller may extend,
     * unlike Collections.singletonMap.
     */
    public static HashMap singletonMap(String str, String str2) {
        HashMap hashMap = new HashMap<>();
        hashMap.put(str, str2);
        return hashMap;
    }

    @Override // com.applovin.impl.sdk.m.d
    public String a(ContentResolver contentResolver, String str) {
        return Settings.Global.getString(contentResolver, str);
    }

    @Override
    public void invoke(Object obj) {
        ((com.google.android.exoplayer2.v.c) obj).onRenderedFirstFrame();
    }
}
