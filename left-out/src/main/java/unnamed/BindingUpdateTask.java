/*
 * Runs one of four actions chosen by an integer tag, treating the stored target as the object that
 * action needs. Tag 0 handles the duplicate-contacts screen. For duplicate types 2 and 3 it
 * gathers the selected contact groups, opens the merge selector dialog and wires the selector
 * panel buttons. It does so only after confirming the binding, the view and a live view lifecycle,
 * and it logs and reports to analytics each reason it skips; types 1 and 4 show a merge request
 * instead. Tag 1 reports a screenshots grant and starts the screenshots function, and tags 2 and
 * above delegate to static helpers on the target and return their result.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BindingUpdateTask implements Supplier {
    /**
     * Selects the branch in invoke; the target must be of the type that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int tag;
    public final Object target;

    public BindingUpdateTask(Object obj, int i) {
        tag = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        int i = tag;
        Object obj = target;

        switch (i) {
            case 0: {
                final DuplicateContactsFragment fragment = (DuplicateContactsFragment) obj;
                // Duplicate types 2 and 3 share the merge-selector path and 1 and 4 share the
                // merge request; any other type does nothing before Unit is returned.
                switch (fragment.duplicateType) {
                    case 2:
                    case 3:
                        DuplicateContactsViewModel duplicateContactsViewModel = fragment.viewModel;
                        // A missing view model goes through the uninitialized-property error, and
                        // the throw after it keeps execution from ever reaching the groups access
                        // with a null model.
                        if (duplicateContactsViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Iterable allGroups = (Iterable) duplicateContactsViewModel.groups;
                        // Keeps only groups flagged selected, in their original order; for groups
                        // A (selected), B, C (selected) the result is A, C.
                        Collection filtered = new ArrayList();
                        for (Object group : allGroups) {
                            if (((ContactsListModel) group).selected)
                                filtered.add(group);
                        }

                        List selectedGroups = (List) filtered;
                        // Shared between the primary selector binding and the step action below,
                        // so both read and advance the same position within selectedGroups.
                        ProgressState progressState = new ProgressState();

                        // Captured once here, so the step action gets the selection count as it
                        // stood when the buttons were wired.
                        int alreadyCleared = selectedGroups.size();

                        // With nothing selected, no dialog is opened and no button is wired, and
                        // Unit is still returned.
                        if (!selectedGroups.isEmpty()) {
                            MainActivity mainActivity = fragment.getMainActivity();
                            // The dialog is opened only when the activity is present, but the
                            // binding work below runs either way.
                            if (mainActivity != null)
                                mainActivity.navigate(150L, R.id.content, R.id.mergeSelectorDialog, 50L, true);

                            DuplicateContactsBinding binding = null;

                            // A failing binding getter is logged and reported, and binding stays
                            // null, so the check below takes the skip path.
                            try {
                                binding = fragment.binding;
                            } catch (Exception e) {
                                ErrorLogger4.log(DuplicateContactsFragment.class, "withBinding getter failed in ", "BaseFragment", e);

                                AnalyticsHolder.Companion.getInstance().logEventWithParams(
                                        "binding_getter_error",
                                        MapUtils.mapOf(
                                                new Pair2("fragment", DuplicateContactsFragment.class.getSimpleName()),
                                                new Pair2("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                                new Pair2("error_type", e.getClass().getSimpleName()),
                                                new Pair2("stackTrace", Log.getStackTraceString(e))
                                        )
                                );
                            }

                            boolean isViewAlive = fragment.getView() != null;
                            // Skips when the binding or the view is missing; the warning and the
                            // analytics event carry both flags so the two causes can be told
                            // apart.
                            if (binding == null || !isViewAlive) {
                                WarningLogger.log(
                                        MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ",
                                                binding != null, isViewAlive),
                                        DuplicateContactsFragment.class.getSimpleName(), "BaseFragment"
                                );

                                String lifecycleState;
                                // The view lifecycle is only queried when a view exists, and any
                                // failure there keeps the value "UNAVAILABLE"; without a view the
                                // state is reported as "NO_VIEW".
                                if (isViewAlive) {
                                    lifecycleState = "UNAVAILABLE";
                                    try {
                                        lifecycleState = fragment.getViewLifecycleOwner()
                                                .getLifecycle().getCurrentState().name();
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    lifecycleState = "NO_VIEW";
                                }

                                AnalyticsHolder.Companion.getInstance().logEventWithParams(
                                        "binding_update_skipped",
                                        MapUtils.mapOf(
                                                new Pair2("fragment", DuplicateContactsFragment.class.getSimpleName()),
                                                new Pair2("binding_null", String.valueOf(binding == null)),
                                                new Pair2("view_null", String.valueOf(!isViewAlive)),
                                                new Pair2("lifecycle_state", lifecycleState)
                                        )
                                );
                            } else {
                                Lifecycle.State state = null;
                                try {
                                    state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                } catch (Exception ignored) {
                                }
                                // An unknown lifecycle state is treated like a destroyed view
                                if (state == null || state == Lifecycle.State.DESTROYED) {
                                    DebugLogger.log(
                                            DuplicateContactsFragment.class,
                                            "withBinding skipped (lifecycle destroyed) in ", "BaseFragment"
                                    );
                                    // binding_null is fixed to "false" because this branch is
                                    // reached only with a non-null binding.
                                    AnalyticsHolder.Companion.getInstance().logEventWithParams(
                                            "binding_update_skipped",
                                            MapUtils.mapOf(
                                                    new Pair2("fragment", DuplicateContactsFragment.class.getSimpleName()),
                                                    new Pair2("binding_null", "false"),
                                                    new Pair2("view_null", String.valueOf(!isViewAlive)),
                                                    new Pair2("lifecycle_state",
                                                            state != null
                                                                    ? state.name()
                                                                    : "UNAVAILABLE"
                                                    )
                                            )
                                    );
                                } else {
                                    // Wiring runs in this order: secondary listener, primary
                                    // selector state, primary listener; an exception partway
                                    // leaves the earlier steps in place and is logged and reported
                                    // instead of propagating.
                                    try {
                                        binding.selectorPanel.secondaryButton.setOnClickListener(new ClickListenerWrapper(new MultiActionSupplier(fragment, 1)));

                                        // Binds the primary selector from the selection size, the
                                        // groups and the current progress index held in the shared
                                        // progress state.
                                        DuplicateContactsFragment.bindPrimarySelector(selectedGroups.size(), binding, fragment, selectedGroups, progressState.index);

                                        // The step action holds the same progressState, the fixed
                                        // alreadyCleared count, the binding and the groups, so
                                        // each press continues from the shared position.
                                        binding.selectorPanel.primaryButton.setOnClickListener(new ClickListenerWrapper(new SelectionStepAction(progressState, alreadyCleared, binding, fragment, selectedGroups)));
                                    } catch (Exception e) {
                                        ErrorLogger4.log(DuplicateContactsFragment.class, "withBinding ERROR in ", "BaseFragment", e);

                                        AnalyticsHolder.Companion.getInstance().logEventWithParams(
                                                "binding_block_error",
                                                MapUtils.mapOf(
                                                        new Pair2("fragment", DuplicateContactsFragment.class.getSimpleName()),
                                                        new Pair2("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                                        new Pair2("error_type", e.getClass().getSimpleName()),
                                                        new Pair2("stackTrace", Log.getStackTraceString(e))
                                                )
                                        );
                                    }
                                }
                            }
                        }
                        break;
                    case 1:
                    case 4:
                        fragment.showMergeRequest(true);
                }

                return Unit.INSTANCE;
            }
            // Tag 1 needs the screenshots fragment as target; the analytics event is logged before
            // the function is started.
            case 1: {
                ScreenShotsFragment screenshotsFragment = (ScreenShotsFragment) obj;
                AnalyticsHolder.Companion.getInstance().logEvent("fake_screenshots_result_btn_grant");
                // Started right after construction with the screenshots config and the fragment's
                // main activity; the remaining arguments are passed as given.
                new FunctionStarter(
                        FunctionConfig.SCREENSHOTS,
                        screenshotsFragment.getMainActivity(),
                        null,
                        false,
                        null,
                        92
                ).start();
                return Unit.INSTANCE;
            }
            // Tag 2 returns whatever the service provider helper produces for the registry.
            case 2:
                ServicesRegistry servicesRegistry = (ServicesRegistry) obj;
                return ServiceProvider.w2(servicesRegistry);
            // Every tag other than 0, 1 and 2 lands here, so an unexpected tag casts the target as
            // yads.qy2.
            default:
                yads.qy2 scope = (yads.qy2) obj;
                return yads.qy2.u1(scope);
        }
    }
}
