/*
 * Groups small callbacks behind three interfaces. a_5 casts its argument to Double and sends kind
 * 3 to yads.nb1.a and any other kind to yads.q61.a. a(List) delegates to yads.l21.a, and transform
 * is an identity easing.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzic;
import com.ironsource.adqualitysdk.sdk.i.u3d9;

import java.util.List;

public final class ValueValidator implements EasingFunction, yads.q13, yads.ob5 {

  public final int kind;

  public ValueValidator(int kind) {
    super();
    this.kind = kind;
  }

  @Override
  public boolean a_5(Object value) {
    int kind = this.kind;
    Double number = (Double)value;
    switch(kind) {
        case 3: {
            return yads.nb1.a(number);
        }
        default: {
            // Unboxing makes a null value throw NullPointerException on this path, while kind 3
            // passes the Double itself.
            return yads.q61.a(number.doubleValue());
        }
    }
  }

  @Override
  public boolean a(List list) {
    return yads.l21.a(list);
  }

  @Override
  public float transform(float fraction) {
    return fraction;
  }

  public static String joinWithBuilder(String first, String second, String third) {
    return u3d9.ﾒ(first, second, new StringBuilder(), third);
  }

  public static void logAnalyticsMessage(zzic service, String message) {
    service.zzaW().zzb().zza(message);
  }
}
