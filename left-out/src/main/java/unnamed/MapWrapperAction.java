/*
 * Holds a map. When asked to create a screen, it null-checks the given argument and returns a new
 * first-scan fragment that carries that map as its params.
 */
package unnamed;

import java.util.Map;

public final class MapWrapperAction implements ScreenCreator, yads.hf2 {
    public final Object params;

    public MapWrapperAction(Object params) {
        this.params = params;
    }

    @Override
    public Object create(androidx.fragment.app.f x0) {
        Map map = (Map) this.params;
        x0.getClass();
        ParamsFragment firstScanFragment = new FirstScanFragment();
        firstScanFragment.setParams(map);
        return firstScanFragment;
    }
}
