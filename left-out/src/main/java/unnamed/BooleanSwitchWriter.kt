/*
 * Writes text through the wrapped writer, quoted when pretty is true and raw otherwise.
 */
package unnamed

class BooleanSwitchWriter(writer: TextWriter, val pretty: Boolean) : TextComposer(writer) {
    override fun write(lambda: String) {
        if (pretty) {
            this.writer.writeQuoted(lambda)
        } else {
            this.writer.write(lambda)
        }
    }
}
