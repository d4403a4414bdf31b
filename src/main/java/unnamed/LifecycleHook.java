/*
 * Callback interface whose onDetached does nothing by default, so implementers override it only
 * when needed.
 */
package unnamed;

public interface LifecycleHook {

    default void onDetached() {
    }
}
