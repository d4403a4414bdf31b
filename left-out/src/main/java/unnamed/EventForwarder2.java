/*
 * Captures an index, a position and a yads.oe target, and on each invoke passes them with the
 * argument, cast to yads.qe, to yads.si0.a.
 */
package unnamed;

public final class EventForwarder2 implements yads.r13 {
    public final yads.oe target;
    public final int index;
    public final long position;

    public EventForwarder2(int i, long j, yads.oe oeVar) {
        this.target = oeVar;
        this.index = i;
        this.position = j;
    }

    @Override
    public final void invoke(Object obj) {
        yads.si0.a(this.target, this.index, this.position, (yads.qe) obj);
    }
}
