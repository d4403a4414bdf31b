/*
 * Holds three objects and forwards them, together with each call's own arguments, to a static
 * helper, so it can serve as a listener for two ad SDK callback interfaces. Which interface is
 * used decides how the three fields are cast.
 */
package unnamed;

public final class CallbackBinder implements com.applovin.impl.w2.a, yads.r13 {
    public final Object target;
    public final Object session;
    public final Object options;

    public CallbackBinder(Object obj, Object obj2, Object obj3) {
        this.target = obj;
        this.session = obj2;
        this.options = obj3;
    }

    @Override // com.applovin.impl.w2.a
    public final void a(com.applovin.impl.n2 event, com.applovin.impl.v2 details) {
        com.applovin.impl.p.a((com.applovin.impl.p) this.target, (com.applovin.impl.sdk.l) this.session, (com.applovin.impl.n) this.options, event, details);
    }

    @Override // yads.r13
    public final void invoke(Object obj) {
        yads.si0.b((yads.oe) this.target, (yads.h62) this.session, (yads.ei0) this.options, (yads.qe) obj);
    }
}
