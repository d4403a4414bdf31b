/*
 * One mutable counter, starting at 0, shared by a repeating step's callbacks.
 */
package unnamed

/** How far a repeating step has come: the characters typed so far, or the entry reached. */
class ProgressState {
    @JvmField
    var index = 0
}
