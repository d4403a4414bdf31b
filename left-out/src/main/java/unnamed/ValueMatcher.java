/*
 * Combines a kind-switched matcher with two static helpers. One adds a RelativeLayout rule whose
 * anchor id is the hash of a string's suffix; the other always throws an exception built from a
 * message and package details.
 */
package unnamed;

import android.widget.RelativeLayout;

public final class ValueMatcher implements yads.ob5 {
    public final int kind;

    public ValueMatcher(int i) {
        this.kind = i;
    }

    public static void addRuleForSuffixHash(String url, int prefixLength, RelativeLayout.LayoutParams layoutParams, int rule) {
        // For example, prefixLength 4 on "abc/img" uses "img".hashCode() as the anchor id.
        layoutParams.addRule(rule, url.substring(prefixLength).hashCode());
    }

    public static void throwWithPackageInfo(String message, Object packageName, long packageId, Object previousException, Throwable throwable) {
        throw new com.bykv.vk.openvk.preload.geckox.b.b(new StringBuilder(message).append(packageName).append((Object) ", pkg id:").append(packageId).append((Object) ", caused by:").append(previousException).toString(), throwable);
    }

    @Override
    public boolean a_5(Object obj) {
        // Only kind 2 unboxes a Double; every other kind unboxes a Long, so a boxed value of the
        // wrong type throws ClassCastException.
        switch (this.kind) {
            default:
                return yads.mm1.a(((Long) obj).longValue());
            case 2:
                return yads.k71.c(((Double) obj).doubleValue());
        }
    }
}
