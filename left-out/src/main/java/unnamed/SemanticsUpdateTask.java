/*
 * Refreshes a SemanticsHost's record of semantics nodes and reports text changes, doing nothing
 * unless the host says it is ready. It rebuilds the host's trees from the view's semantics owner,
 * then walks the current node snapshot. A node with no previous entry reports its first text item,
 * and a node whose first text item differs from its previous entry reports the new one. It then
 * refills previousNodes from the snapshot, replaces rootNode and clears dirty, so the next run
 * compares against this state.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class SemanticsUpdateTask implements Runnable {
    public final SemanticsHost semanticsHost;

    public SemanticsUpdateTask(SemanticsHost semanticsHost) {
        this.semanticsHost = semanticsHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SemanticsHost semanticsHost = this.semanticsHost;
        NodeMap<FilteredNodeList> nodeMap = semanticsHost.previousNodes;
        androidx.compose.ui.platform.a view = semanticsHost.view;
        if (semanticsHost.isReady()) {
            view.C(true);
            semanticsHost.buildTree(view.getSemanticsOwner().a(), semanticsHost.rootNode);
            semanticsHost.buildMerged(view.getSemanticsOwner().a(), semanticsHost.rootNode);
            NodeMap nodeMapSnapshot = semanticsHost.snapshot();
            int[] keys = nodeMapSnapshot.keys;
            long[] metadata = nodeMapSnapshot.metadata;
            // lastGroup is the metadata length minus 2, so the final long is never walked as a
            // group, and a map with a single metadata word is skipped entirely.
            int lastGroup = metadata.length - 2;
            // Walks the occupied slots of the map, eight control bytes per metadata word.
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    if ((((word ^ (-1)) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                        // Every group before lastGroup has 8 slots and lastGroup has 7. With
                        // lastGroup 2, groups 0 and 1 give 8 - 0 and group 2 gives 8 - 1.
                        int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            // The low byte of word is the current slot's control byte, and a value
                            // below 128 marks the slot as occupied. The index is group times 8
                            // plus slot, so group 1, slot 3 is index 11.
                            if ((255 & word) < 128) {
                                int index = (group << 3) + slot;
                                int key = keys[index];
                                // The previous entry comes from previousNodes by key, and the
                                // current node comes from the fresh snapshot.
                                FilteredNodeList nodeWrapper = (FilteredNodeList) nodeMap.get(key);
                                ViewAnchorBounds nodeWrapper2 = (ViewAnchorBounds) nodeMapSnapshot.get(keys[index]);
                                SemanticsNode semanticsNode = nodeWrapper2 != null ? nodeWrapper2.target : null;
                                // A key in the snapshot with no node stored for it is reported
                                // through SemanticsLog.fail.
                                if (semanticsNode == null) {
                                    SemanticsLog.fail("no value for specified key");
                                    throw null;
                                }
                                int nodeId = semanticsNode.id;
                                SemanticsConfiguration semanticsConfiguration = semanticsNode.config;
                                // For a node with no previous entry, each text property present is
                                // reported with its first item. String.valueOf turns a null item
                                // into "null".
                                if (nodeWrapper == null) {
                                    for (Map.Entry entry : semanticsConfiguration) {
                                        if (Intrinsics.areEqual(entry.getKey(), SemanticsProperties.text)) {
                                            List list = (List) SemanticsUtils.getValue(semanticsConfiguration, SemanticsProperties.text);
                                            TextItem textItem = list != null ? (TextItem) CollectionUtils.firstOrNull(list) : null;
                                            SemanticsHost semanticsHost2 = this.semanticsHost;
                                            semanticsHost2.emitTextChange(nodeId, String.valueOf(textItem));
                                        }
                                    }
                                } else {
                                    // For a node with a previous entry, the first text item in the
                                    // stored source configuration is compared with the current
                                    // one, and only a difference is reported.
                                    for (Map.Entry entry2 : semanticsConfiguration) {
                                        SemanticsPropertyKey key2 = (SemanticsPropertyKey) entry2.getKey();
                                        SemanticsPropertyKey<List<TextItem>> semanticsPropertyKey = SemanticsProperties.text;
                                        if (Intrinsics.areEqual(key2, semanticsPropertyKey)) {
                                            List list2 = (List) SemanticsUtils.getValue(nodeWrapper.source, semanticsPropertyKey);
                                            TextItem textItem2 = list2 != null ? (TextItem) CollectionUtils.firstOrNull(list2) : null;
                                            List list3 = (List) SemanticsUtils.getValue(semanticsConfiguration, semanticsPropertyKey);
                                            TextItem textItem3 = list3 != null ? (TextItem) CollectionUtils.firstOrNull(list3) : null;
                                            if (!Intrinsics.areEqual(textItem2, textItem3)) {
                                                SemanticsHost semanticsHost3 = this.semanticsHost;
                                                semanticsHost3.emitTextChange(nodeId, String.valueOf(textItem3));
                                            }
                                        }
                                    }
                                }
                            }
                            // Shifting by 8 brings the next slot's control byte into the low byte.
                            word >>= 8;
                        }
                        // Only the last group has fewer than 8 slots, so the walk ends after it.
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    } else {
                        group++;
                    }
                }
            }
            // previousNodes is cleared only after the comparisons, because the walk above reads
            // the old entries.
            nodeMap.clear();
            // The second walk uses the same slot layout and stores every current node in
            // previousNodes, each paired with a new snapshot.
            NodeMap nodeMapSnapshot2 = semanticsHost.snapshot();
            int[] keys2 = nodeMapSnapshot2.keys;
            Object[] values = nodeMapSnapshot2.values;
            long[] metadata2 = nodeMapSnapshot2.metadata;
            int lastGroup2 = metadata2.length - 2;
            if (lastGroup2 >= 0) {
                int group2 = 0;
                while (true) {
                    long word2 = metadata2[group2];
                    if ((((word2 ^ (-1)) << 7) & word2 & (-9187201950435737472L)) != -9187201950435737472L) {
                        int slotCount2 = 8 - ((~(group2 - lastGroup2)) >>> 31);
                        for (int slot2 = 0; slot2 < slotCount2; slot2++) {
                            if ((word2 & 255) < 128) {
                                int index2 = (group2 << 3) + slot2;
                                int key3 = keys2[index2];
                                // Values are read directly by slot index here, while the first
                                // walk looked them up by key.
                                ViewAnchorBounds nodeWrapper3 = (ViewAnchorBounds) values[index2];
                                SemanticsNode semanticsNode2 = nodeWrapper3.target;
                                SemanticsHost semanticsHost4 = this.semanticsHost;
                                nodeMap.put(key3, new FilteredNodeList(semanticsNode2, semanticsHost4.snapshot()));
                            }
                            word2 >>= 8;
                        }
                        if (slotCount2 != 8) {
                            break;
                        }
                    }
                    if (group2 == lastGroup2) {
                        break;
                    } else {
                        group2++;
                    }
                }
            }
            // rootNode is replaced and dirty is cleared last, after previousNodes holds the new
            // state.
            semanticsHost.rootNode = new FilteredNodeList(view.getSemanticsOwner().a(), semanticsHost.snapshot());
            semanticsHost.dirty = false;
        }
    }
}
