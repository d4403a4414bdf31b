/*
 * Reads subtitle PES payloads and copies them unchanged to one output track per scheme entry.
 * startPes starts a sample when bit value 4 is set in its flags. consume checks two header bytes
 * and then appends the rest of each payload to every output. packetFinished writes sample metadata
 * with the pending time and the byte count. createTracks must run first to fill the outputs array,
 * and seek drops the active sample and the pending time.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleReader implements ElementaryStreamReader {
    public final List<PayloadReader.SchemeData> trackInfos;
    public final TrackOutput[] outputs;
    /**
     * True from an accepted startPes until packetFinished, seek or a wrong header byte; while it
     * is false, consume and packetFinished do nothing.
     */
    public boolean active;
    /**
     * Header bytes still to check: 2 means the 32 byte comes next, 1 means the 0 byte, and 0 means
     * payload.
     */
    public int headerBytesLeft;
    public int sampleBytes;
    /**
     * Presentation time of the current sample. Long.MIN_VALUE + 1 means none, and then
     * packetFinished writes no metadata.
     */
    public long pendingTimeUs;

    public DvbSubtitleReader(List<PayloadReader.SchemeData> trackInfos) {
        this.trackInfos = trackInfos;
        outputs = new TrackOutput[trackInfos.size()];
        pendingTimeUs = -9223372036854775807L;
    }

    @Override
    public final void startPes(int docPart, long timeUs) {
        // A packet without bit value 4 leaves the state untouched, so its payload is appended only
        // if a sample is already active.
        if ((docPart & 4)  == 0) {
            return;
        }
        this.active = true;
        // An unset time keeps the previous pending time instead of clearing it.
        if (timeUs != -9223372036854775807L) {
            pendingTimeUs = timeUs;
        }

        this.sampleBytes = 0;
        this.headerBytesLeft = 2;
    }

    @Override
    public final void consume(BitReader3 payload) {
        if (!this.active) {
            return;
        }
        boolean headerValid;
        boolean proceed;
        // The header check can span calls: on an empty payload headerBytesLeft is unchanged, so
        // the same byte is checked on the next consume.
        if (this.headerBytesLeft == 2) {
            if (payload.bytesLeft() == 0) {
                headerValid = false;
            } else {
                // A wrong byte deactivates the sample, but headerBytesLeft still drops by one
                // before the method returns.
                if (payload.readUnsignedByte() != 32) {
                    this.active = false;
                }

                --this.headerBytesLeft;
                headerValid = this.active;
            }

            if (!headerValid) {
                return;
            }
        }

        if (this.headerBytesLeft == 1) {
            if (payload.bytesLeft() == 0) {
                headerValid = false;
            } else {
                if (payload.readUnsignedByte() != 0) {
                    this.active = false;
                }

                --this.headerBytesLeft;
                headerValid = this.active;
            }

            proceed = headerValid;
        } else {
            proceed = true;
        }

        if (proceed) {
            // Every output reads the same bytes, so the position is rewound before each append.
            // With two outputs and 10 bytes left, both get 10 bytes and sampleBytes grows by 10.
            int startPosition = payload.position;
            int bytesAvailable = payload.bytesLeft();
            TrackOutput[] trackOutputs = this.outputs;
            int count = trackOutputs.length;

            for (int index = 0; index < count; ++index) {
                TrackOutput output = trackOutputs[index];
                payload.setPosition(startPosition);
                output.appendData(bytesAvailable, payload);
            }

            this.sampleBytes += bytesAvailable;
        }

    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, PayloadReader.TrackIdGenerator idGenerator) {
        // Each scheme entry gets a newly generated id and a track of type 3. Its format is set
        // from that id, the MIME type application/dvbsubs, a one-item list of the entry's data and
        // the entry's scheme type. Outputs are filled in trackInfos order.
        for (int cnt = 0; cnt < outputs.length; ++cnt) {
            PayloadReader.SchemeData info = trackInfos.get(cnt);
            idGenerator.generateNewId2();
            idGenerator.checkIdGenerated();
            TrackOutput output = extractorOutput.track(idGenerator.currentId, 3);
            com.google.android.exoplayer2.m.a formatBuilder = new com.google.android.exoplayer2.m.a();
            idGenerator.checkIdGenerated();
            formatBuilder.a = idGenerator.id;
            formatBuilder.k = "application/dvbsubs";
            formatBuilder.m = Collections.singletonList(info.data);
            formatBuilder.c = info.schemeType;
            output.setFormat(new com.google.android.exoplayer2.m(formatBuilder));
            outputs[cnt] = output;
        }

    }

    @Override
    public final void packetFinished() {
        // Metadata is written only for an active sample with a known time: each output gets flags
        // value 1, size sampleBytes and offset 0. The sample is deactivated either way.
        if (active) {
            if (pendingTimeUs != -9223372036854775807L) {
                TrackOutput[] trackOutputs = outputs;
                int count = trackOutputs.length;

                for (int index = 0; index < count; ++index) {
                    TrackOutput output = trackOutputs[index];
                    output.appendSampleMetadata(pendingTimeUs, 1, sampleBytes, 0, null);
                }
            }

            active = false;
        }
    }

    @Override
    public final void seek() {
        // Drops any partial sample and the pending time, so no stale timestamp is applied after
        // the seek.
        active = false;
        pendingTimeUs = -9223372036854775807L;
    }

}
