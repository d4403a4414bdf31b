/*
 * Wraps line-ending bit flags; toString names a single flag or lists every matching flag.
 */
package unnamed

@JvmInline
value class LineEndings(val flags: Int) {
  companion object {
    val ALL = listOf(LineEndings(1), LineEndings(2), LineEndings(4))

    fun describe(flags: Int): String = when (flags) {
      1 -> "CR"
      2 -> "LF"
      4 -> "CRLF"
      else -> ALL.filter { flags or it.flags == flags }.toString()
    }
  }

  override fun toString() = describe(flags)
}
