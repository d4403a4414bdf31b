/*
 * Callback whose invoke result depends on the kind fixed at construction: kinds 0 and 1 return the
 * same static field, kinds 2 and 3 call static methods, and any other kind uses the default call.
 */
package unnamed;

import com.unity3d.ads.core.domain.WebViewScreenCapture;

public final class ConstantProvider implements mx2 {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return xl7.a;
            case 1:
                return xl7.a;
            case 2:
                return WebViewScreenCapture.a();
            case 3:
                return com.ironsource.b3.d();
            default:
                return yads.z71.c();
        }
    }
}
