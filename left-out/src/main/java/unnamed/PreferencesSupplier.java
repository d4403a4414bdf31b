/*
 * Takes no argument. Kind 0 returns Mb.W0(), kind 1 returns ServiceProvider.U(), and any other
 * kind wraps a preferences store in g.
 */
package unnamed;

import android.content.SharedPreferences;

import com.ironsource.Mb;
import com.unity3d.services.core.di.ServiceProvider;

import java.util.Objects;

public final class PreferencesSupplier implements Supplier {
    public final int kind;

    public PreferencesSupplier(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Mb.W0();
            }
            case 1: {
                return ServiceProvider.U();
            }
            default: {
                // Mode 0 is Context.MODE_PRIVATE. requireNonNull makes a null preferences object
                // fail here instead of inside g.
                SharedPreferences moloco_sdk_preferences = com.moloco.sdk.internal.android_context.b.a(null)
                        .getSharedPreferences("moloco_sdk_preferences", 0);
                return new com.moloco.sdk.internal.services.g(Objects.requireNonNull(moloco_sdk_preferences));
            }
        }
    }
}
