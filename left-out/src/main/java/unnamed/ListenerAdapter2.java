/*
 * Adapts one target object to three listener interfaces. Each method casts target to a different
 * type and forwards its argument, so an instance works only through the interface whose cast
 * matches its target.
 */
package unnamed;

import java.util.Map;

public final class ListenerAdapter2 implements com.mbridge.msdk.config.component.info.provider.listener.a, com.zmaticoo.sdk.video.exo.util.m, com.zmaticoo.sdk.base.common.w1 {
    public final Object target;

    public ListenerAdapter2(Object target) {
        this.target = target;
    }

    @Override
    public void a(Object value) {
        com.zmaticoo.sdk.video.exo.b0.e((com.zmaticoo.sdk.video.exo.t1) this.target, (com.zmaticoo.sdk.video.exo.x1) value);
    }

    @Override
    public void a(Map map) {
        com.mbridge.msdk.config.component.info.provider.a.a((com.mbridge.msdk.config.component.info.provider.a) this.target, map);
    }

    @Override
    public boolean a(String value) {
        return ((com.zmaticoo.sdk.base.common.t1) this.target).c(value);
    }
}
