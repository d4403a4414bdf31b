/*
 * Tracks a polling state for an AudioTrack's timestamp and the interval to wait between polls,
 * reusing one AudioTimestamp per track. The constructor picks the starting state: when
 * Build2.sdkInt is 19 or higher it wraps the track and enters state 0 through initialize();
 * otherwise it keeps no wrapper and stays in state 3. setState assigns the interval that goes with
 * each state.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import androidx.annotation.Nullable;

public final class AudioTimestampPoller {
    public int state;
    public long lastUpdateTimeUs;
    public long intervalUs;
    public long lastSamplePosition;
    public long lastTimestampPosition;
    @Nullable
    public final AudioTrackTimestamp timestamp;

    public static final class AudioTrackTimestamp {
        public long framePosition;
        public long lastFramePosition;
        public long sampleTimeUs;
        public final AudioTrack audioTrack;
        public final AudioTimestamp audioTimestamp = new AudioTimestamp();

        public AudioTrackTimestamp(AudioTrack audioTrack) {
            this.audioTrack = audioTrack;
        }
    }

    public AudioTimestampPoller(AudioTrack audioTrack) {
        if (Build2.sdkInt >= 19) {
            this.timestamp = new AudioTrackTimestamp(audioTrack);
            initialize();
        } else {
            this.timestamp = null;
            setState(3);
        }
    }

    /**
     * Does nothing when there is no wrapper, so a poller built below the version check stays in
     * state 3.
     */
    public final void initialize() {
        if (this.timestamp != null) {
            setState(0);
        }
    }

    /**
     * State 0 resets the positions (sample 0, timestamp -1) and stamps lastUpdateTimeUs with
     * System.nanoTime() / 1000. States 0 and 1 use an interval of 10000, state 4 uses 500000, and
     * states 2 and 3 use 10000000.
     */
    public final void setState(int i) {
        this.state = i;
        if (i == 0) {
            this.lastSamplePosition = 0L;
            this.lastTimestampPosition = -1L;
            this.lastUpdateTimeUs = System.nanoTime() / 1000;
            this.intervalUs = 10000L;
            return;
        }
        if (i == 1) {
            this.intervalUs = 10000L;
            return;
        }
        if (i != 2 && i != 3) {
            if (i == 4) {
                this.intervalUs = 500000L;
                return;
            } else {
                Checks.fail();
                return;
            }
        }
        this.intervalUs = 10000000L;
    }
}
