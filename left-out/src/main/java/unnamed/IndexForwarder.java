/*
 * Unboxes an Integer argument and opens that contact index on the owning fragment; a null argument
 * throws NullPointerException.
 */
package unnamed;

public final class IndexForwarder implements Function1 {
    public final DuplicateContactsFragment owner;

    public IndexForwarder(DuplicateContactsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        int index = (Integer) input;
        this.owner.openContact(index);
        return Unit.INSTANCE;
    }
}
