/*
 * Finds line ranges in text laid out by layoutResult. Method a gives the range of the line at or
 * after an offset, and d gives the range of the line before it; both pass a start and an end
 * offset to b. resolveLineOffset returns a line's first offset when the requested direction
 * differs from the direction at that line's start, and otherwise its last offset, read from the
 * paragraph that holds the line.
 */
package unnamed

class TextLineNavigator : t2() {
    lateinit var layoutResult: g67

    companion object {
        @JvmField
        var instance: TextLineNavigator? = null
    }

    override fun a(offset: Int): IntArray? {
        if (c().isNotEmpty() && offset < c().length) {
            // A negative offset uses the first line. Otherwise, if the offset is the first offset
            // of its line l, line l is used; if not, the next line, l + 1, is used.
            var line = if (offset < 0) layoutResult.a(0)
            else {
                val l = layoutResult.a(offset)
                if (resolveLineOffset(l, qv5.Rtl) == offset) {
                    l
                } else {
                    l + 1
                }
            }
            // No range is returned once the line index reaches layoutResult.b.f.
            if (line < layoutResult.b.f) {
                val s = resolveLineOffset(line, qv5.Rtl)
                val e = resolveLineOffset(line, qv5.Ltr) + 1
                return b(s, e)
            }
        }
        return null
    }

    override fun d(offset: Int): IntArray? {
        if (c().isEmpty()) {
            return null
        }
        if (offset <= 0) {
            return null
        }
        // Offsets past the text's end use the line holding the end. An offset right after line l's
        // last offset keeps l; any other offset takes the previous line.
        var line = if (offset > c().length) {
            layoutResult.a(c().length)
        } else {
            val l = layoutResult.a(offset)
            if (resolveLineOffset(l, qv5.Ltr) + 1 == offset) {
                l
            } else {
                l - 1
            }
        }
        // The line becomes -1 when the offset lies inside the first line but not right after its
        // end, and then there is no previous range.
        if (line < 0) {
            return null
        }
        val s = resolveLineOffset(line, qv5.Rtl)
        val e = resolveLineOffset(line, qv5.Ltr) + 1
        return b(s, e)
    }

    fun resolveLineOffset(
        line: Int,
        direction: qv5
    ): Int {
        val start = layoutResult.c(line)
        val startDirection = layoutResult.e(start)
        return if (direction != startDirection) {
            layoutResult.c(line)
        } else {
            // Last offset of the line, read from the paragraph that holds it
            val paragraphs = layoutResult.b
            paragraphs.b(line)
            val infos = paragraphs.h
            val info = infos[us4.d(line, infos)] as n95
            val paragraph = info.a
            val localLine = line - info.d
            // The result is the paragraph-local line end plus info.b, minus 1; for example, a
            // local end of 10 with info.b of 20 gives 29.
            paragraph.d.e(localLine) + info.b - 1
        }
    }
}
