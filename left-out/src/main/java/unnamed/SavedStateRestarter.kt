/*
 * Keeps a saved bundle, a map of named components and restore flags for the owner w26.
 * attachToLifecycle runs attachCallback before adding a RestarterObserver and sets attached only
 * after both, so a throwing callback leaves attached unset.
 */
package unnamed

import android.os.Bundle

class SavedStateRestarter(
    val owner: w26,
    val attachCallback: s26
) {
    val lock = ln2()
    val components: LinkedHashMap<String, Any> = LinkedHashMap()
    var allowRestore = true
    var restored = false
    var savedState: Bundle? = null
    var attached = false

    // Attaches once, and only while the owner is still being initialized
    fun attachToLifecycle() {
        check(owner.lifecycle.currentState == d04.b.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }
        check(!attached) { "SavedStateRegistry was already attached." }
        attachCallback.invoke()
        owner.lifecycle.addObserver(RestarterObserver(this))
        attached = true
    }
}
