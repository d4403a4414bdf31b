/*
 * Collects three unrelated callback interfaces in one class: the int passed to the constructor
 * changes only the Long predicate, while the version extractor and the view factory ignore it. Two
 * static helpers throw exceptions, one with a fixed message and one with a message built from a
 * string and a number.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzigd;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.yandex.mobile.ads.mediation.mintegral.mio;

public final class AdapterDispatcher implements LibraryVersionComponent.VersionExtractor, yads.ob5,
        com.yandex.mobile.ads.mediation.mintegral.u {
    public final int kind;

    public AdapterDispatcher(int i) {
        this.kind = i;
    }

    public static void throwInvalidWireType() throws zzigd {
        throw new zzigd("Protocol message tag had invalid wire type.");
    }

    /**
     * The number is appended after the text, so ("count=", 3) throws with "count=3"; the method
     * never returns normally.
     */
    public static void throwIllegalState(int i, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(i).toString().toString());
    }

    @Override // yads.ob5
    public boolean a_5(Object obj) {
        // Kind 2 tests the value with ch1.e and every other kind, including 0 and 1, uses wg1.b; a
        // null argument throws NullPointerException when it is unboxed.
        int i = this.kind;
        Long l = (Long) obj;
        switch (i) {
            case 2:
                return yads.ch1.e(l.longValue());
            default:
                return yads.wg1.b(l.longValue());
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        return FirebaseCommonRegistrar.c((Context) obj);
    }

    @Override // com.yandex.mobile.ads.mediation.mintegral.u
    public View a(Context context) {
        return mio.b(context);
    }
}
