package unnamed

import androidx.media3.decoder.DecoderInputBuffer

open class EmptySampleStream : MediaSampleStream {
    companion object {
        @JvmStatic
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            return if (a === b) {
                0 // Both are null or both reference the same object
            } else if (a == null) {
                -1 // nulls are less than non-null values
            } else if (b == null) {
                1 // nulls are less than non-null values
            } else {
                a.compareTo(b)
            }
        }
    }

    override fun readData(
        ft: MediaFormatHolder,
        buffer: DecoderInputBuffer,
        readFlags: Int
    ): Int {
        // Every read yields flag 4 and no sample data, whatever readFlags asks.
        buffer.setFlags(4)
        return -4 // C.RESULT_BUFFER_READ
    }

    /**
     * Nothing is ever skipped.
     */
    override fun skipData(l: Long): Int {
        return 0
    }

    override fun isReady(): Boolean {
        // Always ready, so a read never waits for data.
        return true
    }

    override fun maybeThrowError() {
        // Do nothing.
    }
}
