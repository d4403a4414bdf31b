package unnamed;

import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Observer that fills the paywall text fields from a list of option groups. It skips the update
 * when the binding or view is missing and reports every outcome to analytics.
 */
public final class BindingUpdater2 implements ValueObserver {
    public final PayWallFragment fragment;

    public BindingUpdater2(PayWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void updateBindings(Object value) {
        PayWallFragment fragment = this.fragment;
        List list = (List) value;
        FragmentBinding2 binding;
        // Reading the binding can throw. The failure is tracked as "binding_getter_error" and the
        // binding is set to null, so the update falls into the skip branch below.
        try {
            binding = fragment.binding;
        } catch (Exception e) {
            ErrorLogger4.error(PayWallFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.holder.get();
            String fragmentName = PayWallFragment.class.getSimpleName();
            Pair fragmentPair = new Pair<>("fragment", fragmentName);
            String message = e.getMessage();
            String error = message == null ? "unknown" : message;
            Pair[] pairs = new Pair[4];
            pairs[0] = fragmentPair;
            pairs[1] = new Pair<>("error", error);
            String errorType = e.getClass().getSimpleName();
            pairs[2] = new Pair<>("error_type", errorType);
            String stackTrace = Log.getStackTraceString(e);
            pairs[3] = new Pair<>("stackTrace", stackTrace);
            analytics.track("binding_getter_error", MapUtils.of(pairs));
            binding = null;
        }

        boolean viewPresent;
        if (fragment.getView() != null) {
            viewPresent = true;
        } else {
            viewPresent = false;
        }

        String lifecycleState = "UNAVAILABLE";
        // Views are touched only when both the binding and the view exist. Otherwise the outer
        // else reports a skip with binding_null and view_null flags.
        if (binding != null && viewPresent) {
            AppLifecycle.LifecycleState state = null;
            // The lifecycle lookup can throw. In that case state stays null, and a null state is
            // handled like DESTROYED.
            try {
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }

            if (state != null && state != AppLifecycle.LifecycleState.DESTROYED) {
                try {
                    // An empty list sets no text and skips the inner updateTariffButtons call. The
                    // call at the end of the method still runs.
                    if (!list.isEmpty()) {
                        // First group whose first cell holds an item with text starting with "W"
                        OptionGroup groupWithW = null;
                        Iterator iterator = list.iterator();
                        // Only the first cell of each group is inspected. Groups whose cells list
                        // is null, or whose first cell comes back null, are passed over, and the
                        // labelled break stops at the first match.
                        searchW:
                        while (iterator.hasNext()) {
                            OptionGroup group = (OptionGroup) iterator.next();
                            List<Cell> cells = group.cells;
                            if (cells == null) {
                                continue;
                            }
                            Cell cell = (Cell) CollectionUtils.getOrNull(0, cells);
                            if (cell == null) {
                                continue;
                            }
                            ArrayList items = cell.content.items;
                            for (int i = 0; i < items.size(); i++) {
                                if (TextMatching.startsWith(((Item) items.get(i)).text, "W", false)) {
                                    groupWithW = group;
                                    break searchW;
                                }
                            }
                        }

                        // First group whose first cell holds an item with text starting with "Y"
                        OptionGroup groupWithY = null;
                        Iterator iterator1 = list.iterator();
                        searchY:
                        while (iterator1.hasNext()) {
                            OptionGroup group = (OptionGroup) iterator1.next();
                            List<Cell> cells = group.cells;
                            if (cells == null) {
                                continue;
                            }
                            Cell cell = (Cell) CollectionUtils.getOrNull(0, cells);
                            if (cell == null) {
                                continue;
                            }
                            ArrayList items = cell.content.items;
                            for (int i = 0; i < items.size(); i++) {
                                if (TextMatching.startsWith(((Item) items.get(i)).text, "Y", false)) {
                                    groupWithY = group;
                                    break searchY;
                                }
                            }
                        }

                        // A field is set only when its group was found, so otherwise it keeps its
                        // previous text. The W group feeds primaryText. The Y group feeds
                        // secondary and tertiary with the highest id and fourth with the lowest.
                        if (groupWithW != null) {
                            TextView primaryText = binding.primaryText;
                            fragment.getViewModel();
                            primaryText.setText(PayWallViewModel.getHighestValueId(groupWithW));
                        }

                        if (groupWithY != null) {
                            TextView secondaryText = binding.secondaryText;
                            fragment.getViewModel();
                            secondaryText.setText(PayWallViewModel.getHighestValueId(groupWithY));
                            TextView tertiaryText = binding.tertiaryText;
                            fragment.getViewModel();
                            tertiaryText.setText(PayWallViewModel.getHighestValueId(groupWithY));
                            TextView fourthText = binding.fourthText;
                            fragment.getViewModel();
                            fourthText.setText(PayWallViewModel.getLowestValueId(groupWithY));
                        }

                        // On a successful non-empty update this runs here and again at the end of
                        // the method.
                        fragment.updateTariffButtons();
                    }
                } catch (Exception e) {
                    ErrorLogger4.error(PayWallFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics analytics = Analytics.holder.get();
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
                    analytics.track("binding_block_error", MapUtils.of(pairs));
                }
            } else {
                // Reached when state is null or DESTROYED. binding_null is fixed to "false"
                // because this branch needs a non-null binding, and lifecycle_state stays
                // "UNAVAILABLE" for a null state.
                DebugLogger.debug(PayWallFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Analytics analytics = Analytics.holder.get();
                String fragmentName = PayWallFragment.class.getSimpleName();
                Pair fragmentPair = new Pair<>("fragment", fragmentName);
                Pair bindingNullPair = new Pair<>("binding_null", "false");
                String viewNull = String.valueOf(!viewPresent);
                Pair viewNullPair = new Pair<>("view_null", viewNull);
                if (state != null) {
                    String stateName = state.name();
                    if (stateName != null) {
                        lifecycleState = stateName;
                    }
                }
                analytics.track("binding_update_skipped", MapUtils.of(fragmentPair, bindingNullPair, viewNullPair, new Pair<>("lifecycle_state", lifecycleState)));
            }
        } else {
            // lifecycle_state becomes "NO_VIEW" without a view. With a view it becomes the current
            // state name, or stays "UNAVAILABLE" if the lookup throws.
            boolean bindingPresent = binding != null;
            String fragmentName = PayWallFragment.class.getSimpleName();
            WarningLogger.warning(FlagMessage.build("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), fragmentName, "BaseFragment");
            Analytics analytics = Analytics.holder.get();
            String fragmentName1 = PayWallFragment.class.getSimpleName();
            Pair fragmentPair = new Pair<>("fragment", fragmentName1);
            String bindingNull = String.valueOf(binding == null);
            Pair bindingNullPair = new Pair<>("binding_null", bindingNull);
            String viewNull = String.valueOf(!viewPresent);
            Pair viewNullPair = new Pair<>("view_null", viewNull);
            if (viewPresent) {
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                }
            } else {
                lifecycleState = "NO_VIEW";
            }
            analytics.track("binding_update_skipped", MapUtils.of(fragmentPair, bindingNullPair, viewNullPair, new Pair<>("lifecycle_state", lifecycleState)));
        }

        // Runs on every path, including skips and caught errors.
        fragment.updateTariffButtons();
    }
}
