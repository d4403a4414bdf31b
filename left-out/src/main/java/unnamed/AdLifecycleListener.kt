/*
 * Ad lifecycle callbacks: implementers must supply isEligible, and every stage callback defaults
 * to doing nothing.
 */
package unnamed

interface AdLifecycleListener {
    fun isEligible(ad: AdEvent): Boolean
    fun onCreated(ad: AdEvent) {}
    fun onLoaded(ad: AdEvent) {}
    fun onShown(ad: AdEvent) {}
    fun onClicked(ad: AdEvent) {}
    fun onClosed(ad: AdEvent) {}
}
