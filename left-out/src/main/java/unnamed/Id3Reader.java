/*
 * Extracts ID3 tags from packetized stream data and writes each tag to a track as one metadata
 * sample. createTracks must run first, since consume and packetFinished check that the output
 * exists. packetStarted with flag bit 4 set begins a tag; consume gathers the first 10 bytes into
 * a header buffer to validate them and read the size while passing tag bytes to the output;
 * packetFinished emits the sample once exactly tagSize bytes have been written. seek drops any
 * partial tag and the stored time.
 */
package unnamed;

public final class Id3Reader implements StreamPayloadReader {
    public final ParsableBuffer headerBuffer;
    public SampleOutput output;
    public long sampleTimeUs;
    public int tagSize;
    public int bytesRead;
    public boolean writingTag;

    public Id3Reader() {
        this.headerBuffer = new ParsableBuffer(10);
        // This value marks the time as unset; packetStarted replaces it only with a real time, and
        // packetFinished emits no sample while it is unset.
        this.sampleTimeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(ParsableBuffer sourceBuffer) {
        NullChecks.checkStateNotNull(this.output);
        if (!this.writingTag) {
            return;
        }
        int remainToReadTrackerData = sourceBuffer.bytesLeft();
        int i = this.bytesRead;
        // The header can arrive across several calls, so bytes are copied into the header buffer
        // at the current count until 10 are collected.
        if (i < 10) {
            int numReadableBytes = Math.min(remainToReadTrackerData, 10 - i);
            byte[] destination = sourceBuffer.data;
            int offset = sourceBuffer.position;
            ParsableBuffer buffer = this.headerBuffer;
            // The copy does not move the source position, so the same header bytes are also passed
            // to the output below.
            System.arraycopy(destination, offset, buffer.data, this.bytesRead, numReadableBytes);
            if (this.bytesRead + numReadableBytes == 10) {
                buffer.setPosition(0);
                // A mismatch in any of the first three header bytes ends the tag, and the rest of
                // the packet is ignored.
                if (73 != buffer.readUnsignedByte() || 68 != buffer.readUnsignedByte() || 51 != buffer.readUnsignedByte()) {
                    LogUtil.warn("Id3Reader", "Discarding invalid ID3 tag");
                    this.writingTag = false;
                    return;
                }
                buffer.skipBytes(3);
                // Three more header bytes are skipped, and the declared size excludes the 10-byte
                // header, so it is added: a declared size of 100 gives tagSize 110.
                this.tagSize = buffer.readSynchsafeInt() + 10;
            }
        }
        // Writes no more than the bytes left in the tag; while the header is incomplete tagSize is
        // still 0, so this is 0 and bytesRead does not advance.
        int numReadableBytes2 = Math.min(remainToReadTrackerData, this.tagSize - this.bytesRead);
        this.output.sampleData(numReadableBytes2, sourceBuffer);
        this.bytesRead += numReadableBytes2;
    }

    @Override
    public final void packetStarted(int flags, long timeUs) {
        // Only packets with flag bit 4 set start a tag; other packet starts leave the current
        // state untouched.
        if ((flags & 4) == 0) {
            return;
        }
        this.writingTag = true;
        if (timeUs != -9223372036854775807L) {
            this.sampleTimeUs = timeUs;
        }
        // Resetting both counters restarts header collection for the new tag.
        this.tagSize = 0;
        this.bytesRead = 0;
    }

    @Override
    public final void packetFinished(boolean flag) {
        NullChecks.checkStateNotNull(this.output);
        if (this.writingTag) {
            int i1 = this.tagSize;
            // The sample is emitted only when the whole declared tag has been written; a shorter
            // tag leaves writingTag true.
            if (i1 != 0 && this.bytesRead == i1) {
                long j = this.sampleTimeUs;
                if (j != -9223372036854775807L) {
                    this.output.sampleMetadata(j, 1, this.tagSize, 0, null);
                }
                this.writingTag = false;
            }
        }
    }

    @Override
    public final void createTracks(TrackSink extractorOutput, TsReader.IdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        // The track is created with type 5 under the generator's track id, and its format carries
        // the generator's format id and the application/id3 sample type.
        SampleOutput output = extractorOutput.track(idGenerator.trackId, 5);
        this.output = output;
        androidx.media3.common.h.a aVar = new androidx.media3.common.h.a();
        idGenerator.checkInitialized();
        aVar.a = idGenerator.formatId;
        aVar.k = "application/id3";
        output.format(new androidx.media3.common.h(aVar));
    }

    @Override
    public final void seek() {
        this.writingTag = false;
        this.sampleTimeUs = -9223372036854775807L;
    }
}
