/*
 * Index of period entries keyed by long values, with lookups of neighbouring keys, membership
 * checks, key removal and clearing.
 */
package unnamed;

/**
 * 索引
 */
public interface EntryIndex {

    public com.google.common.collect.f<PeriodEntry> getEntries(long key);

    /**
     * 是否存在该节点
     */
    public boolean containsEntry(PeriodSchedule schedule, long incidence);

    /**
     * 上一个key
     */
    public long previousKey(long key);

    /**
     * 下一个key
     */
    public long nextKey(long key);

    /**
     * 移除key
     */
    public void removeKey(long incidence);

    /**
     * 清空
     */
    public void clear();

}
