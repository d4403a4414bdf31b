/*
 * Compares values one of two ways, chosen by kind: kind 0 orders lists by the sort key in their
 * first element; other kinds order byte arrays by length first, then by the first differing signed
 * byte.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class SortComparator2 implements Comparator {
    public final int kind;

    public SortComparator2(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = 0;
        switch (i) {
            case 0:
                // Both lists must be non-empty, or get(0) throws.
                return ((SortOrderHolder.SortKey) ((List) obj).get(0)).compareTo((SortOrderHolder.SortKey) ((List) obj2).get(0));
            default:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                if (bArr.length != bArr2.length) {
                    // Length decides first, so {5} sorts before {0, 0}.
                    return bArr.length - bArr2.length;
                }
                while (i2 < bArr.length) {
                    byte b = bArr[i2];
                    byte b2 = bArr2[i2];
                    if (b != b2) {
                        // Bytes are signed, so 0x80 (-128) sorts before 0x01; subtracting two
                        // bytes cannot overflow an int.
                        return b - b2;
                    }
                    i2++;
                }
                return 0;
        }
    }
}
