/*
 * Implements two callback interfaces by delegation and adds two throw helpers. a(i0) hands the
 * request to a network helper under the tag TrackingRequest, a(Bundle) delegates to yads.q83.a,
 * throwEndOfFile throws an EOFException although no throws clause names it, and throwIllegalState
 * wraps the given cause in IllegalStateException.
 */
package unnamed;

import android.os.Bundle;

import java.io.EOFException;

public final class TrackingRequestFactory implements com.zmaticoo.sdk.base.network.a1, yads.kv {

    public static void throwEndOfFile() {
        try {
            throw new EOFException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalState(Throwable e) {
        throw new IllegalStateException(e);
    }

    @Override
    public Object a(com.zmaticoo.sdk.okhttp3.i0 localRequest) {
        return com.zmaticoo.sdk.base.network.d1.a("TrackingRequest", localRequest);
    }

    @Override
    public yads.lv a(Bundle bundle) {
        return yads.q83.a(bundle);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
