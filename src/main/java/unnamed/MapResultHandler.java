package unnamed;

import java.util.Map;

/**
 * payload must be a Map for instantiate and a yads.fk5 for invoke. The wrong type fails the cast.
 */
public final class MapResultHandler implements FragmentCreator, yads.r13 {
    public final Object payload;

    public MapResultHandler(Object object) {
        this.payload = object;
    }

    @Override
    public Object instantiate(androidx.fragment.app.f fragmentManager) {
        Map map = (Map) this.payload;
        // This throws NullPointerException for a null fragmentManager before any fragment is
        // built.
        fragmentManager.getClass();
        SplashFragment splashFragment = new SplashFragment();
        splashFragment.setParams(map);
        return splashFragment;
    }

    @Override  // yads.r13
    public void invoke(Object object) {
        yads.ux1.a(((yads.fk5)this.payload), (yads.t34)object);
    }
}
