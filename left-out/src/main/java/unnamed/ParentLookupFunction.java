/*
 * Mode 0 returns the node's g field when it is an l14, and null otherwise, including when g is
 * null; any other mode returns u01.a of the argument.
 */
package unnamed;

import yads.u01;

public final class ParentLookupFunction implements ox2 {
    public final int mode;

    public ParentLookupFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.mode) {

            case 0: {
                l14 node = (l14) p;
                l0 parent = node.g;
                return parent instanceof l14 ? (l14) parent : null;
            }

            default:
                return u01.a(p);
        }
    }
}
