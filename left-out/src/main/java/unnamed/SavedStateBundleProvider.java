/*
 * Builds a Bundle from a StateHandle: regular values are copied as they stand, while provided
 * values are produced by calling their suppliers at save time. Both ScatterStores are walked
 * through their metadata words, each holding eight one-byte slot entries, and every occupied slot
 * gives one String key mapped to a list. The merged map is then written entry by entry as
 * parcelable array lists.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SavedStateBundleProvider implements StateRegistry.StateProvider {
	public final StateHandle savedState;

	public SavedStateBundleProvider(StateHandle savedState) {
		this.savedState = savedState;
	}

	@Override
	public final Bundle saveState() {
		StateHandle handle = this.savedState;
		ScatterStore regular = handle.regularValues;
		Map map;
		if (regular == null && handle.providedValues == null) {
			// With neither store present the result is an empty Bundle.
			map = EmptyMap.INSTANCE;
		} else {
			int regularSize = regular != null ? regular.size : 0;
			ScatterStore provided = handle.providedValues;
			int providedSize = provided != null ? provided.size : 0;
			// Sized for both stores; a key present in both ends up with the provided value,
			// because provided values are put second.
			map = new HashMap<>(regularSize + providedSize);
			if (regular != null) {
				Object[] keys = regular.keys;
				Object[] values = regular.values;
				long[] metadata = regular.metadata;
				// Groups are scanned from 0 to metadata.length - 2, so a metadata array shorter
				// than 2 words scans nothing.
				int lastGroup = metadata.length - 2;
				if (lastGroup >= 0) {
					int group = 0;
					while (true) {
						long word = metadata[group];
						// Skip groups without any occupied slot
						if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
							// slots is 8 for every group before lastGroup and 7 for lastGroup,
							// where group - lastGroup is 0 and its complement -1 shifted right by
							// 31 gives 1; after that group the walk stops.
							int slots = 8 - (~(group - lastGroup) >>> 31);
							for (int slot = 0; slot < slots; slot++) {
								// A low byte below 128 (bit 7 clear) marks an occupied slot whose
								// key and value sit at group * 8 + slot, so group 2, slot 3 reads
								// index 19; each shift by 8 brings the next slot's byte down.
								if ((word & 0xffL) < 128L) {
									int index = (group << 3) + slot;
									map.put((String) keys[index], (List) values[index]);
								}
								word >>= 8;
							}
							if (slots != 8) {
								break;
							}
						}
						if (group == lastGroup) {
							break;
						}
						group++;
					}
				}
			}
			ScatterStore providers = handle.providedValues;
			if (providers != null) {
				Object[] keys = providers.keys;
				Object[] values = providers.values;
				long[] metadata = providers.metadata;
				int lastGroup = metadata.length - 2;
				if (lastGroup >= 0) {
					int group = 0;
					outer:
					while (true) {
						long word = metadata[group];
						if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
							int slots = 8 - (~(group - lastGroup) >>> 31);
							for (int slot = 0; slot < slots; slot++) {
								if ((word & 0xffL) < 128L) {
									int index = (group << 3) + slot;
									String key = (String) keys[index];
									List suppliers = (List) values[index];
									// Zero or several suppliers give an ArrayList with one value
									// per supplier, in order, with nulls kept; a single supplier
									// whose value is null adds no key at all.
									if (suppliers.size() != 1) {
										int size = suppliers.size();
										ArrayList collected = new ArrayList<>(size);
										for (int i = 0; i < size; i++) {
											Object value = ((Supplier) suppliers.get(i)).invoke();
											// A non-null value the handle does not accept goes to
											// ListPredicate.throwIllegalState with the message
											// from TypeMessages.unsupportedType, and the walk over
											// all groups stops.
											if (value != null && !handle.isAcceptableType(value)) {
												ListPredicate.throwIllegalState(TypeMessages.unsupportedType(value));
												map = null;
												break outer;
											}
											collected.add(value);
										}
										map.put(key, collected);
									} else {
										Object value = ((Supplier) suppliers.get(0)).invoke();
										if (value != null) {
											if (!handle.isAcceptableType(value)) {
												ListPredicate.throwIllegalState(TypeMessages.unsupportedType(value));
												map = null;
												break outer;
											}
											map.put(key, ListUtils.singletonListOf(value));
										}
									}
								}
								word >>= 8;
							}
							if (slots != 8) {
								break;
							}
						}
						if (group == lastGroup) {
							break;
						}
						group++;
					}
				}
			}
		}
		Bundle bundle = new Bundle();
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			String key = (String) entry.getKey();
			List value = (List) entry.getValue();
			// An ArrayList is stored as it is; any other list, such as a singleton list, is copied
			// into a new ArrayList because putParcelableArrayList takes only ArrayList.
			bundle.putParcelableArrayList(key,
					value instanceof ArrayList ? (ArrayList) value : new ArrayList<>((Collection) value));
		}
		return bundle;
	}
}
