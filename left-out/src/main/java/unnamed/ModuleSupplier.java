/*
 * Supplier that returns what one of five static helpers builds from the captured target, picked by
 * kind; every value above 3 takes the last one.
 */
package unnamed;

public final class ModuleSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public ModuleSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // target must be of the type that kind's branch casts to, or invoke fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                return yads.qy2.A((yads.qy2) target);
            case 1:
                return yads.rn2.a((yads.rn2) this.target);
            case 2:
                return yads.tp0.o((yads.tp0)target);
        	  case 3:
	            	return yads.vn2.d((yads.vn2)target);
    		  default:
    	            return yads.xn2.k((yads.xn2)target);
        }
    }
}
