/*
 * Reads a stream's header packets and frame packets for OggStreamReader. readHeaders builds a
 * StreamInfo from the first packet and adds a seek table from a type-3 block. On the first packet
 * that starts with byte -1, it attaches a SeekState and ends header parsing. readGranule returns a
 * block size for packets that start with -1. SeekState serves seeks from the seek table, and reset
 * with clearHeaders drops both objects so parsing starts over.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class OggVorbisReader extends OggStreamReader {
    @Nullable
    public StreamInfo header;
    @Nullable
    public SeekState seekState;

    public static final class SeekState implements PacketSeeker {
        public StreamInfo header;
        public StreamInfo.SeekTable setupHeader;
        public long granulePosition;
        public long seekPosition;

        // Reports a pending seek once, encoded as -(position + 2).
        @Override
        public final long read(ExtractorInput extractorInput) {
            long position = this.seekPosition;
            if (position < 0) {
                return -1L;
            }
            // Example: seekPosition 1000 yields -1002; seekPosition is then set to -1, so later
            // calls return -1 until startSeek sets a new point.
            long result = -(position + 2);
            this.seekPosition = -1L;
            return result;
        }

        @Override
        public final SeekMapping createSeekMap() {
            // granulePosition leaves -1 only when readHeaders reaches the first packet starting
            // with -1, so a seek map cannot be built from header blocks alone.
            StateChecks.checkState(this.granulePosition != -1);
            return new OffsetSeekMap(this.header, this.granulePosition);
        }

        @Override
        public final void startSeek(long timeUs) {
            long[] points = this.setupHeader.points;
            // The chosen seek-table point becomes the pending position that the next read call
            // reports.
            this.seekPosition = points[LongArraySearch.floorIndex(points, timeUs, true)];
        }
    }

    @Override
    public final long readGranule(BitReader3 packet) {
        byte[] data = packet.data;
        if (data[0] == -1) {
            // Takes the upper four bits of the third byte; for example, 0x6C gives 108 >> 4 = 6.
            int blockSizeKey = (data[2] & 0xff) >> 4;
            // For keys 6 and 7, the reader moves past four bytes and one encoded value before
            // readBlockSize reads from the packet.
            if (blockSizeKey == 6 || blockSizeKey == 7) {
                packet.skipBytes(4);
                packet.readEncodedValue();
            }
            int blockSize = FrameHeaderUtils.readBlockSize(blockSizeKey, packet);
            // Rewinds the packet so that later reads of it start from the beginning.
            packet.setPosition(0);
            return blockSize;
        }
        // Packets whose first byte is not -1 report -1, meaning no block size.
        return -1L;
    }

    @Override
    public final boolean readHeaders(BitReader3 packet, long position, OggStreamReader.Setup setup) {
        byte[] data = packet.data;
        StreamInfo streamInfo = this.header;
        // Only the first packet takes this path: it becomes the StreamInfo, and returning true
        // asks for more header packets.
        if (streamInfo == null) {
            StreamInfo created = new StreamInfo(data, 17);
            this.header = created;
            setup.format = created.buildFormat(Arrays.copyOfRange(data, 9, packet.limit), null);
            return true;
        }
        byte blockType = data[0];
        // Masking with 127 ignores the top bit, so both 3 and -125 (0x83) are treated as
        // seek-table blocks.
        if ((blockType & Byte.MAX_VALUE) == 3) {
            StreamInfo.SeekTable seekTable = MetadataBlockReader.readSeekTable(packet);
            StreamInfo updated = new StreamInfo(streamInfo.minBlockSize, streamInfo.maxBlockSize, streamInfo.minFrameSize, streamInfo.maxFrameSize, streamInfo.sampleRate, streamInfo.channels, streamInfo.bitsPerSample, streamInfo.totalSamples, seekTable, streamInfo.metadata);
            this.header = updated;
            SeekState seekState = new SeekState();
            seekState.header = updated;
            seekState.setupHeader = seekTable;
            // -1 marks both values as unset until the first frame packet and the first startSeek.
            seekState.granulePosition = -1L;
            seekState.seekPosition = -1L;
            this.seekState = seekState;
            return true;
        }
        if (blockType == -1) {
            SeekState seekState2 = this.seekState;
            if (seekState2 != null) {
                seekState2.granulePosition = position;
                setup.seeker = seekState2;
            }
            // Throws NullPointerException if no format was set; returning false ends header
            // parsing.
            setup.format.getClass();
            return false;
        }
        // Any other block type is skipped and header parsing continues.
        return true;
    }

    @Override
    public final void reset(boolean clearHeaders) {
        super.reset(clearHeaders);
        if (clearHeaders) {
            // Clearing both makes the next packet be parsed as the first header again.
            this.header = null;
            this.seekState = null;
        }
    }
}
