/*
 * Turns a small bit-packed header into a codecs string, or null for an unknown profile. parse
 * skips two bytes, takes a profile and a six-bit level from the next two bytes, and picks a prefix
 * from the profile. It then appends ".0", the profile, a separator and the level.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class CodecDescriptor {
    public final String codecs;

    public CodecDescriptor(String str) {
        this.codecs = str;
    }

    @Nullable
    public static CodecDescriptor parse(BitReader3 bitReader3) {
        String str;
        bitReader3.skipBytes(2);
        int firstByte = bitReader3.readUnsignedByte();
        // The profile is the top seven bits of the first byte. That byte's lowest bit becomes bit
        // 5 of the level.
        int profile = firstByte >> 1;
        // Bits 3 to 7 of the second byte form the low five bits of the level. For example, bytes
        // 0x0B and 0x48 give profile 5 and level 9 | (1 << 5) = 41.
        int level = bitReader3.readUnsignedByte() >> 3 & 0x1F;
        level |= (firstByte & 1) << 5;
        // Profiles 4, 5 and 7 give dvhe, 8 gives hev1 and 9 gives avc3. Any other profile returns
        // null, so callers must handle null.
        if (profile != 4 && profile != 5 && profile != 7) {
            if (profile == 8) {
                str = "hev1";
            } else {
                if (profile != 9) {
                    return null;
                }
                str = "avc3";
            }
        } else {
            str = "dvhe";
        }
        // The separator passed in is ".0" for levels under 10 and "." for 10 and above.
        str = TextUtil.appendNumber(level, level >= 10 ? "." : ".0", new StringBuilder().append(str).append(".0").append(profile));
        return new CodecDescriptor(str);
    }
}
