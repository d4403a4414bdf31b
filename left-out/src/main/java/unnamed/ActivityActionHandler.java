/*
 * One Function1 type standing in for three callbacks: kind picks the branch, and first, second and
 * third hold the objects that branch captured. When invoke runs, those objects and the argument
 * are cast back to the exact types the branch expects. Kinds 0 and 1 build an action or an
 * observer from the captured values and the argument. Every other kind forwards all four values to
 * a static helper.
 */
package unnamed;

import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class ActivityActionHandler implements Function1 {
    /**
     * Any value other than 0 or 1 reaches the default branch, so a mismatched kind and target fail
     * there with a ClassCastException instead of being rejected up front.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActivityActionHandler(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0:
                TrashFragment trashFragment = (TrashFragment) first;
                Supplier supplier = (Supplier) second;
                Supplier supplier2 = (Supplier) third;
                MainActivity.Event evt = (MainActivity.Event) object;
                // getClass throws NullPointerException on a null argument, so a null event stops
                // the call before anything is built.
                evt.getClass();
                ViewModelObserver.observe(trashFragment, new ActivityEventAction(evt, supplier, supplier2));
                return Unit.INSTANCE;
            case 1:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                CountdownTimerState timerState = (CountdownTimerState) second;
                ImpressionEventStateExpansion impressionEventStateExpansion = (ImpressionEventStateExpansion) third;
                EffectScope scope = (EffectScope) object;
                scope.getClass();
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.i observer = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.i(timerState, impressionEventStateExpansion);
                // The observer is added to the owner's lifecycle before the returned object is
                // built, and that object receives the owner and this same observer instance.
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.l(lifecycleOwner, observer);
            default:
                return yads.kl3.a((Function1) first, (yads.kl3) second, (yads.wz1) third, object);
        }
    }
}
