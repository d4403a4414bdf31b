/*
 * A single Supplier whose kind decides which of six actions invoke runs on target. Kinds 0, 2 and
 * 4, and any other kind, hand target to a static method and return that method's result. Kind 1
 * maps a fragment's function type to a PreparationConfig of string resources. Kind 3 passes
 * invalidated values to their callbacks until no more changes remain and returns Unit. Target must
 * be of the type that its kind casts to, or invoke throws ClassCastException.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.unity3d.ads.core.data.repository.AndroidCacheRepository;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchingCallable implements Supplier {
    /**
     * Picks the branch in invoke. It is fixed at construction.
     */
    public final int kind;
    /**
     * The object that the chosen branch casts and acts on.
     */
    public final Object target;

    /**
     * Arguments come as (target, kind).
     */
    public DispatchingCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object paramSerializer;
        switch (this.kind) {
            case 0:
                paramSerializer = AndroidCacheRepository.a((AndroidCacheRepository) this.target);
                return paramSerializer;
            case 1:
                PreparationConfig config;
                final ScanPreparationFragment fragment = (ScanPreparationFragment) this.target;
                FunctionType type = fragment.getConfig();
                // Branches on the enum ordinal, so reordering the FunctionType constants changes
                // which config each one gets.
                switch (type.ordinal()) {
                    case 0:
                        config = new PreparationConfig(R.string.function_preparation_junk_loading_title,
                            null, R.string.function_preparation_junk_result_title,
                            R.string.function_preparation_junk_result_description);
                        break;
                    case 1:
                        config = new PreparationConfig(R.string.function_preparation_system_loading_title,
                            null, R.string.function_preparation_system_result_title,
                            R.string.function_preparation_system_result_description);
                        break;
                    // Ordinals 2 and 3 build the same config. They are also the only cases that
                    // pass a second resource where the others pass null.
                    case 2:
                        config = new PreparationConfig(R.string.checking_for_duplicates,
                            R.string.function_preparation_duplicates_loading_hint,
                            R.string.function_preparation_duplicates_result_title,
                            R.string.function_preparation_duplicates_result_description);
                        break;
                    case 3:
                        config = new PreparationConfig(R.string.checking_for_duplicates,
                            R.string.function_preparation_duplicates_loading_hint,
                            R.string.function_preparation_duplicates_result_title,
                            R.string.function_preparation_duplicates_result_description);
                        break;
                    case 4:
                        config = new PreparationConfig(R.string.function_preparation_screenshots_loading_title,
                            null,
                            R.string.function_preparation_screenshots_result_title,
                            R.string.function_preparation_screenshots_result_description);
                        break;
                    case 6:
                        config = new PreparationConfig(R.string.function_preparation_contacts_loading_title,
                            null, R.string.function_preparation_contacts_result_title,
                            R.string.function_preparation_contacts_result_description);
                        break;
                    case 8:
                        config = new PreparationConfig(R.string.function_preparation_apps_manager_loading_title,
                            null,
                            R.string.function_preparation_apps_manager_result_title,
                            R.string.function_preparation_apps_manager_result_description);
                        break;
                    case 9:
                        config = new PreparationConfig(R.string.function_preparation_memory_analysis_loading_title,
                            null,
                            R.string.function_preparation_memory_analysis_result_title,
                            R.string.function_preparation_memory_analysis_result_description);
                        break;
                    // Ordinals 5, 7 and any above 9 end up here. The type name is reported and
                    // invoke returns null, so callers must handle a null config.
                    default:
                        ErrorLogger3.reportUnsupported(type.name(),
                            "Preparation screen config is not supported for ");
                        config = null;
                        break;
                }
                paramSerializer = config;
                return paramSerializer;
            case 2:
                paramSerializer = ServiceProvider.b2((ServicesRegistry) this.target);
                return paramSerializer;
            case 3:
                BatchInvalidator invalidator = (BatchInvalidator) this.target;
                // Repeats the whole pass while drainChanges returns true, so changes that come in
                // during a pass get a pass of their own.
                do {
                    synchronized (invalidator.lock) {
                        // synchronized is reentrant, so an onChanged callback on the same thread
                        // can come back in here. The flag makes such a nested call skip the body
                        // instead of walking the groups being cleared.
                        if (!invalidator.notifying) {
                            invalidator.notifying = true;

                            // The finally resets the flag even when a callback throws, so later
                            // calls are not skipped for good.
                            try {
                                SlotTable derivedStates = invalidator.scopeMaps;
                                Object[] content = derivedStates.content;
                                int objectIndex = 0;
                                int count = derivedStates.size;
                                // Walks only the first size entries of content. Slots past size
                                // are ignored.
                                while (objectIndex < count) {
                                    BatchInvalidator.Entry entry = (BatchInvalidator.Entry) content[objectIndex];
                                    ControlGroup group = entry.invalidated;
                                    Function1<Object, Unit> keyId = entry.onChanged;
                                    Object[] slots = group.elements;
                                    long[] words = group.metadata;
                                    // Scans the metadata words from 0 to length-2, and the last
                                    // word is never read. An empty metadata array gives n below 0
                                    // and skips the scan.
                                    int n = words.length - 2;
                                    if (n >= 0) {
                                        int i2 = 0;
                                        while (true) {
                                            long mask = words[i2];
                                            // Groups in which no slot is occupied are skipped
                                            if ((~mask << 7 & mask & 0x8080808080808080L) != -9187201950435737472L) {
                                                // j is 8 for every word before n and 7 for word n.
                                                // With n = 3, i2 = 1 gives ~(-2) = 1, which shifts
                                                // to 0; i2 = 3 gives ~0 = -1, which shifts to 1.
                                                for (int j = 8 - ((~(i2 - n)) >>> 31), k = 0; k < j; ++k) {
                                                    // A control byte below 0x80 marks an occupied slot
                                                    if (((mask & 0xFF) < 128L)) {
                                                        // Each word holds 8 control bytes, so word 2 byte 3
                                                        // maps to slot 19.
                                                        int j2 = (i2 << 3) + k;
                                                        Object value = slots[j2];
                                                        keyId.invoke(value);
                                                    }
                                                    // Moves the next control byte into the low 8 bits
                                                    // for the test above.
                                                    mask >>= 8;
                                                }
                                                // Only word n has j below 8, so the scan stops after
                                                // that word.
                                                if (j != 8) break;
                                            }
                                            if (i2 == n) break;
                                            ++i2;
                                        }
                                    }
                                    // Clearing after the callbacks means each value is passed to
                                    // onChanged once per pass.
                                    group.clear();
                                    objectIndex++;
                                }
                            } finally {
                                invalidator.notifying = false;
                            }
                        }
                    }
                } while (invalidator.drainChanges());

                return Unit.INSTANCE;
            case 4:
                paramSerializer = yads.gn3.a((yads.gn3) this.target);
                return paramSerializer;
            // Any kind other than 0 to 4 comes here.
            default:
                paramSerializer = yads.qy2.P((yads.qy2) this.target);
                return paramSerializer;
        }
    }
}
