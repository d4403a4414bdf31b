/*
 * Holds an Android Context with a primary and a secondary ComponentSource in final fields, so the
 * three can be passed around as one value.
 */
package unnamed;

import android.content.Context;

public final class DependencyBundle {
    public final Context context;
    public final ComponentSource primary;
    public final ComponentSource secondary;

    public DependencyBundle(Context context, ComponentSource primary, ComponentSource secondary) {
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
    }
}
