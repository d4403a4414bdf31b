/*
 * Exposes a RandomAccessFile through ii2's close, positioned-read and length hooks. All three are
 * synchronized on the instance, so one thread's seek and the reads that follow it cannot
 * interleave with another thread's call.
 */
package unnamed

import java.io.IOException
import java.io.RandomAccessFile

class RandomAccessFileDataSource(val file: RandomAccessFile) : ii2()
{
    @Synchronized
    @Throws(IOException::class)
    override fun m()
    {
        file.close()
    }

    // Reads up to length bytes at position; -1 if the end was reached before any byte.
    @Synchronized
    @Throws(IOException::class)
    override fun n(
        position: Long,
        buffer: ByteArray,
        offset: Int,
        length: Int
    ): Int
    {
        file.seek(position)
        var total = 0

        // A single read may return fewer bytes than asked for, so this loops. For example, length
        // 100 with reads of 60 and then -1 returns 60.
        while (total < length)
        {
            val n = file.read(buffer, offset + total, length - total)

            if(n != -1)
            {
                total += n
            }

            else
            {
                if(total == 0)
                {
                    return -1
                }

                else
                {
                    break
                }
            }
        }

        return total
    }

    @Synchronized
    @Throws(IOException::class)
    override fun o(): Long
    {
        return file.length()
    }
}
