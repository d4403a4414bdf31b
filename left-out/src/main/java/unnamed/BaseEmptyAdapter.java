/*
 * Declares a final AbstractAdapter subclass that adds no members.
 */
package unnamed;

public final class BaseEmptyAdapter extends AbstractAdapter {}
