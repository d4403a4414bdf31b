/*
 * Observer that pushes a new list of ProductDetails onto the paywall's price labels. It first gets
 * the fragment's binding and checks that a view exists and that its view lifecycle is not
 * destroyed. It then takes the first product matched by a W billing-period prefix and the first
 * matched by a Y prefix, and writes PayWallViewModel values for them into the labels. Each skip or
 * failure writes a Log line and a named analytics event. updateTariffButtons is called at the end,
 * whichever path ran.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.ProductDetails;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class BindingUpdater2 implements Observer<Object> {
    public final PayWallFragment fragment;

    public BindingUpdater2(PayWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        PayWallFragment fragment = this.fragment;
        // The list is cast unchecked; its elements are cast inside the loops, so a wrong element
        // type surfaces there and is caught as binding_block_error.
        List list = (List) value;
        FragmentBinding2 binding;
        try {
            // getBinding may throw; the catch logs it and continues with a null binding, so the
            // outer else below reports the skip.
            binding = fragment.getBinding();
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in " + PayWallFragment.class.getSimpleName(), e);
            Analytics analytics = Analytics.Companion.getInstance();
            String fragmentName = PayWallFragment.class.getSimpleName();
            Pair fragmentPair = new Pair<>("fragment", fragmentName);
            String message = e.getMessage();
            // An exception with no message is reported as "unknown".
            String error = message == null ? "unknown" : message;
            // The four fields are fragment, error, error_type and stackTrace, in this order;
            // binding_block_error uses the same layout.
            Pair[] pairs = new Pair[4];
            pairs[0] = fragmentPair;
            pairs[1] = new Pair<>("error", error);
            String errorType = e.getClass().getSimpleName();
            pairs[2] = new Pair<>("error_type", errorType);
            String stackTrace = Log.getStackTraceString(e);
            pairs[3] = new Pair<>("stackTrace", stackTrace);
            analytics.logEvent("binding_getter_error", MapsKt.mapOf(pairs));
            binding = null;
        }

        // Both the binding and a view are required before any label is touched.
        boolean viewPresent;
        if (fragment.getView() != null) {
            viewPresent = true;
        } else {
            viewPresent = false;
        }

        // Fallback for the lifecycle_state field when no state name is read; later branches may
        // replace it with the state name or NO_VIEW.
        String lifecycleState = "UNAVAILABLE";
        if (binding != null && viewPresent) {
            Lifecycle.State state = null;
            try {
                // The lifecycle read can throw; state then stays null and is handled like
                // DESTROYED.
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }

            // Labels are written only while the view lifecycle is in INITIALIZED, CREATED, STARTED
            // or RESUMED.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // An empty list writes nothing and skips this inner updateTariffButtons call;
                    // the call at the end still runs.
                    if (!list.isEmpty()) {
                        // First group whose first cell holds an item with text starting with "W"
                        ProductDetails groupWithW = null;
                        Iterator iterator = list.iterator();
                        searchW:
                        while (iterator.hasNext()) {
                            ProductDetails group = (ProductDetails) iterator.next();
                            List<ProductDetails.SubscriptionOfferDetails> cells = group.getSubscriptionOfferDetails();
                            // A product with no offer list, or an empty one (getOrNull returns
                            // null), is skipped.
                            if (cells == null) {
                                continue;
                            }
                            ProductDetails.SubscriptionOfferDetails cell = CollectionsKt.getOrNull(cells, 0);
                            if (cell == null) {
                                continue;
                            }
                            // Only the first offer's phases are searched. A match in any of them
                            // picks this product, and the labeled break ends the scan, so the
                            // earliest product in list order wins.
                            List<ProductDetails.PricingPhase> items = cell.getPricingPhases().getPricingPhaseList();
                            for (int i = 0; i < items.size(); i++) {
                                // The prefix test is case-sensitive because ignoreCase is false.
                                if (StringsKt.startsWith(items.get(i).getBillingPeriod(), "W", false)) {
                                    groupWithW = group;
                                    break searchW;
                                }
                            }
                        }

                        // First group whose first cell holds an item with text starting with "Y"
                        ProductDetails groupWithY = null;
                        Iterator iterator1 = list.iterator();
                        searchY:
                        while (iterator1.hasNext()) {
                            ProductDetails group = (ProductDetails) iterator1.next();
                            List<ProductDetails.SubscriptionOfferDetails> cells = group.getSubscriptionOfferDetails();
                            if (cells == null) {
                                continue;
                            }
                            ProductDetails.SubscriptionOfferDetails cell = CollectionsKt.getOrNull(cells, 0);
                            if (cell == null) {
                                continue;
                            }
                            List<ProductDetails.PricingPhase> items = cell.getPricingPhases().getPricingPhaseList();
                            for (int i = 0; i < items.size(); i++) {
                                if (StringsKt.startsWith(items.get(i).getBillingPeriod(), "Y", false)) {
                                    groupWithY = group;
                                    break searchY;
                                }
                            }
                        }

                        // Each product's labels are written only when it was found, so with no W
                        // product weeklyPrice keeps its previous text.
                        if (groupWithW != null) {
                            TextView primaryText = binding.weeklyPrice;
                            fragment.getViewModel();
                            primaryText.setText(PayWallViewModel.getHighestValueId(groupWithW));
                        }

                        if (groupWithY != null) {
                            // yearlyPrice and standardYearlyPrice receive the highest value id of
                            // the Y product, and discountYearlyPrice its lowest.
                            TextView secondaryText = binding.yearlyPrice;
                            fragment.getViewModel();
                            secondaryText.setText(PayWallViewModel.getHighestValueId(groupWithY));
                            TextView tertiaryText = binding.standardYearlyPrice;
                            fragment.getViewModel();
                            tertiaryText.setText(PayWallViewModel.getHighestValueId(groupWithY));
                            TextView fourthText = binding.discountYearlyPrice;
                            fragment.getViewModel();
                            fourthText.setText(PayWallViewModel.getLowestValueId(groupWithY));
                        }

                        // On this path the buttons are updated here and again at the end of
                        // onChanged, twice in total.
                        fragment.updateTariffButtons();
                    }
                } catch (Exception e) {
                    Log.e("BaseFragment", "withBinding ERROR in " + PayWallFragment.class.getSimpleName(), e);
                    Analytics analytics = Analytics.Companion.getInstance();
                    String fragmentName = PayWallFragment.class.getSimpleName();
                    Pair fragmentPair = new Pair<>("fragment", fragmentName);
                    String message = e.getMessage();
                    String error = message != null ? message : "unknown";
                    Pair[] pairs = new Pair[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new Pair<>("error", error);
                    String errorType = e.getClass().getSimpleName();
                    pairs[2] = new Pair<>("error_type", errorType);
                    String stackTrace = Log.getStackTraceString(e);
                    pairs[3] = new Pair<>("stackTrace", stackTrace);
                    analytics.logEvent("binding_block_error", MapsKt.mapOf(pairs));
                }
            } else {
                // Reached when the state is DESTROYED or could not be read; both binding_null and
                // view_null are "false" here, since both were present.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + PayWallFragment.class.getSimpleName());
                Analytics analytics = Analytics.Companion.getInstance();
                String fragmentName = PayWallFragment.class.getSimpleName();
                Pair fragmentPair = new Pair<>("fragment", fragmentName);
                Pair bindingNullPair = new Pair<>("binding_null", "false");
                String viewNull = String.valueOf(!viewPresent);
                Pair viewNullPair = new Pair<>("view_null", viewNull);
                // lifecycle_state stays UNAVAILABLE when no state was read; otherwise it is the
                // enum name, such as DESTROYED.
                if (state != null) {
                    String stateName = state.name();
                    if (stateName != null) {
                        lifecycleState = stateName;
                    }
                }
                analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair<>("lifecycle_state", lifecycleState)));
            }
        } else {
            // Here the binding is null, the view is absent, or both. For example, a binding with
            // no view logs binding=true, viewPresent=false and view_null "true".
            boolean bindingPresent = binding != null;
            String fragmentName = PayWallFragment.class.getSimpleName();
            Log.w("BaseFragment", "withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in " + fragmentName);
            Analytics analytics = Analytics.Companion.getInstance();
            String fragmentName1 = PayWallFragment.class.getSimpleName();
            Pair fragmentPair = new Pair<>("fragment", fragmentName1);
            String bindingNull = String.valueOf(binding == null);
            Pair bindingNullPair = new Pair<>("binding_null", bindingNull);
            String viewNull = String.valueOf(!viewPresent);
            Pair viewNullPair = new Pair<>("view_null", viewNull);
            // Without a view the state is reported as NO_VIEW; with a view, a failed read leaves
            // UNAVAILABLE.
            if (viewPresent) {
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                }
            } else {
                lifecycleState = "NO_VIEW";
            }
            analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair<>("lifecycle_state", lifecycleState)));
        }

        // Runs after every branch above, so the buttons are refreshed even when the labels were
        // skipped.
        fragment.updateTariffButtons();
    }
}
