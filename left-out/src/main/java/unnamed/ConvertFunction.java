package unnamed;

import java.util.Arrays;

/**
 * One-argument callback selected by opcode. The expected argument type depends on the branch.
 */
public final class ConvertFunction implements ox2 {
    public final int opcode;

    // Constructor: receives an integer opcode describing which branch to execute later
    public ConvertFunction(int opcode) {
        this.opcode = opcode;
    }

    // Invoke method: behavior depends on 'opcode'
    @Override
    public final Object invoke(Object obj) {
        switch (this.opcode) {
            case 0:
                // Convert Byte -> hex String where each byte is 2 hex digits (lowercase).
                // obj is expected to be a Byte here.
                Object[] args = new Object[1];
                Byte b = (Byte) obj;  // input must be a Byte wrapper
                args[0] = b;         // put the Byte wrapper into the array of format args
                // Unboxing makes a null Byte throw NullPointerException before formatting. A
                // negative byte prints unsigned, so (byte) -1 gives "ff".
                b.byteValue();
                String result = String.format("%02x", Arrays.copyOf(args, 1));
                // Format pattern "%02x" means:
                // %  -> format directive
                // 0  -> left-pad with zeros
                // 2  -> minimum width of 2 characters
                // x  -> lowercase hexadecimal integer
                // The function returns a two-char hex representation like "0a", "5f", etc.
                return result;

            case 1:
                // Replace the holder's value with the string provided by the Moloco SDK
                StringHolder holder = (StringHolder) obj;
                holder.getClass();
                String libString = (String) ((com.moloco.sdk.xenoss.sdkdevkit.android.core.d) com.moloco.sdk.xenoss.sdkdevkit.android.core.b.a.getValue()).a
                        .getValue();
                // Throws NullPointerException on a null value before holder is overwritten, so
                // holder.value never becomes null here.
                libString.getClass();
                holder.value = libString;
                return xl7.a;

            default:
                return yads.py0.a(obj);
        }
    }
}
