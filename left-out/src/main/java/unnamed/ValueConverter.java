/*
 * Groups unrelated helpers: a kind-switched value check, a window insets listener that delegates
 * to a static helper, and two static string builders.
 */
package unnamed;

import android.view.View;

import yads.nh1;

public final class ValueConverter implements yads.ob5, WindowInsetsListener {
    public final int kind;

    public ValueConverter(int kind) {
        this.kind = kind;
    }

    /**
     * capacity only sizes the builder; for example, prefix "id=" with value 7 gives "id=7".
     */
    public static String buildString(int capacity, int value, String prefix) {
        return (new StringBuilder(capacity)).append(prefix).append(value).toString();
    }

    /**
     * Passes the error message for target to the component first, then returns a new builder that
     * starts with text.
     */
    public static StringBuilder logAndBuild(Throwable error, com.mbridge.msdk.video.bt.component.a component, Object target, String text) {
        component.a(target, error.getMessage());
        StringBuilder builder = new StringBuilder(text);
        return builder;
    }

    @Override
    public WindowInsetsState onApplyInsets(View view, WindowInsetsState insets) {
        return yads.l72.c(view, insets);
    }

    @Override
    public boolean a_5(Object value) {
        // Kind 1 casts the value to Long. Every other kind casts it to Double and unboxes it, so a
        // null or wrongly typed value throws.
        switch (this.kind) {
            case 1 -> {
                return yads.d11.c((Long) value);
            }
            default -> {
                Double probability;
                double v;
                probability = (Double) value;
                v = probability.doubleValue();

                return nh1.a(v);
            }
        }
    }
}
