package unnamed;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that picks its action by opcode. target must have the type that branch
 * casts it to, or invoke throws ClassCastException.
 */
public final class DispatchFunction2 implements Function0<Object> {
    public final int opcode;
    public final Object target;

    public DispatchFunction2(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int opcode = this.opcode;
        Object target = this.target;
        switch (opcode) {
            case 0:
                final BaseFragment fragment = (BaseFragment) target;

                final ItemListAdapter adapter = fragment.adapter;
                // A null adapter counts as having content, so the empty state shows only when a
                // known adapter has zero items.
                if (adapter != null && adapter.getItemCount() == 0) {
                    fragment.showEmptyState();
                } else {
                    fragment.showContent();
                }

                return Unit.INSTANCE;

            case 1:
                final BigFilesFragment fragment3 = (BigFilesFragment) target;
                Analytics.AnalyticsHolder.getInstance().logEvent("fake_bigfiles_result_btn_grant");
                new FunctionStarter(FunctionConfig.BIG_FILES, fragment3.getMainActivity(), null, false, null, 92).start();
                return Unit.INSTANCE;
            case 2:
                // The fragment is held weakly. If it has already been collected, nothing starts
                // and the unit value is still returned.
                HomeFragment homeFragment = (HomeFragment)((WeakReference)target).get();
                if (homeFragment != null) {
                    new FunctionStarter(FunctionConfig.DUPLICATE_PHOTOS, homeFragment.getMainActivity(), "dphotos", false, null, 120).start();
                }
                return Unit.INSTANCE;
            case 3:
                JunkFragment junkFragment = (JunkFragment)target;
                junkFragment.setupBackHandler();
                return Unit.INSTANCE;
            case 4:
                final MemoryAnalysisFragment fragment2 = (MemoryAnalysisFragment) target;
                fragment2.setProgressVisible(false);
                // Progress is hidden first. This branch then returns the result of gf0.d instead
                // of the shared unit value.
                return gf0.d(
                        fh0.a(fragment2),
                        null,
                        null,
                        new MemoryAnalysisTask(fragment2, null),
                        3
                );
            case 5:
                final PayWallFragment payWallFragment = (PayWallFragment) this.target;
                payWallFragment.getViewModel().restorePurchases(payWallFragment.requireActivity());
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
