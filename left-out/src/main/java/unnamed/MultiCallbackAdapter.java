/*
 * Adapter that holds one target object and serves several callback interfaces. Each method casts
 * target to its own type, so an instance works only through the interface matching the target it
 * was built with.
 */
package unnamed;

import androidx.media3.common.Player;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonIOException;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class MultiCallbackAdapter implements InstanceFactory, ListenerList.Event, OnSuccessListener, com.zmaticoo.sdk.base.common.executor.n
{
    public final Object target;

    public MultiCallbackAdapter(final Object target) {
        this.target = target;
    }

    @Override
    public void accept(final Object o) {
        ((com.zmaticoo.sdk.base.common.mraid.u0) this.target).a((Serializable) o);
    }

    /**
     * Builds an empty EnumSet from a parameterized type, e.g. EnumSet<TimeUnit> gives
     * EnumSet.noneOf(TimeUnit.class); a raw type or a non-class first argument such as a wildcard
     * raises JsonIOException.
     */
    @Override
    public Object construct() {
        final Type enumSetType = (Type)this.target;
        if (!(enumSetType instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + enumSetType);
        }
        final Type type = ((ParameterizedType) enumSetType).getActualTypeArguments()[0];

        if (type instanceof Class) {
            return EnumSet.noneOf((Class)type);
        }
        throw new JsonIOException("Invalid EnumSet type: " + enumSetType);
    }

    /**
     * Pushes the outer player's current media metadata to the given listener.
     */
    @Override
    public void invoke(final Object o) {
        ((Player.Listener)o).onMediaMetadataChanged(((PlayerCore.InternalListener)this.target).this$0.mediaMetadata);
    }

    @Override
    public void onSuccess(final Object o) {
        com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c)this.target, (AppSetIdInfo)o);
    }
}
