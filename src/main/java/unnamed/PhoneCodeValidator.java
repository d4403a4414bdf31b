/*
 * Trims the input and returns it only if the trimmed text is exactly three digits, else null; for
 * example " 250 " gives "250" and "25" gives null.
 */
package unnamed;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PhoneCodeValidator implements Function1 {
    @Override
    public final Object invoke(Object input) {
        ((String)input).getClass();
        String code = StringsKt.trim(((String)input)).toString();
        Pattern pattern = Pattern.compile("[0-9]{3}");
        if(pattern.matcher(code).matches()) {
            return code;
        }
        return null;
    }
}
