package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProductTrialHandler implements Function1 {
    public final int kind;
    public final Object target;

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
                String selectedId = viewModel.selectedProductId.getValue();
                if (selectedId == null) {
                    return Unit.INSTANCE;
                }
                Iterator iterator = ((Iterable) viewModel.productsState.value).iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!((ProductInfo) candidate).id.equals(selectedId));
                ProductInfo product = (ProductInfo) candidate;
                if (product == null) {
                    return Unit.INSTANCE;
                }
                String eventName = !Intrinsics.areEqual(viewModel.paywallType, "TYPE_ONBOARDING")
                        && !Intrinsics.areEqual(viewModel.paywallType, "TYPE_ONBOARDING_SPECIAL")
                        ? "premium_paid" : "onboard_premium_paid";

                // Highest price of the first offer's phases
                long maxPriceMicros = 0L;
                List<Cell> offers = product.offers;
                if (offers != null) {
                    Cell offer = (Cell) CollectionUtils.getOrNull(0, offers);
                    if (offer != null) {
                        Iterator phases = offer.pricing.phases.iterator();
                        Object highest = null;
                        if (phases.hasNext()) {
                            highest = phases.next();
                            if (phases.hasNext()) {
                                long highestPrice = ((Item) highest).priceMicros;
                                do {
                                    Object next = phases.next();
                                    long price = ((Item) next).priceMicros;
                                    if (highestPrice < price) {
                                        highest = next;
                                        highestPrice = price;
                                    }
                                } while (phases.hasNext());
                            }
                        }
                        Item highestPhase = (Item) highest;
                        if (highestPhase != null) {
                            maxPriceMicros = highestPhase.priceMicros;
                        }
                    }
                }

                // Lowest price of the first offer's phases; zero means a free trial
                long minPriceMicros = 0L;
                List<Cell> offersForMin = product.offers;
                if (offersForMin != null) {
                    Cell offer = (Cell) CollectionUtils.getOrNull(0, offersForMin);
                    if (offer != null) {
                        Iterator phases = offer.pricing.phases.iterator();
                        Object lowest = null;
                        if (phases.hasNext()) {
                            lowest = phases.next();
                            if (phases.hasNext()) {
                                long lowestPrice = ((Item) lowest).priceMicros;
                                do {
                                    Object next = phases.next();
                                    long price = ((Item) next).priceMicros;
                                    if (lowestPrice > price) {
                                        lowestPrice = price;
                                        lowest = next;
                                    }
                                } while (phases.hasNext());
                            }
                        }
                        Item lowestPhase = (Item) lowest;
                        if (lowestPhase != null) {
                            minPriceMicros = lowestPhase.priceMicros;
                        }
                    }
                }

                List<Cell> offersForCurrency = product.offers;
                Cell firstOffer;
                Item firstPhase;
                String currency;
                if (offersForCurrency != null
                        && (firstOffer = (Cell) CollectionUtils.getOrNull(0, offersForCurrency)) != null
                        && (firstPhase = (Item) firstOffer.pricing.phases.get(0)) != null) {
                    currency = firstPhase.currency;
                } else {
                    currency = "";
                }

                KeyValue[] params = new KeyValue[3];
                params[0] = new KeyValue<>("id", product.id);
                params[1] = new KeyValue<>("currency", currency);
                params[2] = new KeyValue<>("amount", String.valueOf(maxPriceMicros / 1E06));
                viewModel.logEvent(eventName, MapUtils.mapOf(params));

                if (minPriceMicros == 0L && !purchases.isEmpty()) {
                    KeyValue[] taskParams = new KeyValue[3];
                    KeyValue[] trialParams = new KeyValue[3];
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(0);
                    trialParams[0] = new KeyValue<>("orderId", String.valueOf(purchase.orderId));
                    trialParams[1] = new KeyValue<>("productId", product.id);
                    trialParams[2] = new KeyValue<>("purchaseToken", purchase.purchaseToken);
                    viewModel.logEvent("iap_trial_on", MapUtils.mapOf(trialParams));
                    taskParams[0] = new KeyValue<>("orderId", String.valueOf(purchase.orderId));
                    taskParams[1] = new KeyValue<>("productId", product.id);
                    taskParams[2] = new KeyValue<>("purchaseToken", purchase.purchaseToken);
                    Map taskMap = MapUtils.mapOf(taskParams);
                    TaskScope scope = ScopeProvider.scopeOf(viewModel);
                    TaskDispatcher dispatcher = TaskDispatchers.defaultDispatcher;
                    TaskLauncher.launch(scope, DispatcherContexts.io, null, new TrialEventTask(taskMap, null), 2);
                } else {
                    Map singletonMap = Collections.singletonMap("product", product.id);
                    viewModel.logEvent("iap_success", singletonMap);
                }
                viewModel.events.send(PayWallViewModel.PayWallEvent.ClosePayWall.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
