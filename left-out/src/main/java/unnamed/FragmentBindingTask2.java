/*
 * Holds one callback whose invoke branches on caseId. Case 0 writes a formatted size into a
 * BaseFragment's can-be-freed text, case 1 highlights the paywall tariff option matching a product
 * id, and all other values hand the argument to yads static methods. Cases 0 and 1 share a guard:
 * read the binding, require a non-null binding and an attached view, and require a known lifecycle
 * state that is not DESTROYED. Only then do they run the update. Each skip or failure is logged
 * and tracked in Analytics as binding_getter_error, binding_block_error or binding_update_skipped.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$drawable;
import com.zenbevex.superapp.R$string;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FragmentBindingTask2 implements ox2 {
    /**
     * Chooses the branch of invoke: 0 and 1 for the fragment updates, 2 for yads.d52, and any
     * other value, negatives included, for the yads.qm2 call.
     */
    public final int caseId;
    /**
     * Its runtime type must match caseId: BaseFragment, PayWallFragment, yads.d52 or
     * AdCallbackTarget. A mismatch throws ClassCastException out of invoke.
     */
    public final Object receiver;

    public FragmentBindingTask2(Object receiver, int caseId2) {
        this.caseId = caseId2;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type also depends on caseId: a Long for 0, a product id String for 1, an
        // Integer for 2 and a yads.pm2 otherwise.
        switch (this.caseId) {
            case 0: {
                BaseFragment baseFragment = (BaseFragment) this.receiver;
                Long size = (Long) obj;
                FragmentBinding binding;
                // If reading the binding fails, the failure is tracked as binding_getter_error
                // with the message ("unknown" when there is none), the exception type and the
                // stack trace. The binding is then treated as null, so the skip branch below runs.
                try {
                    binding = baseFragment.binding;
                } catch (Exception e) {
                    DebugLogger.log(BaseFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.holder.get();
                    String simpleName = BaseFragment.class.getSimpleName();
                    KeyValuePair fragmentEntry = new KeyValuePair("fragment", simpleName);
                    String message = e.getMessage();
                    KeyValuePair errorEntry = new KeyValuePair("error", message == null ? "unknown" : message);
                    String errorType = e.getClass().getSimpleName();
                    analytics.track("binding_getter_error", MapUtils.mapOf(fragmentEntry, errorEntry, new KeyValuePair("error_type", errorType), new KeyValuePair("stackTrace", Log.getStackTraceString(e))));
                    binding = null;
                }
                // Both a binding and an attached view are required; if either is missing, the
                // outer else branch reports the skip instead of updating.
                boolean viewPresent = baseFragment.getView() != null;
                if (binding != null && viewPresent) {
                    // Starts as null so that a lifecycle lookup that throws is treated like an
                    // unknown state and skips the update.
                    d04.b state = null;
                    try {
                        state = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception unused) {
                    }
                    // Only a non-null state other than DESTROYED lets the update run.
                    if (!(state == null || state == d04.b.DESTROYED)) {
                        try {
                            TextView textView = binding.canBeFreedText;
                            // Dereferences size so that a null Long fails here, inside the try. It
                            // is then tracked as binding_block_error rather than thrown out of
                            // invoke.
                            size.getClass();
                            // The text is the can_be_freed string, a colon and a space, then
                            // SizeFormatter's rendering of the size.
                            textView.setText(baseFragment.getString(R$string.can_be_freed) + ": " + SizeFormatter.Companion.format(size.longValue()));
                        } catch (Exception e) {
                            DebugLogger.log(BaseFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics analytics = Analytics.holder.get();
                            String simpleName = BaseFragment.class.getSimpleName();
                            KeyValuePair fragmentEntry = new KeyValuePair("fragment", simpleName);
                            String message = e.getMessage();
                            KeyValuePair errorEntry = new KeyValuePair("error", message == null ? "unknown" : message);
                            String errorType = e.getClass().getSimpleName();
                            analytics.track("binding_block_error", MapUtils.mapOf(fragmentEntry, errorEntry, new KeyValuePair("error_type", errorType), new KeyValuePair("stackTrace", Log.getStackTraceString(e))));
                        }
                    } else {
                        // Reached only with a non-null binding and a view present, so binding_null
                        // is the literal "false" and view_null also evaluates to "false".
                        WarningLogger.log(BaseFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.holder.get();
                        String simpleName = BaseFragment.class.getSimpleName();
                        KeyValuePair fragmentEntry = new KeyValuePair("fragment", simpleName);
                        KeyValuePair bindingNullEntry = new KeyValuePair("binding_null", "false");
                        KeyValuePair viewNullEntry = new KeyValuePair("view_null", String.valueOf(!viewPresent));
                        String stateName;
                        if (state == null || (stateName = state.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.track("binding_update_skipped", MapUtils.mapOf(fragmentEntry, bindingNullEntry, viewNullEntry, new KeyValuePair("lifecycle_state", stateName)));
                    }
                } else {
                    // Here the binding is null or the view is absent, and the event records which.
                    // For example, a present binding with no view gives binding_null "false",
                    // view_null "true" and lifecycle_state NO_VIEW.
                    boolean bindingPresent = binding != null;
                    String simpleName = BaseFragment.class.getSimpleName();
                    InfoLogger.log(MessageBuilder.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName, "BaseFragment");
                    Analytics analytics = Analytics.holder.get();
                    String fragmentName = BaseFragment.class.getSimpleName();
                    KeyValuePair fragmentEntry = new KeyValuePair("fragment", fragmentName);
                    KeyValuePair bindingNullEntry = new KeyValuePair("binding_null", String.valueOf(binding == null));
                    KeyValuePair viewNullEntry = new KeyValuePair("view_null", String.valueOf(!viewPresent));
                    String stateName = "UNAVAILABLE";
                    if (viewPresent) {
                        // With a view present, the current state name is reported; if that lookup
                        // throws, the UNAVAILABLE set above remains.
                        try {
                            stateName = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception unused) {
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.track("binding_update_skipped", MapUtils.mapOf(fragmentEntry, bindingNullEntry, viewNullEntry, new KeyValuePair("lifecycle_state", stateName)));
                }
                // Every path of case 0 returns VoidResult.INSTANCE, including skipped and failed
                // updates.
                return VoidResult.INSTANCE;
            }
            case 1: {
                PayWallFragment payWallFragment = (PayWallFragment) this.receiver;
                String productId = (String) obj;
                // A null product id throws here, before the guard and outside any try. The
                // exception escapes invoke, and updateTariffButtons is never reached.
                productId.getClass();
                FragmentBinding2 binding;
                try {
                    // Same guard as case 0, but the events carry PayWallFragment's simple name
                    // while the log tag stays BaseFragment.
                    binding = payWallFragment.binding;
                } catch (Exception e) {
                    DebugLogger.log(PayWallFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.holder.get();
                    String simpleName = PayWallFragment.class.getSimpleName();
                    KeyValuePair fragmentEntry = new KeyValuePair("fragment", simpleName);
                    String message = e.getMessage();
                    KeyValuePair errorEntry = new KeyValuePair("error", message == null ? "unknown" : message);
                    String errorType = e.getClass().getSimpleName();
                    analytics.track("binding_getter_error", MapUtils.mapOf(fragmentEntry, errorEntry, new KeyValuePair("error_type", errorType), new KeyValuePair("stackTrace", Log.getStackTraceString(e))));
                    binding = null;
                }
                boolean viewPresent = payWallFragment.getView() != null;
                if (binding != null && viewPresent) {
                    d04.b state = null;
                    try {
                        state = payWallFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception unused) {
                    }
                    if (!(state == null || state == d04.b.DESTROYED)) {
                        try {
                            // Runs before the option groups are read; if it throws, no option is
                            // highlighted and the exception is tracked as binding_block_error.
                            payWallFragment.refreshBindingState();
                            // A null list leaves optionGroup null, which switches both checks
                            // below to the product id fallback.
                            List list = (List) payWallFragment.getViewModel().optionGroups.getCurrent();
                            OptionGroup optionGroup = null;
                            if (list != null) {
                                Iterator it = list.iterator();
                                // Takes the first group whose productId equals the argument; later
                                // groups with the same id are ignored.
                                while (true) {
                                    if (it.hasNext()) {
                                        Object next = it.next();
                                        if (((OptionGroup) next).productId.equals(productId)) {
                                            optionGroup = (OptionGroup) next;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // Weekly option: a pricing phase with a "W" period, or the first known product id
                            boolean weeklySelected = false;
                            // Only the first offer's phases are scanned. If a group matched but
                            // has no offers, no first offer or no phases, the flag stays false and
                            // the product id list is not consulted.
                            if (optionGroup != null) {
                                List<Cell> offers = optionGroup.offers;
                                if (offers != null) {
                                    Cell cell = (Cell) CollectionUtils.elementAt(0, offers);
                                    if (cell != null) {
                                        ArrayList items = cell.phases.items;
                                        if (!items.isEmpty()) {
                                            Iterator it2 = items.iterator();
                                            while (true) {
                                                if (it2.hasNext()) {
                                                    if (ov6.w(((Item) it2.next()).period, "W", false)) {
                                                        weeklySelected = true;
                                                        break;
                                                    }
                                                } else {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Compares against the first id only; equals never matches a null
                                // element.
                                weeklySelected = productId.equals(CollectionUtils.elementAt(0, payWallFragment.getViewModel().products.getIds()));
                            }
                            // Yearly option: a pricing phase with a "Y" period, or the third known product id
                            boolean yearlySelected = false;
                            // Same rules as the weekly check. Because the fallbacks use indexes 0
                            // and 2, a product equal only to the id at index 1 sets neither flag.
                            if (optionGroup != null) {
                                List<Cell> offers = optionGroup.offers;
                                if (offers != null) {
                                    Cell cell = (Cell) CollectionUtils.elementAt(0, offers);
                                    if (cell != null) {
                                        ArrayList items = cell.phases.items;
                                        if (!items.isEmpty()) {
                                            Iterator it3 = items.iterator();
                                            while (true) {
                                                if (it3.hasNext()) {
                                                    if (ov6.w(((Item) it3.next()).period, "Y", false)) {
                                                        yearlySelected = true;
                                                        break;
                                                    }
                                                } else {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                yearlySelected = productId.equals(CollectionUtils.elementAt(2, payWallFragment.getViewModel().products.getIds()));
                            }
                            // Weekly wins when both flags are set: a first offer with both W and Y
                            // phases highlights only the weekly option. When neither flag is set,
                            // no view is changed here.
                            if (weeklySelected) {
                                binding.weeklyOption.setBackgroundResource(R$drawable.paywall_selected_option);
                                binding.weeklyCheck.setImageResource(R$drawable.premium_selected_check);
                            } else if (yearlySelected) {
                                binding.yearlyOption.setBackgroundResource(R$drawable.paywall_selected_option);
                                binding.yearlyCheck.setImageResource(R$drawable.premium_selected_check);
                            }
                        } catch (Exception e) {
                            DebugLogger.log(PayWallFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics analytics = Analytics.holder.get();
                            String simpleName = PayWallFragment.class.getSimpleName();
                            KeyValuePair fragmentEntry = new KeyValuePair("fragment", simpleName);
                            String message = e.getMessage();
                            KeyValuePair errorEntry = new KeyValuePair("error", message == null ? "unknown" : message);
                            String errorType = e.getClass().getSimpleName();
                            analytics.track("binding_block_error", MapUtils.mapOf(fragmentEntry, errorEntry, new KeyValuePair("error_type", errorType), new KeyValuePair("stackTrace", Log.getStackTraceString(e))));
                        }
                    } else {
                        WarningLogger.log(PayWallFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.holder.get();
                        String simpleName = PayWallFragment.class.getSimpleName();
                        KeyValuePair fragmentEntry = new KeyValuePair("fragment", simpleName);
                        KeyValuePair bindingNullEntry = new KeyValuePair("binding_null", "false");
                        KeyValuePair viewNullEntry = new KeyValuePair("view_null", String.valueOf(!viewPresent));
                        String stateName;
                        if (state == null || (stateName = state.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.track("binding_update_skipped", MapUtils.mapOf(fragmentEntry, bindingNullEntry, viewNullEntry, new KeyValuePair("lifecycle_state", stateName)));
                    }
                } else {
                    boolean bindingPresent = binding != null;
                    String simpleName = PayWallFragment.class.getSimpleName();
                    InfoLogger.log(MessageBuilder.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName, "BaseFragment");
                    Analytics analytics = Analytics.holder.get();
                    String fragmentName = PayWallFragment.class.getSimpleName();
                    KeyValuePair fragmentEntry = new KeyValuePair("fragment", fragmentName);
                    KeyValuePair bindingNullEntry = new KeyValuePair("binding_null", String.valueOf(binding == null));
                    KeyValuePair viewNullEntry = new KeyValuePair("view_null", String.valueOf(!viewPresent));
                    String stateName = "UNAVAILABLE";
                    if (viewPresent) {
                        try {
                            stateName = payWallFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception unused) {
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.track("binding_update_skipped", MapUtils.mapOf(fragmentEntry, bindingNullEntry, viewNullEntry, new KeyValuePair("lifecycle_state", stateName)));
                }
                // Runs after every guarded outcome, skipped or failed updates included, since
                // those paths only log and track.
                payWallFragment.updateTariffButtons();
                return VoidResult.INSTANCE;
            }
            // Unboxes the argument, so a null Integer throws NullPointerException here;
            // yads.d52.a's result is returned as is.
            case 2:
                return yads.d52.a((yads.d52) this.receiver, ((Integer) obj).intValue());
            // Any other caseId casts the receiver to AdCallbackTarget and the argument to
            // yads.pm2, then returns yads.qm2.a's result.
            default:
                return yads.qm2.a((AdCallbackTarget) this.receiver, (yads.pm2) obj);
        }
    }
}
