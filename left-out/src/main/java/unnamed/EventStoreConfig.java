/*
 * Immutable value that holds the limits for an event store: batch size, lock timeout, blob size
 * per row, total storage size and clean-up age. DEFAULT supplies stock values. equals, hashCode
 * and toString all cover the same five fields, so two configs with equal fields behave as the same
 * map key.
 */
package unnamed;

public final class EventStoreConfig {
    /**
     * Arguments are positional: loadBatchSize 200, criticalSectionEnterTimeoutMs 10000,
     * maxBlobByteSizePerRow 81920, maxStorageSizeInBytes 10485760, eventCleanUpAge 604800000.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(200, 10000, 81920, 10485760L, 604800000L);
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    /**
     * The three int parameters come first and the two longs last, which differs from the order the
     * fields are declared in.
     */
    public EventStoreConfig(int loadBatchSize, int criticalSectionEnterTimeoutMs, int maxBlobByteSizePerRow, long maxStorageSizeInBytes, long eventCleanUpAge) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    public final int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    public final long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    public final int getLoadBatchSize() {
        return loadBatchSize;
    }

    public final int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    public final long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public final boolean equals(Object o) {
        // The identity check returns true at once. A null or non-EventStoreConfig argument fails
        // instanceof and returns false.
        if (o != this) {
            if (o instanceof EventStoreConfig) {
                EventStoreConfig other = (EventStoreConfig) o;
                if (maxStorageSizeInBytes == other.getMaxStorageSizeInBytes() && loadBatchSize == other.getLoadBatchSize()
                        && criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs()
                        && eventCleanUpAge == other.getEventCleanUpAge()
                        && maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long size = this.maxStorageSizeInBytes;
        // Each field is XORed into a running value that is then multiplied by 1000003, in the
        // order size, batch, timeout, age, blob. Long fields are first folded to an int by XORing
        // their high and low 32 bits.
        int h = ((((int) (size ^ size >>> 32) ^ 0xf4243) * 1000003 ^ loadBatchSize) * 1000003 ^ criticalSectionEnterTimeoutMs) * 1000003;
        long age = this.eventCleanUpAge;
        return maxBlobByteSizePerRow ^ (h ^ (int) (age >>> 32 ^ age)) * 1000003;
    }

    @Override
    public final String toString() {
        // Names every field. The last value and the closing brace are passed to StringBuilderUtil
        // together with the builder.
        StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(maxStorageSizeInBytes)
                .append(", loadBatchSize=").append(loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(criticalSectionEnterTimeoutMs)
                .append(", eventCleanUpAge=").append(eventCleanUpAge).append(", maxBlobByteSizePerRow=");
        return StringBuilderUtil.appendAndBuild(maxBlobByteSizePerRow, "}", builder);
    }
}
