/*
 * Function1 whose kind picks the conversion: kind 0 passes its argument as an La to La.b, and any
 * other kind passes it as a String to yads.iv0.a; an argument of any other type throws
 * ClassCastException.
 */
package unnamed;

import com.ironsource.La;

public final class Transformer implements Function1 {
    public final int kind;

    public Transformer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object0) {
        switch(this.kind) {
            case 0: {
                Object result = La.b(((La)object0));
                return result;
            }
            default: {
                return yads.iv0.a((String) object0);
            }
        }
    }
}
