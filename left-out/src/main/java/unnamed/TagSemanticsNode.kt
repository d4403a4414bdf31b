/*
 * Writes its lateinit tag into semantics; tag must be set first.
 */
package unnamed

import androidx.compose.ui.Modifier

class TagSemanticsNode : Modifier.Node(), SemanticsApplier {
    lateinit var tag: String

    override fun applySemantics(receiver: SemanticsReceiver) {
        setTagProperty(receiver, tag)
    }
}
