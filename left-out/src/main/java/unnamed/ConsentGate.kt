/*
 * Adds two per-request checks on top of the Lifecycle2 contract.
 */
package unnamed

interface ConsentGate : Lifecycle2 {
    fun canShow(request: AdRequest): Boolean
    fun isEnabledFor(request: AdRequest): Boolean
}
