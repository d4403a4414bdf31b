/*
 * Wraps an optional platform LogSessionId for media playback. The no-argument constructor yields
 * an instance without a session and passes its state check only below SDK 31. The LogSessionId
 * constructor wraps the id in SessionIdHolder, and the holder field is null for the no-session
 * case.
 */
package unnamed;

import android.media.metrics.LogSessionId;

import androidx.annotation.Nullable;

public final class PlaybackSessionId {

    @Nullable
    public final SessionIdHolder session;

    public static final class SessionIdHolder {
        public static final int NO_ID;

        public final LogSessionId logSessionId;

        static {
            NO_ID = 0;
            LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public SessionIdHolder(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }

    static {
        // Below SDK 31 a throwaway no-session instance is built; at 31 and above that
        // constructor's check would fail, so only the holder class is initialized.
        if (DeviceInfo.SDK_INT < 31) {
            new PlaybackSessionId();
        } else {
            // Reading NO_ID runs the holder's static initializer.
            int i = SessionIdHolder.NO_ID;
        }
    }

    /** An instance for no session. */
    public PlaybackSessionId() {
        this((SessionIdHolder) null);
        // Fails the state check on SDK 31 or above, where a LogSessionId must be supplied.
        ConditionChecks.checkState(DeviceInfo.SDK_INT < 31);
    }

    public PlaybackSessionId(LogSessionId logSessionId) {
        this(new SessionIdHolder(logSessionId));
    }

    public PlaybackSessionId(@Nullable SessionIdHolder session) {
        this.session = session;
    }
}
