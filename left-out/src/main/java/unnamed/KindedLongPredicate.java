/*
 * Tests a Long with one of two helpers chosen by kind: kind 1 uses one helper, and every other
 * kind uses the other. Also offers a boolean hash mixer.
 */
package unnamed;

import yads.pi1;

public final class KindedLongPredicate implements yads.ob5 {

    public final int kind;

    public KindedLongPredicate(int kind) {
        this.kind = kind;
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so mixBooleanHash(0, 31, true) gives
     * 1231 * 31 = 38161.
     */
    public static int mixBooleanHash(int seed, int multiplier, boolean flag) {
        return (Boolean.hashCode(flag) + seed) * multiplier;
    }

    @Override
    public boolean a_5(Object obj) {
        Long l = (Long) obj;
        switch (kind) {
            case 1:
                return yads.cz0.a(l);
            default:
                return pi1.a(l.longValue());
        }
    }
}
