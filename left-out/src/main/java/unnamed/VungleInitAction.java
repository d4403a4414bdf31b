/*
 * Two-argument function that casts a Context and a String and returns the result of vun.a for
 * them.
 */
package unnamed;

import android.content.Context;

import com.yandex.mobile.ads.mediation.vungle.vun;

public final class VungleInitAction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return vun.a((Context) obj, (String) obj2);
    }
}
