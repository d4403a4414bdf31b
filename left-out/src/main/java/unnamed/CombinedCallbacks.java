/*
 * Joins Listenable and Content into one type and adds no members of its own.
 */
package unnamed;

public interface CombinedCallbacks extends Listenable, Content {}
