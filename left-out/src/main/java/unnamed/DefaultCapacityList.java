/*
 * A StringUtils3 that always passes 2 to its superclass constructor and adds nothing else.
 */
package unnamed;

public final class DefaultCapacityList extends StringUtils3 {
    public DefaultCapacityList() {
        super(2);
    }
}
