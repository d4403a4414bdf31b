/*
 * Writes unsigned byte, short, int and long values as their unsigned decimal text, so a signed
 * byte of -1 becomes 255. When unsigned is true the text goes through printQuoted; otherwise it is
 * written straight to the writer.
 */
package unnamed

class UnsignedEncoder(encoder: JsonTextWriter, val unsigned: Boolean) : JsonComposer(encoder) {
    override fun writeUByte(b: Byte) {
        if (unsigned) {
            printQuoted(b.toUByte().toString())
        } else {
            var s = b.toUByte().toString()
            writer.write(s)
        }
    }

    override fun writeUInt(i: Int) {
        if (unsigned) {
            printQuoted(i.toUInt().toString())
        } else {
            var s = i.toUInt().toString()
            writer.write(s)
        }
    }

    override fun writeULong(l: Long) {
        if (unsigned) {
            printQuoted(l.toULong().toString())
        } else {
            var s = l.toULong().toString()
            writer.write(s)
        }
    }

    override fun writeUShort(s: Short) {
        if (unsigned) {
            printQuoted(s.toUShort().toString())
        } else {
            var s2 = s.toUShort().toString()
            writer.write(s2)
        }
    }
}
