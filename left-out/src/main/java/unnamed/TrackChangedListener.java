/*
 * Holds a reason code and two position objects, and calls method u on each listener passed to
 * invoke with them in the order reason, before, after.
 */
package unnamed;

public final class TrackChangedListener implements Player2.Listener {
    public final int reason;
    public final com.google.android.exoplayer2.v.d before;
    public final com.google.android.exoplayer2.v.d after;

    public TrackChangedListener(int reason, com.google.android.exoplayer2.v.d before, com.google.android.exoplayer2.v.d after) {
        this.reason = reason;
        this.before = before;
        this.after = after;
    }

    @Override
    public final void invoke(Object object) {
        // Any argument that is not this listener type throws ClassCastException.
        com.google.android.exoplayer2.v.c e = (com.google.android.exoplayer2.v.c)object;
        e.u(this.reason, this.before, this.after);
    }
}
