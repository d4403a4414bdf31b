/*
 * Groups four small interface implementations: reading a system setting as a string, scoring a
 * codec by its name, and forwarding a Bundle and a List to other helpers.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

import yads.u01;

public final class CodecInfoHelper implements MediaCodecUtil.e, yads.kv, com.applovin.impl.sdk.m.d, yads.q13 {
    @Override // com.applovin.impl.sdk.m.d
    public String a(ContentResolver contentResolver, String str) {
        return Settings.System.getString(contentResolver, str);
    }

    @Override // com.google.android.exoplayer2.mediacodec.MediaCodecUtil.e
    public int b(Object obj) {
        String str = ((com.google.android.exoplayer2.mediacodec.d) obj).a_4;
        // Returns 1 for names starting with OMX.google or c2.android, -1 for
        // OMX.MTK.AUDIO.DECODER.RAW on SDK below 26, and 0 otherwise; that MTK name gives -1 on
        // SDK 25 and 0 on SDK 26.
        if (!str.startsWith("OMX.google") && !str.startsWith("c2.android")) {
            if (SubtitleUtil.sdkInt < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1;
            }
            return 0;
        }
        return 1;
    }

    @Override // yads.kv
    public yads.lv a(Bundle bundle) {
        return yads.jb0.a(bundle);
    }

    @Override // yads.q13
    public boolean a(List list) {
        return u01.a(list);
    }
}
