/*
 * Checks for and reads an AC-4 stream. d checks that the input, after any leading ID3 tags, starts
 * with four back-to-back frames whose sync words and sizes chain together. c gives the output and
 * a fresh track id generator to the reader, ends track setup and passes the output an i76.b built
 * from a fixed constant. b then reads the input in chunks of up to 16384 bytes into the shared
 * scratch buffer and passes each chunk to the reader.
 */
package unnamed;

import java.io.IOException;

/**
 * Extracts data from an AC-4 bitstream.
 */
public final class Ac4FrameExtractor implements tg2 {
    public final l2 reader;
    /**
     * Reused by every b call, so each read overwrites the previous chunk's bytes.
     */
    public final BitReader3 scratch;
    /**
     * False after construction and after seek, so reader.b(4, 0L) runs once before the first chunk
     * of each run.
     */
    public boolean startedPacket;


    public Ac4FrameExtractor() {
        reader = new l2(null);
        scratch = new BitReader3(16384);
    }

    @Override
    public final void c(yg2 output) {
        wh7.c trackIdGenerator = new wh7.c(0, 1);
        reader.d(output, trackIdGenerator);
        output.endTracks();
        output.c(new i76.b(-9223372036854775807L));
    }

    @Override
    public final boolean d(vg2 input) throws IOException {
        // A local 10-byte buffer that fits one ID3 header or one 7-byte frame header, so checking
        // the input leaves the field scratch untouched.
        BitReader3 scratch = new BitReader3(10);
        int startPosition = 0;

        // Skip any leading ID3 tags.
        while (true) {
            ((cn1) input).peekFully(scratch.data, 0, /* length= */ 10, /* allowEndOfInput= */ false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 0x494433) {
                break;
            }
            scratch.skipBytes(3);
            // Three more header bytes are skipped after the marker, and the next four hold the tag
            // body size in synch-safe form.
            int length = scratch.readSynchSafeInt();

            // Each tag takes its 10-byte header plus its body; for example, a 100-byte body moves
            // startPosition from 0 to 110.
            startPosition += 10 + length;
            ((cn1) input).d(length, false);
        }

        ((cn1) input).f = 0;
        ((cn1) input).d(startPosition, false);

        int validStartCounter = 0;
        int currentOffset = startPosition;

        while (true) {
            ((cn1) input).peekFully(scratch.data, 0, /* length= */ 7, /* allowEndOfInput= */ false);
            scratch.setPosition(0);
            int syncBytes = scratch.readUnsignedShort();

            // A miss moves the candidate start one byte further and restarts the count; once 8192
            // bytes past startPosition have failed, the input is rejected.
            if (syncBytes != 0xAC40 && syncBytes != 0xAC41) {
                ((cn1) input).f = 0;
                currentOffset++;
                if (currentOffset - startPosition >= 8192) {
                    return false;
                }
                ((cn1) input).d(currentOffset, false);
                validStartCounter = 0;
            } else {
                validStartCounter++;
                if (validStartCounter >= 4) {
                    return true;
                }

                int frameSize;
                if (scratch.data.length < 7) {
                    frameSize = -1;
                } else {
                    int headerSize = 7;
                    // Bytes 2 and 3 give a 16-bit size with a 4-byte header, and 0xffff switches
                    // to a 24-bit size in bytes 4 to 6 with a 7-byte header; 0xAC41 adds 2.
                    // Example: 0xAC40 with bytes 0x01 0x00 gives 256 + 4 = 260, and 0xAC41 gives
                    // 262.
                    int payloadSize = ((scratch.data[2] & 0xff) << 8) | (scratch.data[3] & 0xff);
                    if (payloadSize == 0xffff) {
                        payloadSize = ((scratch.data[4] & 0xff) << 16) | ((scratch.data[5] & 0xff) << 8) | (scratch.data[6] & 0xff);
                    } else {
                        headerSize = 4;
                    }
                    if (syncBytes == 0xAC41) {
                        headerSize += 2;
                    }
                    frameSize = payloadSize + headerSize;
                }

                // The 7 subtracted matches the 7 bytes peeked at the top of the loop.
                if (frameSize != -1) {
                    ((cn1) input).d(frameSize - 7, false);
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public final int b(vg2 input, fi5 seekPosition) throws IOException {
        BitReader3 scratch = this.scratch;

        int bytesRead = input.read(/* target= */ scratch.data, /* offset= */ 0, /* length= */ 16384);
        if (bytesRead == -1) {
            return -1;
        }

        scratch.setPosition(0);

        // Limiting to bytesRead keeps stale bytes from a longer earlier chunk away from the
        // reader; for example, a 500-byte read exposes only data[0..499].
        scratch.setLimit(bytesRead);
        if (!startedPacket) {
            reader.b(4, 0L);
            startedPacket = true;
        }
        reader.c(scratch);
        return 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        startedPacket = false;
        reader.seek();
    }

    @Override
    public final void release() {
    }

}
