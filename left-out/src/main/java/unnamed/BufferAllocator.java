/*
 * Pool of allocation blocks counted in 65536-byte units, whose retained free blocks are cut back
 * when the target size shrinks. Both methods are synchronized on the instance, so the counts and
 * the pool array change under one lock.
 */
package unnamed;

import java.util.Arrays;

public final class BufferAllocator {
    public final boolean enabled;
    public final int allocationSize;
    public int targetSize;
    public int allocatedCount;
    public int availableCount;
    public AllocationBlock[] pool;

    public BufferAllocator() {
    		this.enabled = true;
    		this.allocationSize = 65536;
    		this.availableCount = 0;
    		this.pool = new AllocationBlock[100];
    }

    public final synchronized void setTargetSize(int targetSize) {
        // Only a smaller target triggers a trim; raising the target keeps the current free blocks.
        boolean trimNeeded = targetSize < this.targetSize;
        this.targetSize = targetSize;
        if (trimNeeded) {
            trimToTargetSize();
        }
    }

    public final synchronized void trimToTargetSize() {
        // Example: targetSize 200000 needs ceil(200000 / 65536) = 4 units, and with allocatedCount
        // 1 at most 3 free blocks stay. If availableCount was 5, slots 3 and 4 are cleared and the
        // count becomes 3. The max(0, ...) stops the result going negative when more blocks are
        // allocated than the target needs.
        final int targetAllocationCount = Math.max(
                0,
                SubtitleUtil.ceilDivide(this.targetSize, this.allocationSize) - this.allocatedCount);
        if (targetAllocationCount < this.availableCount) {
            Arrays.fill(pool, targetAllocationCount, this.availableCount, null);
            this.availableCount = targetAllocationCount;
        }
    }

}
