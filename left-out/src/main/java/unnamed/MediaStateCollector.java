/*
 * Reads a MediaState from the scope, takes its two lists and its enabled flag, and registers four
 * collectors under separate keys. The same secondary list object goes to two of them.
 */
package unnamed;

import java.util.List;

public final class MediaStateCollector implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        CollectorScope scope = (CollectorScope) obj;
        MediaState state = (MediaState) scope.state;

        List primaryCopy = CollectionUtils.copyOf(state.primary);
        List secondaryCopy = CollectionUtils.copyOf(state.secondary);
        // The flag is read once here, so the collector gets this value rather than a live view of
        // state.enabled.
        boolean enabled = state.enabled;

        FlagCollector flag = new FlagCollector(enabled, null);
        scope.collect(StateKeys.FLAG, flag);

        PrimaryCollector primary = new PrimaryCollector(primaryCopy, null);
        scope.collect(ListKeys.PRIMARY, primary);

        SecondaryCollector secondaryCollector = new SecondaryCollector(secondaryCopy, null);
        scope.collect(SecondaryKeys.SECONDARY, secondaryCollector);

        SecondaryEntry secondaryEntry = new SecondaryEntry(secondaryCopy, null);
        scope.collect(EntryKeys.ENTRY, secondaryEntry);

        return Unit.INSTANCE;
    }
}
