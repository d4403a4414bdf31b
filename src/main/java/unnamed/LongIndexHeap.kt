/*
 * A min-heap of Long keys that returns a stable node handle for each insert. keys and slotToNode
 * are parallel arrays in heap order, while nodeToSlot maps a handle back to its heap slot. The
 * unused entries of nodeToSlot form a free list headed by freeHead. Both groups of arrays grow by
 * doubling, and swap keeps the two maps inverse to each other while siftUp moves an entry.
 */
package unnamed

class LongIndexHeap {
    private var size = 0
    private var keys = LongArray(0)
    private var slotToNode = IntArray(0)
    private var nodeToSlot = IntArray(0)
    private var freeHead = 0

    fun insert(key: Long): Int {
        if (size + 1 > keys.size) {
            val cap = maxOf(keys.size * 2, 1)
            val newKeys = LongArray(cap)
            val newSlot = IntArray(cap)
            System.arraycopy(keys, 0, newKeys, 0, keys.size)
            System.arraycopy(slotToNode, 0, newSlot, 0, slotToNode.size)
            keys = newKeys
            slotToNode = newSlot
        }

        val slot = size++
        if (freeHead >= nodeToSlot.size) {
            val cap = maxOf(nodeToSlot.size * 2, 1)
            val newNextFree = IntArray(cap) { it + 1 }  // free entries link to the next free index
            System.arraycopy(nodeToSlot, 0, newNextFree, 0, nodeToSlot.size)
            nodeToSlot = newNextFree
        }
        // Pops the head of the free list, e.g. with capacity 4 and handles 0–1 taken, freeHead 2
        // yields node 2 and freeHead becomes 3.
        val node = freeHead; freeHead = nodeToSlot[node]

        keys[slot] = key
        slotToNode[slot] = node
        nodeToSlot[node] = slot
        siftUp(slot)
        return node
    }

    private fun siftUp(i: Int) {
        var slot = i
        val key = keys[slot]
        while (slot > 0) {
            val p = (slot - 1) ushr 1
            // Stops at the first parent that is not greater, so equal keys are never swapped.
            if (keys[p] <= key) break
            swap(p, slot); slot = p
        }
    }

    private fun swap(i: Int, j: Int) {
        val k = keys; val s = slotToNode; val m = nodeToSlot
        val tk = k[i]; k[i] = k[j]; k[j] = tk
        val ts = s[i]; s[i] = s[j]; s[j] = ts
        m[s[i]] = i; m[s[j]] = j
    }
}
