/*
 * Packs five unrelated one-argument callbacks into one Function1 and picks the behavior by the
 * kind code fixed at construction, with target holding the captured object that branch needs.
 * Kinds 0 to 3 are matched explicitly and every other value, negatives included, takes the default
 * branch. Because target and the argument are cast inside invoke, their types must match the
 * chosen kind or ClassCastException is thrown at call time.
 */
package unnamed;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class CallbackDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                String str = (String) obj2;
                AppInfo appInfo = (AppInfo) obj;
                // getClass() only forces a NullPointerException for a null argument before its
                // package name is compared.
                appInfo.getClass();
                return Boolean.valueOf(Intrinsics.areEqual(appInfo.packageName, str));
            case 1:
                return ((BidSelector.Chooser) obj2).choose((Integer) obj);
            case 2:
                MemoryAnalysisFragment memoryAnalysisFragment = (MemoryAnalysisFragment) obj2;
                // Resumes the countdown only when the argument is true and the fragment is not
                // closed; a null timer skips the resume, and Unit is returned in every case.
                if (((Boolean) obj).booleanValue() && !memoryAnalysisFragment.isClosed) {
                    ResumableTimer countDownTimer = memoryAnalysisFragment.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.resume();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c freezeHandler = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c) obj2;
                ((Context) obj).getClass();
                return freezeHandler;
            default:
                return yads.vc3.a((yads.vc3) obj2, (MediatedAdRequestError) obj);
        }
    }
}
