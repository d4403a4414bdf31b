/*
 * Produces a value chosen by kind, with no captured state: Unit.a for kinds 0 and 2, a decoded
 * string for kind 1, and a static helper's result for kind 3 and every other kind.
 */
package unnamed;

import android.util.Base64;

import com.zenbevex.superapp.presentation.customView.password.PasswordScreenView;

// Runs one of several stateless actions, selected by kind
public final class DecodeLambda implements Function0 {
    public final int kind;

    public DecodeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int stability = PasswordScreenView.STABILITY;
                return Unit.a;
            }
            case 1: {
                // Flag 0 selects default Base64 decoding, and StringUtils2 then turns the decoded
                // bytes into a string.
                byte[] decoded = Base64.decode(new byte[] {85, 108, 78, 66}, 0);
                decoded.getClass();
                return (StringUtils2.bytesToString(decoded));
            }
            case 2:
                return Unit.a;
            case 3:
                return yads.ni2.a((m71) null);
            default:
                return yads.qf3.c();
        }
    }
}
