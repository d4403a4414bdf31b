/*
 * Combines OrderedItem with natural ordering against other SortableItem instances.
 */
package unnamed

interface SortableItem : OrderedItem, Comparable<SortableItem>
