/*
 * Bundles nine zero-argument actions into one Supplier, chosen by the id given at construction,
 * with the target cast to the type that id expects. Id 0 logs an offer click and sends an offer
 * navigation event through a home screen's view model. Id 1 reads a held value, and id 2 marks
 * partner recommendations as available. The remaining ids forward to helpers and return their
 * result.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import yads.g25;

public final class SwitchedZeroArgFunction implements Supplier {
    public final int id;
    public final Object target;

    public SwitchedZeroArgFunction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                HomeFragment fragment = (HomeFragment) target;
                Analytics.Companion.getInstance().logEvent("informer_offer_click");
                HomeViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    // The click event above has already been logged by this point, so an unset
                    // view model still leaves an analytics record but sends no navigation event.
                    Intrinsics.throwUninitialized("viewModel");
                    throw null;
                }
                OfferDestination destination = new OfferDestination();
                NavigationEvent event = new NavigationEvent(destination, true);
                viewModel.events.send(event);
                return Unit.INSTANCE;
            }
            case 1:
                return ((ValueHolder) target).value;
            case 2:
                ((JunkFragment) target).getComputePartnerRecommendations().setAvailable("x");
                return Unit.INSTANCE;
            case 3:
                return ServiceProvider.Q2((ServicesRegistry) target);
            case 4:
                return yads.d8.a((yads.d8) target);
            case 5:
                return g25.a((Supplier) target);
            case 6:
                return yads.qn2.a((yads.qn2) target);
            case 7:
                return yads.tp0.c0((yads.tp0) target);
            // Any id outside 0 to 7, including negative ones, lands here.
            default:
                return yads.zm2.c((yads.zm2) target);
        }
    }
}
