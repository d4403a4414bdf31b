/*
 * Keeps an int bit set that callers extend with bitwise OR and test for a full match; the two kind
 * branches in each method behave identically.
 */
package unnamed;

public abstract class BitFlags {
    public int flags;
    public final int kind;

    public BitFlags(int i) {
        this.kind = i;
    }

    public final void addFlags(int i) {
        switch (this.kind) {
            case 0:
                this.flags = i | this.flags;
                return;
            default:
                this.flags = i | this.flags;
                return;
        }
    }

    public final boolean hasFlags(int flag) {
        switch (this.kind) {
            case 0:
                // True only when every bit of flag is set: with flags 0b0110, flag 0b0010 gives
                // true and 0b0011 gives false; flag 0 always gives true.
                return (this.flags & flag) == flag;
            default:
                return (this.flags & flag) == flag;
        }
    }
}
