/*
 * Dispatches on the kind code given at construction: invoke() casts the stored target to the type
 * that code expects and runs one action. Kinds 0 and 3 return a computed value. Kind 1 records a
 * delete-selected analytics event and starts the cleaning flow. Kind 2 emits onto an event stream,
 * and any other kind forwards to a trusted-screen click handler. If a kind is paired with the
 * wrong target type, invoke() throws ClassCastException.
 */
package unnamed;

import com.zenbevex.superapp.R$raw;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedFragment;
import com.ironsource.Bc;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KType;

public final class ActionInvoker3 implements Supplier {

    public final int kind;
    public final Object target;

    public ActionInvoker3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return Bc.c((Bc) target);
            case 1:
                DangerousAppsFragment fragment = (DangerousAppsFragment) target;
                Analytics analytics = Analytics.holder.get();
                DangerousAppsViewModel viewModel = fragment.viewModel;
                // A missing view model goes to wn3.h and then throw null, so the event is never
                // sent without one.
                if (viewModel == null) {
                    wn3.h("viewModel");
                    throw null;
                }
                AppCategory category = viewModel.selectedCategory;
                // With no selected category the map value is the string "null", because
                // String.valueOf turns a null reference into that text.
                Map map = Collections.singletonMap("category", String.valueOf(category != null ? category.label : null));
                analytics.track("dapps_category_btn_delete_selected", map);
                // The tracking call comes before the flow starts, so the event is recorded even if
                // starting the flow fails.
                DangerousAppsFragment.startCleanFlow$default(fragment, R$raw.security_clean, null, 6);
                return xl7.a;
            case 2:
                xl7 unit = xl7.a;
                ((EventHolder) target).events.emit(unit);
                return unit;
            case 3:
                // The target must be a non-empty list whose first element is a KType; an empty
                // list throws IndexOutOfBoundsException.
                return ((KType) ((List) target).get(0)).getClassifier();
            default:
                ((TrustedFragment) target).onActionClick();
                return xl7.a;
        }
    }
}
