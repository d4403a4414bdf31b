/*
 * Function1 that returns one of two static helpers' results for its argument: kind 0 picks the
 * first, any other kind the second.
 */
package unnamed;

public final class BooleanPredicate implements Function1 {
    public final int kind;
	public BooleanPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
    	if(kind == 0) {
	        return yads.ar0.b(obj);
    	} else {
	        return yads.j81.d(obj);
    	}
    }
}
