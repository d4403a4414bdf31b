/*
 * Function1 callback whose kind chooses how to handle one stored target object. On the paywall
 * path, the selected product id is matched against the view model's option groups and a paid event
 * is logged with the id, the currency and the highest price of the first offer. Then either trial
 * events plus a background TrialEventTask, or an iap_success event, follow before the view model
 * navigates back. The first offer's pricing phases are read three separate times: for the maximum,
 * the minimum and the currency.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.ProductDetails;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Kind 0 reports a junk list selection to its JunkFragment. Any other kind handles the purchases
 * that the store reported for a PayWallViewModel.
 */
public final class ProductTrialHandler implements Function1<Object, Object> {
    /**
     * Kind 0 expects a JunkFragment target and a Boolean argument; any other value expects a
     * PayWallViewModel target and a List of PurchaseRecord.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments are taken with the target first and the kind second.
     */
    public ProductTrialHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((JunkFragment) target).onResult((Boolean) object);
                return Unit.INSTANCE;
            default: {
                PayWallViewModel viewModel = (PayWallViewModel) target;
                List purchases = (List) object;
                String selectedId = viewModel.getSelectedId().getValue();
                // With no selected id, nothing is logged and there is no navigation; the same
                // happens when no option group matches that id.
                if (selectedId == null) {
                    return Unit.INSTANCE;
                }
                // Linear search for the first ProductDetails whose product id equals the selected
                // id; an empty or non-matching list leaves candidate null.
                Iterator iterator = ((Iterable) viewModel.getOptionGroups().getValue()).iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!((ProductDetails) candidate).getProductId().equals(selectedId));
                ProductDetails product = (ProductDetails) candidate;
                if (product == null) {
                    return Unit.INSTANCE;
                }
                // Either onboarding paywall type logs onboard_premium_paid; any other type, null
                // included, logs premium_paid.
                String eventName = !Intrinsics.areEqual(viewModel.paywallType, "TYPE_ONBOARDING")
                        && !Intrinsics.areEqual(viewModel.paywallType, "TYPE_ONBOARDING_SPECIAL")
                        ? "premium_paid" : "onboard_premium_paid";

                // Highest price of the first offer's phases
                long maxPriceMicros = 0L;
                // Only the first offer counts, and no offers, no first offer or no phases leave
                // the maximum at 0; only a strictly higher price replaces the current pick, so
                // ties keep the earlier phase. Phases of 0, 4990000 and 2990000 micros give
                // 4990000.
                List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
                if (offers != null) {
                    ProductDetails.SubscriptionOfferDetails offer = CollectionsKt.getOrNull(offers, 0);
                    if (offer != null) {
                        Iterator phases = offer.getPricingPhases().getPricingPhaseList().iterator();
                        Object highest = null;
                        if (phases.hasNext()) {
                            highest = phases.next();
                            if (phases.hasNext()) {
                                long highestPrice = ((ProductDetails.PricingPhase) highest).getPriceAmountMicros();
                                do {
                                    Object next = phases.next();
                                    long price = ((ProductDetails.PricingPhase) next).getPriceAmountMicros();
                                    if (highestPrice < price) {
                                        highest = next;
                                        highestPrice = price;
                                    }
                                } while (phases.hasNext());
                            }
                        }
                        ProductDetails.PricingPhase highestPhase = (ProductDetails.PricingPhase) highest;
                        if (highestPhase != null) {
                            maxPriceMicros = highestPhase.getPriceAmountMicros();
                        }
                    }
                }

                // Lowest price of the first offer's phases; zero means a free trial
                long minPriceMicros = 0L;
                // Same walk with the comparison reversed, so the example above gives 0. A product
                // with no subscription offers also leaves the minimum at 0, which sends it to the
                // trial branch below whenever purchases is non-empty.
                List<ProductDetails.SubscriptionOfferDetails> offersForMin = product.getSubscriptionOfferDetails();
                if (offersForMin != null) {
                    ProductDetails.SubscriptionOfferDetails offer = CollectionsKt.getOrNull(offersForMin, 0);
                    if (offer != null) {
                        Iterator phases = offer.getPricingPhases().getPricingPhaseList().iterator();
                        Object lowest = null;
                        if (phases.hasNext()) {
                            lowest = phases.next();
                            if (phases.hasNext()) {
                                long lowestPrice = ((ProductDetails.PricingPhase) lowest).getPriceAmountMicros();
                                do {
                                    Object next = phases.next();
                                    long price = ((ProductDetails.PricingPhase) next).getPriceAmountMicros();
                                    if (lowestPrice > price) {
                                        lowestPrice = price;
                                        lowest = next;
                                    }
                                } while (phases.hasNext());
                            }
                        }
                        ProductDetails.PricingPhase lowestPhase = (ProductDetails.PricingPhase) lowest;
                        if (lowestPhase != null) {
                            minPriceMicros = lowestPhase.getPriceAmountMicros();
                        }
                    }
                }

                List<ProductDetails.SubscriptionOfferDetails> offersForCurrency = product.getSubscriptionOfferDetails();
                ProductDetails.SubscriptionOfferDetails firstOffer;
                ProductDetails.PricingPhase firstPhase;
                String currency;
                // The currency is read from the first phase of the first offer, no matter which
                // phase had the highest price; no offers or no first offer gives an empty string.
                if (offersForCurrency != null
                        && (firstOffer = CollectionsKt.getOrNull(offersForCurrency, 0)) != null
                        && (firstPhase = firstOffer.getPricingPhases().getPricingPhaseList().get(0)) != null) {
                    currency = firstPhase.getPriceCurrencyCode();
                } else {
                    currency = "";
                }

                Pair[] params = new Pair[3];
                params[0] = new Pair<>("id", product.getProductId());
                params[1] = new Pair<>("currency", currency);
                // Micros are divided by 1E06 as a double, so 4990000 is logged as "4.99" and 0 as
                // "0.0".
                params[2] = new Pair<>("amount", String.valueOf(maxPriceMicros / 1E06));
                viewModel.logEvent(eventName, MapsKt.mapOf(params));

                // The trial branch needs a zero minimum price and at least one purchase, and it
                // reports only the first PurchaseRecord.
                if (minPriceMicros == 0L && !purchases.isEmpty()) {
                    Pair[] taskParams = new Pair[3];
                    Pair[] trialParams = new Pair[3];
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(0);
                    // orderId goes through String.valueOf, so a null order id is logged as the
                    // text "null".
                    trialParams[0] = new Pair<>("orderId", String.valueOf(purchase.orderId));
                    trialParams[1] = new Pair<>("productId", product.getProductId());
                    trialParams[2] = new Pair<>("purchaseToken", purchase.purchaseToken);
                    viewModel.logEvent("iap_trial_on", MapsKt.mapOf(trialParams));
                    taskParams[0] = new Pair<>("orderId", String.valueOf(purchase.orderId));
                    taskParams[1] = new Pair<>("productId", product.getProductId());
                    taskParams[2] = new Pair<>("purchaseToken", purchase.purchaseToken);
                    // The task gets its own map with the same three pairs; it runs on the IO
                    // dispatcher in viewModelScope, so clearing the view model cancels it.
                    Map taskMap = MapsKt.mapOf(taskParams);
                    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TrialEventTask(taskMap, null));
                } else {
                    Map singletonMap = Collections.singletonMap("product", product.getProductId());
                    viewModel.logEvent("iap_success", singletonMap);
                }
                // Both branches navigate back right after logging, without waiting for the
                // launched task to finish.
                viewModel.navigateBack();
                return Unit.INSTANCE;
            }
        }
    }
}
