/*
 * Collects the distinct HEVC level entries advertised by the device's video/hevc decoders and
 * returns them as a JSON array of strings. It walks every codec, reads each decoder's
 * profile/level pairs for that MIME type, and turns each level into a name by reflecting over
 * CodecProfileLevel's constants. A HashSet removes duplicates before the names are copied into the
 * array.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.bytedance.sdk.openadsdk.oty.sya;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

public final class HevcProfileCollector {
    public static JSONArray getHevcProfileLevels() {
        HashSet hashSet = new HashSet();
        // The argument 1 is MediaCodecList.ALL_CODECS, so the full codec list is enumerated rather
        // than only the regular set.
        MediaCodecList mediaCodecList = new MediaCodecList(1);
        for (MediaCodecInfo mediaCodecInfo : mediaCodecList.getCodecInfos()) {
            // Encoders are always skipped. Aliases are skipped only from API 29, the level at
            // which isAlias exists.
            if (!mediaCodecInfo.isEncoder() && (Build.VERSION.SDK_INT < 29 || !mediaCodecInfo.isAlias())) {
                for (String type : mediaCodecInfo.getSupportedTypes()) {
                    if (type.equals("video/hevc")) {
                        MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo.getCapabilitiesForType("video/hevc");
                        if (capabilitiesForType != null) {
                            for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : capabilitiesForType.profileLevels) {
                                int level = codecProfileLevel.level;
                                // Only public int fields whose name contains HEVC are candidates;
                                // the first whose static value equals the level supplies the name.
                                // If none matches, a level of 12345 is recorded as "12345".
                                Field[] fields = MediaCodecInfo.CodecProfileLevel.class.getFields();
                                int length = fields.length;
                                int index = 0;
                                // Look up the name of the HEVC level constant, falling back to the raw value
                                String levelName;
                                while (true) {
                                    if (index >= length) {
                                        levelName = String.valueOf(level);
                                        break;
                                    }
                                    Field field = fields[index];
                                    String name = field.getName();
                                    if (field.getType() == Integer.TYPE && name.contains("HEVC")) {
                                        try {
                                            // getInt with a null receiver reads the field as a
                                            // static value.
                                            if (field.getInt((Object) null) == level) {
                                                levelName = name;
                                                break;
                                            }
                                        } catch (IllegalAccessException e) {
                                            // After the exception is reported, the search
                                            // continues with the next field.
                                            sya.ycx(e, "", "", "", 83);
                                        }
                                    }
                                    index++;
                                }
                                // The set keeps one entry per distinct name across all decoders
                                // and profiles.
                                hashSet.add(levelName);
                            }
                        }
                    }
                }
            }
        }
        // The array follows the HashSet's iteration order, which is unspecified.
        JSONArray jSONArray = new JSONArray();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            jSONArray.put((String) it.next());
        }
        return jSONArray;
    }
}
