/*
 * Predicate over item events that keeps an event only when its file key maps to exactly its
 * timestamp.
 */
package unnamed;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class ExpectedTimestampFilter implements Function1 {
    public final HashMap expectedTimestamps;

    public ExpectedTimestampFilter(HashMap expectedTimestamps) {
        this.expectedTimestamps = expectedTimestamps;
    }

    @Override
    public final Object invoke(Object object) {
        ItemEvent itemEvent = (ItemEvent) object;
        String key = itemEvent.file.key();
        Long expected = (Long) this.expectedTimestamps.get(key);
        long timestamp = itemEvent.timestamp;
        // A missing key yields false, so with {a: 5} the pair (a, 5) passes while (a, 6) and (b,
        // 5) fail.
        return expected != null && expected.longValue() == timestamp;
    }
}
