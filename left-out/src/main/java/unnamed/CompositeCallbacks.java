/*
 * Implements several unrelated callback interfaces with fixed or delegating bodies and adds two
 * static helpers. evaluate always returns false, invoke only casts its argument, a_5 unboxes a
 * Long for yads.ar0.b, and a(String, boolean, boolean) delegates to a codec lookup.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;

import java.util.List;

public final class CompositeCallbacks implements Player2.Event, IntPredicates.Condition, yads.ob5,
        com.zmaticoo.sdk.video.exo.mediacodec.u {
    public static Object validateAndGet(zzbk zzbk, int i, List list, int index) {
        // zzh.zza runs first with the name, i and the list; only after it returns is the element
        // at index read.
        zzh.zza(zzbk.name(), i, list);
        return list.get(index);
    }

    public static void throwWriteFailure(int i, long l) {
        // The char cast prints i as a character: i = 65 and l = 3 give "Failed writing A at index
        // 3".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) i + " at index " + l);
    }

    @Override
    public boolean a_5(Object obj) {
        return yads.ar0.b(((Long) obj).longValue());
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return false;
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }

    @Override
    public List a(String str, boolean z, boolean z2) throws com.zmaticoo.sdk.video.exo.mediacodec.w {
        return com.zmaticoo.sdk.video.exo.mediacodec.b0.a(str, z, z2);
    }
}
