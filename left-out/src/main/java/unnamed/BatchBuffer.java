/*
 * Gathers several decoder input buffers into one. append copies each incoming sample's bytes into
 * this buffer's own data until a count limit or a byte limit is reached. It takes field i and flag
 * 1 from the first sample and records the last sample's i as lastTimeUs. c() runs the superclass's
 * c() and then sets the count back to 0.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class BatchBuffer extends DecoderInputBuffer {
    public int   batchSize;
    public long  lastTimeUs;
    public int   maxBatchSize;

    public BatchBuffer( int bufferReplacementMode)
    {
        super(bufferReplacementMode);
    }


    @Override
    public final void c() {
        super.c();
        batchSize= 0;
    }


    public final boolean append( DecoderInputBuffer buffer)
    {
        // The incoming buffer must carry none of these flags
        MediaAssertions.checkArgument(!buffer.b(1073741824));
        MediaAssertions.checkArgument(!buffer.b(268435456));
        MediaAssertions.checkArgument(!buffer.b(4));

        ByteBuffer data;
        if(hasSamples())
        {
            // Both limits apply only once a sample is held, so the first sample is always
            // accepted, however large it is.
            boolean condSize = batchSize >= maxBatchSize;
            if(condSize)
                return false;
            data = buffer.g;
            // Rejects the sample when copying it would push the data past 3072000 bytes. For
            // example, position 3000000 plus 80000 remaining gives 3080000, so append returns
            // false.
            boolean condData = (data) != null && (g) != null && ((g).position() + (data).remaining()) > 3072000;
            if(condData)
                return false;
        }
        // The count is post-incremented, so this block runs only for the first sample after a
        // reset, when the count was 0.
        if(batchSize++ == 0)
        {
            i = buffer.i;
            if(buffer.b(1))
            {
                d = 1;
            }
        }
        data = buffer.g;
        if(data != null)
        {
            e(data.remaining());
            g.put(data);
        }
        lastTimeUs = buffer.i;
        return true;
    }

    public final boolean hasSamples()
    {
        return batchSize > 0;
    }
}
