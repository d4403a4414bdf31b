/*
 * Single-method callback whose onComplete takes no arguments and returns nothing.
 */
package unnamed;

public interface ActionCallback<S> {
    void onComplete();
}
