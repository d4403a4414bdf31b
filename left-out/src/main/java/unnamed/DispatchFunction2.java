/*
 * Runs one of nine actions on a stored target, chosen by opcode: screen-state updates,
 * analytics-logged feature launches, a billing restore query and three pass-through calls. Opcodes
 * 0, 1, 2, 3 and 5 return xl7.a, while 4, 6, 7 and the default return whatever their delegate
 * returns. Every branch casts the target to a fixed type, so a target of the wrong type makes
 * invoke throw ClassCastException.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;

public final class DispatchFunction2 implements mx2 {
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
                // A null adapter counts as non-empty here, so the content is shown; only an
                // adapter with zero items shows the empty state.
                if (adapter != null && adapter.getItemCount() == 0) {
                    fragment.showEmptyState();
                } else {
                    fragment.showContent();
                }

                return xl7.a;

            case 1:
                final BigFilesFragment fragment3 = (BigFilesFragment) target;
                // The event is logged before the launch, so it is recorded even if starting the
                // function throws.
                Analytics.AnalyticsHolder.getInstance().logEvent("fake_bigfiles_result_btn_grant");
                new FunctionStarter(FunctionConfig.BIG_FILES, fragment3.getMainActivity(), null, false, null, 92).start();
                return xl7.a;
            case 2:
                // The fragment is held weakly. If it has been cleared, nothing is launched and
                // xl7.a is still returned.
                HomeFragment homeFragment = (HomeFragment)((WeakReference)target).get();
                if (homeFragment != null) {
                    new FunctionStarter(FunctionConfig.DUPLICATE_PHOTOS, homeFragment.getMainActivity(), "dphotos", false, null, 120).start();
                }
                return xl7.a;
            case 3:
                JunkFragment junkFragment = (JunkFragment)target;
                junkFragment.setupBackHandler();
                return xl7.a;
            case 4:
                final MemoryAnalysisFragment fragment2 = (MemoryAnalysisFragment) target;
                // Progress is hidden before the MemoryAnalysisTask is handed to gf0.d, and gf0.d's
                // result is returned instead of xl7.a.
                fragment2.setProgressVisible(false);
                return gf0.d(
                        fh0.a(fragment2),
                        null,
                        null,
                        new MemoryAnalysisTask(fragment2, null),
                        3
                );
            case 5:
                final PayWallFragment payWallFragment = (PayWallFragment) this.target;
                final PayWallViewModel viewModel = payWallFragment.getViewModel();
                final FragmentActivity activity = payWallFragment.requireActivity();
                activity.getClass();
                String paywallType = viewModel.paywallType;
                // For example, a paywallType for which both wn3.c checks are false yields
                // "premium_tariffs_btn_restore" when purchaseTime is 0 and
                // "premium_offer_btn_restore" when it is 5.
                final String analyticsEventName = wn3.c(paywallType, "TYPE_ONBOARDING") ? "onboard_tariffs_btn_restore" : wn3.c(paywallType, "TYPE_ONBOARDING_SPECIAL") ? "onboard_offer_btn_restore" : viewModel.purchaseTime > 0L ? "premium_offer_btn_restore" : "premium_tariffs_btn_restore";

                viewModel.logAsync(analyticsEventName, s82.c);
                final BillingManager billingManager = viewModel.state;
                billingManager.getClass();
                // The restore query runs only while the billing manager reports CONNECTED; in any
                // other state the event is still logged and nothing else happens.
                if (billingManager.connectionState == BillingManager.ConnectionState.CONNECTED) {
                    BillingClient billingClient = billingManager.billingClient;
                    if (billingClient != null) {
                        // Queries subscription purchases ("subs"), and the results arrive
                        // asynchronously in a PurchasesListener built from the activity and the
                        // billing manager.
                        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesListener(activity, billingManager));
                    } else {
                        wn3.h("billingClient");
                        throw null;
                    }

                }
                return xl7.a;
            case 6:
                return ServiceProvider.R0((ServicesRegistry) target);
            case 7:
                return yads.tp0.U((yads.tp0) target);
            default:
                return yads.vc3.b((yads.vc3) target);
        }
    }
}
