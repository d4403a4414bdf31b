/*
 * One object implementing three listener interfaces around a single captured target. Which
 * interface method is called decides how target is cast, so an instance works only through the
 * interface that matches its target's type.
 */
package unnamed;

public final class MultiListener implements Player2.Event, com.applovin.impl.sdk.d.b, com.zmaticoo.sdk.flow.components.endcard.template.a {
    public final Object target;

    public MultiListener(Object target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        // target is read as playback state, and the value a static helper computes from it is
        // passed to onIsPlayingChanged on the listener given as obj.
        PlaybackState state = (PlaybackState)target;
        ((com.google.android.exoplayer2.v.c) obj).onIsPlayingChanged(com.google.android.exoplayer2.j.O(state));
    }

    @Override
    public void a(com.applovin.impl.sdk.d.a result) {
        // Forwards the result together with the target to a static handler.
        com.applovin.impl.sdk.e.d((com.applovin.impl.sdk.e)target, result);
    }

    @Override
    public void a(float f, float f2) {
    	// Both floats are passed on unchanged with the target.
    	com.zmaticoo.sdk.flow.components.endcard.template.h.c((com.zmaticoo.sdk.flow.components.endcard.v)target, f,f2);
    }
}
