package unnamed;

public final class ReleasableHolder implements yads.b2 {

    public final yads.a04 session;

    public ReleasableHolder(yads.a04 session) {
        this.session = session;
    }

    public final void a() {
        // Each call passes the stored session to the static yads.a04.b.
        yads.a04.b(this.session);
    }
}
