/*
 * Records where the start, end, style and text columns sit in an SSA event Format line, and how
 * many columns it has. parseFormatLine splits the text after "Format:" on commas, compares each
 * trimmed lower-case name, and keeps the index of the last match for each; it returns null unless
 * start, end and text were all found, while style may stay -1.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class SsaEventFormat {
    public final int endIndex;
    public final int fieldCount;
    public final int startIndex;
    public final int styleIndex;
    public final int textIndex;

    /**
     * Arguments come in the order start, end, style, text, field count, which is how
     * parseFormatLine passes them.
     */
    public SsaEventFormat(int i, int i2, int i3, int i4, int i5) {
        this.startIndex = i;
        this.endIndex = i2;
        this.styleIndex = i3;
        this.textIndex = i4;
        this.fieldCount = i5;
    }

    @Nullable
    public static SsaEventFormat parseFormatLine(String str) {
        // A line without the "Format:" prefix fails the check; substring(7) then drops exactly
        // those seven characters.
        Checks.checkArgument(str.startsWith("Format:"));
        // TextUtils.split keeps empty pieces, so a trailing comma adds an empty column to the
        // count.
        String[] split = TextUtils.split(str.substring(7), ",");
        int i = -1;
        int i2 = -1;
        int i3 = -1;
        int i4 = -1;
        for (int i5 = 0; i5 < split.length; i5++) {
            String name = TextUtil.toLowerInvariant(split[i5].trim());
            name.getClass();
            // 65535 is the no-match value; each hash case also checks equals, so a different name
            // with the same hash is not taken.
            char c = 65535;
            switch (name.hashCode()) {
                case 100571:
                    if (name.equals("end")) {
                        c = 0;
                        break;
                    }
                    break;
                case 3556653:
                    if (name.equals("text")) {
                        c = 1;
                        break;
                    }
                    break;
                case 109757538:
                    if (name.equals("start")) {
                        c = 2;
                        break;
                    }
                    break;
                case 109780401:
                    if (name.equals("style")) {
                        c = 3;
                        break;
                    }
                    break;
            }
            // Unknown names such as layer or effect leave every index as it was.
            switch (c) {
                case 0:
                    i = i5;
                    break;
                case 1:
                    i4 = i5;
                    break;
                case 2:
                    i2 = i5;
                    break;
                case 3:
                    i3 = i5;
                    break;
            }
        }
        if (i2 == -1 || i == -1 || i4 == -1) {
            return null;
        }
        // For "Format: Layer, Start, End, Style, Text" this gives start 1, end 2, style 3, text 4
        // and five fields.
        return new SsaEventFormat(i2, i, i3, i4, split.length);
    }
}
