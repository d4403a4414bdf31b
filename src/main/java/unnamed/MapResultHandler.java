package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Map;

/**
 * Opens the splash screen with payload, which must be a Map; the wrong type fails the cast.
 */
public final class MapResultHandler implements FragmentCreator {
    public final Object payload;

    public MapResultHandler(Object object) {
        this.payload = object;
    }

    @Override
    public Fragment instantiate(FragmentFactory fragmentManager) {
        Map map = (Map) this.payload;
        // This throws NullPointerException for a null fragmentManager before any fragment is
        // built.
        fragmentManager.getClass();
        SplashFragment splashFragment = new SplashFragment();
        splashFragment.setParams(map);
        return splashFragment;
    }
}
