/*
 * Abstract nanosecond time source. systemTicker returns one shared instance backed by
 * System.nanoTime, so its readings are meaningful only as differences.
 */
package unnamed;

public abstract class Ticker {
    private static final Ticker SYSTEM_TICKER = new Ticker() {
        @Override
        public final long read() {
            int level = PlatformInfo.level;
            return System.nanoTime();
        }
    };

    public abstract long read();

    public static Ticker systemTicker() {
        return SYSTEM_TICKER;
    }
}
