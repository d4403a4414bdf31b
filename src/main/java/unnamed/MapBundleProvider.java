package unnamed;

import java.util.Map;

public final class MapBundleProvider implements z91 {
    public final Map map;

    public MapBundleProvider(Map map) {
        this.map = map;
    }

    @Override
    public final Object b(androidx.fragment.app.f owner) {
        owner.getClass();
        BigFilesFragment instance = new BigFilesFragment();
        instance.setParams(this.map);
        return instance;
    }
}
