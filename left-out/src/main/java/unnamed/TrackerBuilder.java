/*
 * Implements Player2.Event and yads.s02: appendFields writes prefix, number and suffix in that
 * order, b delegates to ap5.a, and invoke only casts the listener.
 */
package unnamed;

public final class TrackerBuilder implements Player2.Event, yads.s02 {

    public static void appendFields(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    @Override
    public yads.n02[] b() {
        return yads.ap5.a();
    }

    @Override
    public void invoke(Object listener) {
        ((PlaybackListener) listener).getClass();
    }
}
