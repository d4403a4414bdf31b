/*
 * Holds two read-only Long values, start and end, with no ordering check.
 */
package unnamed

class TimeRange(val start: Long, val end: Long)
