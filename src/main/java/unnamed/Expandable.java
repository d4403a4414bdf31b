/*
 * Interface for objects that report whether they are currently expanded.
 */
package unnamed;

public interface Expandable {
    boolean isExpanded();
}
