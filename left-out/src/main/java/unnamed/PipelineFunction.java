/*
 * Function1 that passes four captured dependencies and its argument to one static helper and
 * returns the result.
 */
package unnamed;

public final class PipelineFunction implements Function1 {
    public final yads.d61 primaryDep;
    public final yads.sz1 dep1;
    public final yads.wz1 dep2;
    public final yads.sz1 dep3;
    /**
     * Parameters and fields pair out of order: dep2 goes to field dep1, dep4 to field dep2 and
     * dep3 to field dep3.
     */
    public PipelineFunction(yads.d61 dep1, yads.sz1 dep2, yads.sz1 dep3, yads.wz1 dep4) {
        this.primaryDep = dep1;
        this.dep1 = dep2;
        this.dep2 = dep4;
        this.dep3 = dep3;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument goes last, after the dependencies in field order primaryDep, dep1, dep2,
        // dep3.
        return yads.a61.a(primaryDep, dep1, dep2, dep3, obj);
    }
}
