package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class FileWriterFactory : CoroutineBinder, ResourceCloser {

    override fun bindCoroutine(host: FragmentHost, coroutine: LifecycleCoroutine) {
        host.lifecycleRegistry.launchWhen(LifecycleState.STARTED) {
            coroutine()
        }
    }

    override fun close(sink: Sink) {
        sink.close()
    }

    companion object {

        @JvmField
        val primary = FileWriterFactory()

        @JvmField
        val secondary = FileWriterFactory()

        /**
         * Returns the index of the first [byteCount] bytes of [bytes] in [bufferedSource] within
         * `[startIndex, toIndex)`, reading more data as necessary, or -1 if there is none.
         */
        @JvmStatic
        fun indexOfWithin(
            bufferedSource: BufferedSource,
            bytes: ByteString,
            byteCount: Int,
            startIndex: Long,
            toIndex: Long
        ): Long {
            var fromIndex = startIndex
            val buffer = bufferedSource.buffer
            // Rejects a byteCount outside the bounds of bytes before any read.
            Util.checkOffsetAndCount(bytes.size.toLong(), 0L, byteCount.toLong())

            check(!bufferedSource.closed) { "closed" }

            while (true) {
                val result = SegmentSearch.indexOf(bufferedSource.buffer, bytes, fromIndex, toIndex, byteCount)
                if (result != -1L) return result

                val bufferSize = buffer.size
                // Any match still to be found starts at or after this index.
                val lastPossibleStart = bufferSize - byteCount.toLong() + 1L
                // Example: a size of 10 and a byteCount of 3 give 8, so with toIndex 8 no match
                // can still fit.
                if (lastPossibleStart >= toIndex) return -1L

                // The buffer already reaches toIndex: read on only while some suffix of the buffer
                // equals a prefix of bytes.
                if (bufferSize >= toIndex) {
                    // A suffix must start before toIndex: a size of 10 and a toIndex of 8 need at
                    // least 3 bytes.
                    val minSuffixLength = maxOf(1L, bufferSize - toIndex + 1L).toInt()
                    // A full match would already have been found, so at most byteCount - 1 bytes
                    // can form a partial match.
                    var suffixLength = minOf(byteCount.toLong(), buffer.size - fromIndex + 1L).toInt() - 1
                    if (minSuffixLength > suffixLength) {
                        return -1L
                    }
                    // If no suffix matches a prefix of bytes, no match can cross the buffer end.
                    while (!buffer.rangeEquals(buffer.size - suffixLength, bytes, suffixLength)) {
                        if (suffixLength == minSuffixLength) {
                            return -1L
                        }
                        suffixLength--
                    }
                }

                // When the source is exhausted, the search ends with -1.
                if (bufferedSource.source.read(buffer, 8192L) == -1L) {
                    break
                }

                // Skips starts already ruled out; maxOf keeps the search from moving backward.
                fromIndex = maxOf(fromIndex, lastPossibleStart)
            }
            return -1L
        }

        /**
         * Returns the last element of the progression from [start] to [end] with the given [step].
         */
        @JvmStatic
        fun progressionLast(start: Int, end: Int, step: Int): Int {
            if (step <= 0) {
                if (step == 0) {
                    Assertions.fail("Step is zero.")
                    return 0
                }
                if (start > end) {
                    val stepAbs = -step
                    // % keeps the dividend's sign, so negative remainders are shifted into 0 until
                    // |step|.
                    val abs1 = (start % stepAbs).let { if (it < 0) it + stepAbs else it }
                    val abs2 = (end % stepAbs).let { if (it < 0) it + stepAbs else it }
                    val diff = (abs1 - abs2) % stepAbs
                    // Example: start 10, end 1, step -3 gives 1 (10, 7, 4, 1).
                    val latest = (if (diff < 0) diff + stepAbs else diff) + end
                    return latest
                }
            } else if (start < end) {
                val abs1 = (end % step).let { if (it < 0) it + step else it }
                val abs2 = (start % step).let { if (it < 0) it + step else it }
                val diff = (abs1 - abs2) % step
                // Example: start 1, end 10, step 4 gives 9 (1, 5, 9).
                val latest = end - (if (diff < 0) diff + step else diff)
                return latest
            }
            return end
        }

        /**
         * Starts a coroutine that writes to [file] and returns a handle to its channel and completion.
         */
        @JvmStatic
        fun createFileWriter(file: File): FileWriterHandle {
            val dispatcher = CoroutineName("file-writer") + Dispatchers.IO
            val block = FileWriteBlock(file)
            // Default capacity is rendezvous, so each send waits for a receiver.
            val channel = Channel<Any?>()
            val producer = FileWriteProducer(block, channel)
            // GlobalScope: the job is not cancelled along with any caller's scope.
            val job = GlobalScope.launch(dispatcher, block = producer)
            // Runs immediately if the job has already completed.
            job.invokeOnCompletion(CloseOnCompletion(channel))
            val awaiter = CompletionWaiter(job)
            return FileWriterHandle(channel, awaiter)
        }
    }
}
