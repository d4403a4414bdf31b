/*
 * Callback that, for a TrackedComposition target, scans the tracked object-to-int map and removes
 * each entry whose stored scope id differs from scopeId. Each removed object is also dropped from
 * the target's observations and, for derived values, from its derived-state records and the
 * composition's g map. It acts only while the composition's e field equals scopeId and its f map
 * equals the tracked map, and it returns Unit.INSTANCE in every case.
 */
package unnamed;

public final class StateRemovalObserver implements Function1 {
    public final androidx.compose.runtime.f composition;
    public final int scopeId;
    public final ObjectIntMap trackedSet;

    public StateRemovalObserver(androidx.compose.runtime.f composition, int i, ObjectIntMap trackedSet) {
        this.composition = composition;
        this.scopeId = i;
        this.trackedSet = trackedSet;
    }

    @Override
    public final Object invoke(Object obj) {
        CompositionTarget target = (CompositionTarget) obj;
        androidx.compose.runtime.f fVar = this.composition;
        // If either check fails, or the target is not a TrackedComposition, the map is left
        // untouched.
        if (fVar.e == this.scopeId) {
            ObjectIntMap<Object> currentSet = fVar.f;
            ObjectIntMap tracked = this.trackedSet;
            if (Intrinsics.areEqual(tracked, currentSet) && (target instanceof TrackedComposition)) {
                long[] jArr = tracked.metadata;
                // Groups 0 through metadata.length - 2 are visited, e.g. with 3 longs, groups 0
                // and 1.
                int length = jArr.length - 2;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        long j = jArr[i];
                        // Each long packs eight one-byte slot markers; groups that fail this test
                        // are skipped without reading their slots.
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // When i < length, i - length is negative, its complement is
                            // non-negative and the shift gives 0, so 8 slots are read; at i ==
                            // length the complement of 0 is -1, the shift gives 1, and only 7
                            // slots are read.
                            int i2 = 8 - ((~(i - length)) >>> 31);
                            for (int i3 = 0; i3 < i2; i3++) {
                                // A marker below 128 is an occupied slot, whose index is the group
                                // number times 8 plus the slot's position in the group.
                                if ((255 & j) < 128) {
                                    int i4 = (i << 3) + i3;
                                    Object obj2 = tracked.keys[i4];
                                    // Entries stored under a different scope id are removed;
                                    // entries for this scopeId stay.
                                    boolean z = tracked.values[i4] != this.scopeId;
                                    if (z) {
                                        TrackedComposition trackedComposition = (TrackedComposition) target;
                                        ScopeMap<Object, Object> observations = trackedComposition.observations;
                                        CompositionHelpers.removeScope(observations, obj2, fVar);
                                        if (obj2 instanceof DerivedValue) {
                                            // A derived value's state record is removed only when
                                            // no observation of it remains after the removal
                                            // above.
                                            if (!observations.containsKey((DerivedValue) obj2)) {
                                                CompositionHelpers.removeDerivedState(trackedComposition.derivedStates, (DerivedValue) obj2);
                                            }
                                            ScopeMap g = fVar.g;
                                            if (g != null) {
                                                g.removeKey(obj2);
                                            }
                                        }
                                    }
                                    if (z) {
                                        // The slot's marker was already copied into j, so removing
                                        // the entry here does not change the rest of this group's
                                        // scan.
                                        tracked.removeValueAt(i4);
                                    }
                                }
                                j >>= 8;
                            }
                            // Only the last group reads fewer than 8 slots, so this ends the loop.
                            if (i2 != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        }
                        i++;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
