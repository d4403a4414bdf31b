/*
 * Creates a BigFilesFragment and gives it the stored map as parameters each time a fragment is
 * requested.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Map;

public final class MapBundleProvider implements FragmentCreator {
    public final Map map;

    public MapBundleProvider(Map map) {
        this.map = map;
    }

    @NonNull
    @Override
    public final Fragment instantiate(@NonNull FragmentFactory owner) {
        // Throws NullPointerException if owner is null.
        owner.getClass();
        BigFilesFragment instance = new BigFilesFragment();
        // The same Map reference is passed to every fragment this creates.
        instance.setParams(this.map);
        return instance;
    }
}
