/*
 * Runs one of four deferred actions chosen by kind, with data holding the fragment or object it
 * acts on. Kind 0 drives the duplicate-photos continue step: it may auto-select photos, may stop
 * at a limit dialog, and otherwise gathers the selected photo ids and posts them to the main
 * activity. Kind 1 starts a quick scan when the screen is bound and idle. Kinds 2 and above return
 * the result of a static call.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.R$string;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.app.App;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTask implements Supplier {
    public final int kind;
    public final Object data;

    public MultiTask(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object data = this.data;
        switch(kind) {
            case 0: {
                DuplicatePhotosFragment fragment = (DuplicatePhotosFragment)data;
                DuplicatePhotosViewModel viewModel = fragment.viewModel;
                // Every read of the view model in this branch throws when it is unset, so the
                // fragment's view model has to be initialized before this action runs.
                if(viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Integer selected = (Integer)viewModel.selectedCount.getValue();
                // Auto-selection happens only when nothing is selected; a null count skips it as
                // well.
                if(selected != null && selected == 0) {
                    // The free allowance is 10 items, and usedCount uses part of it. For example,
                    // usedCount 7 leaves limit 3, so only the first three children in adapter
                    // order get selected.
                    int limit = 10 - fragment.usedCount;
                    if(limit > 0) {
                        DuplicateSetAdapter adapter = fragment.adapter;
                        if(adapter != null) {
                            for(Object groupEntry : adapter.items) {
                                DuplicateGroup group = (DuplicateGroup)groupEntry;
                                PhotoItem header = group.header;
                                if(header != null) {
                                    // Headers are cleared in every group, even in groups whose
                                    // children get no selection.
                                    header.selected = false;
                                }
                                for(Object childEntry : group.children) {
                                    PhotoItem child = (PhotoItem)childEntry;
                                    // Once the limit reaches 0, later children keep their previous
                                    // selection state and are not cleared.
                                    if(limit > 0) {
                                        --limit;
                                        child.selected = true;
                                    }
                                }
                            }
                            DuplicatePhotosViewModel selectionViewModel = fragment.viewModel;
                            if(selectionViewModel != null) {
                                // The view model recomputes its selection before the adapter
                                // redraws. A null adapter skips this whole step.
                                selectionViewModel.updateSelection();
                                Unit unit = Unit.INSTANCE;
                                adapter.notifyDataSetChanged();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        }
                    }
                }

                LiveValue<Boolean> premiumState = App.premiumState;
                // The limit check applies only when appState is not enabled; otherwise control
                // goes straight to collecting ids.
                if(!App.appState.isEnabled()) {
                    int currentCount = fragment.usedCount;
                    DuplicatePhotosViewModel limitViewModel = fragment.viewModel;
                    if(limitViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    Integer selectedCount = (Integer)limitViewModel.selectedCount.getValue();
                    // Adds the current selection to usedCount, counting a missing value as 0. For
                    // example, usedCount 7 with 3 selected gives 10, which passes, while 4
                    // selected gives 11 and shows the dialog.
                    int updatedCount = currentCount + (selectedCount == null ? 0 : selectedCount);
                    // Without premium only a non-empty selection within the free limit may proceed
                    boolean canProceed = false;
                    if(updatedCount <= 10) {
                        DuplicatePhotosViewModel countViewModel = fragment.viewModel;
                        if(countViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }

                        // Read again from the view model instead of reusing selectedCount.
                        Integer count = (Integer)countViewModel.selectedCount.getValue();
                        int selectedValue = count == null ? 0 : count;
                        canProceed = selectedValue != 0;
                    }

                    // When blocked, the action ends here with Unit and gathers no ids; a null main
                    // activity means nothing is shown.
                    if(!canProceed) {
                        MainActivity mainActivity = fragment.getMainActivity();
                        if(mainActivity != null) {
                            int contentId = R$id.mainActivityContent;
                            int dialogId = R$id.limitPremiumDialog;
                            PremiumDialogAction premiumAction = new PremiumDialogAction();
                            DuplicateLimitAction dismissAction = new DuplicateLimitAction(fragment, 1);
                            // Remaining comes from usedCount alone and does not count the current
                            // selection; it is formatted into the message together with 10.
                            int remaining = 10 - fragment.usedCount;
                            int state = MainActivity.dialogState;
                            long durationMs = 150L;
                            // The dialog is shown first, and its text and click listeners are then
                            // filled in through the activity's binding.
                            mainActivity.showAnimated(durationMs, contentId, dialogId, 50L, true);

                            FragmentBinding3 binding = mainActivity.binding;
                            if(binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView messageView = binding.limitLayout.titleView;

                            int messageId = R$string.duplicate_limit_reached;
                            String template = mainActivity.getString(messageId);
                            Object[] formatArgs = new Object[]{remaining, 10};

                            // Arrays.copyOf passes a copy of the arguments as the varargs array,
                            // so the template receives remaining first and 10 second.
                            String formatted = String.format(template, Arrays.copyOf(formatArgs, formatArgs.length));
                            messageView.setText(formatted);

                            binding = mainActivity.binding;
                            if(binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            LinearLayout view = binding.limitLayout.container;
                            ClickListenerWrapper listener = new ClickListenerWrapper(new LambdaDispatcher(mainActivity, premiumAction));
                            // Tapping the container runs the premium action through the activity.
                            view.setOnClickListener(listener);

                            FragmentBinding3 buttonBinding = mainActivity.binding;
                            if(buttonBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            LinearLayout button = buttonBinding.limitLayout.actionRow;
                            ViewerInvocationLambda clickListener = new ViewerInvocationLambda(1, mainActivity, dismissAction);
                            ClickListenerWrapper wrappedListener = new ClickListenerWrapper(clickListener);
                            // The action row gets the dismiss action built for this fragment with
                            // kind 1.
                            button.setOnClickListener(wrappedListener);

                        }
                        return Unit.INSTANCE;
                    }
                }

                DuplicatePhotosViewModel resultViewModel = fragment.viewModel;
                if(resultViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                ItemList allSelectedIds = new ItemList();
                // Collection walks the view model's groups, not the adapter's items; a null group
                // list is treated as empty.
                List groups = (List)resultViewModel.groups.getValue();
                Iterator groupIterator = (groups == null ? (List)EmptyItemList.INSTANCE : groups).iterator();
                while(groupIterator.hasNext()) {
                    DuplicateGroup group = (DuplicateGroup)groupIterator.next();
                    PhotoItem header = group.header;
                    // Each group adds its header id when the header is selected, then the ids of
                    // its selected children in list order.
                    if(header != null && header.selected) {
                        allSelectedIds.add(header.id);
                    }

                    ArrayList selectedChildren = new ArrayList();
                    for(Object childEntry : group.children) {
                        PhotoItem child = (PhotoItem)childEntry;
                        if(child.selected) {
                            selectedChildren.add(childEntry);
                        }
                    }

                    Iterator selectedIterator = selectedChildren.iterator();
                    while(selectedIterator.hasNext()) {
                        Object selectedChild = selectedIterator.next();
                        allSelectedIds.add(((PhotoItem)selectedChild).id);
                    }
                }

                // The ids are made immutable before they are handed to the result object.
                ItemList immutableIds = CoroutineUtils.toImmutable(allSelectedIds);
                DuplicateSelectionResult finalResult = new DuplicateSelectionResult(fragment, immutableIds);
                MainActivity mainActivity = (MainActivity)new WeakReference(fragment.getMainActivity()).get();
                // Posting goes through postWhenReady; with no main activity the result is dropped
                // and the action still returns Unit.
                if(mainActivity != null) {
                    mainActivity.postWhenReady(new MainActivityCallback(fragment, mainActivity, finalResult));
                }

                return Unit.INSTANCE;
            }
            case 1: {
                QuickScanFragment fragment = (QuickScanFragment)data;
                // Nothing happens unless the fragment's binding exists.
                if (fragment.binding != null) {
                    QuickScanViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Only an idle scan process logs the event and starts a scan; in any other
                    // state nothing happens.
                    if (viewModel.scanState.processState.getValue() == CleanState.ProcessState.IDLE) {
                        Analytics.holder.get().logEvent("widget_x_dialog_btn_dontdis");
                        fragment.startScanIfAllowed();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Kinds 2 and above cast data to the type their static call expects, so mismatched
                // data throws ClassCastException.
                return ServiceProvider.c0((ServicesRegistry)data);
            }
            default: {
                return yads.qy2.p((yads.qy2)data);
            }
        }
    }
}
