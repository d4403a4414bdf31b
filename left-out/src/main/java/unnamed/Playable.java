/*
 * Read-only view of a player's position, duration and status flags, with a Listener for change,
 * end, play, prepared and progress events.
 */
package unnamed;

public interface Playable {

    /**
     * The onChange overloads differ only in their parameter types, so onChange(p, 5) reaches the
     * int form and onChange(p, 5L) reaches the long form.
     */
    interface Listener {
        void onChange(Playable playable);

        void onChange(Playable playable, int iFirst);

        void onChange(Playable playable, int iFirst, int iSecond);

        void onChange(Playable playable, int iFirst, int iSecond, int iThird);

        void onChange(Playable playable, long jFirst);

        void onChange(Playable playable, long jFirst, long jSecond);

        void onChange(Playable playable, ChangeInfo changeInfo);

        void onChange(Playable playable, boolean zFirst);

        void onEnd(Playable playable);

        void onEnd(Playable playable, int iFirst);

        void onPlay(Playable playable);

        void onPrepared(Playable playable);

        void onProgress(Playable playable);
    }

    int getDuration();

    int getPosition();

    boolean isBuffering();

    boolean isEnded();

    boolean isLoading();

    boolean isPaused();

    boolean isPlaying();

    boolean isSeekable();
}
