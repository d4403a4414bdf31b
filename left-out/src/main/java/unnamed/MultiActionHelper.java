/*
 * Groups static arithmetic and message helpers with a listener callback whose behaviour is chosen
 * by kind.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackException;

public final class MultiActionHelper implements Player2.Listener, yads.ty {
    public final int kind;

    public MultiActionHelper(PlaybackHost.EventContext eventContext, PlaybackException exception) {
        this.kind = 1;
    }

    public MultiActionHelper(int kind) {
        this.kind = kind;
    }

    public static int combineValues(int left, int right, int extra, int count) {
        // For example, left 3, right 31, extra 2 and count 1 give 3*31+2+1 = 96.
        return left * right + extra + count;
    }

    public static int hashCombine(int left, int right, String text) {
        // The text's hash is added before multiplying, so a null text throws NullPointerException.
        return (text.hashCode() + left) * right;
    }

    public static String appendTypeName(Class clazz, String message) {
        return new StringBuilder(message).append(clazz).toString();
    }

    public static void throwFormatted(String format, Object[] args) {
        String formatted = String.format(format, args);
        // Always throws, so callers never get control back normally.
        throw new ArrayIndexOutOfBoundsException(formatted);
    }

    @Override
    public void invoke(Object listener) {
        switch(this.kind) {
            // Kind 1 only checks that the listener is non-null; every other kind forwards a
            // seek-processed event.
            case 1:
                ((PlaybackHost)listener).getClass();
                return;
            default:
                ((com.google.android.exoplayer2.v.c)listener).onSeekProcessed();
        }
    }
}
