/*
 * Supplier that launches a TrashFragment$Process$Task for a list of items and a context. The task
 * runs in the scope LifecycleScopes gives for the fragment's view lifecycle owner. It launches
 * nothing when the fragment has no activity or is not added, and in every case returns Unit.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class FragmentLaunchTask implements Supplier {
    public final TrashFragment fragment;
    public final List items;
    public final Context context;

    public FragmentLaunchTask(TrashFragment trashFragment, List list, Context context) {
        this.fragment = trashFragment;
        this.items = list;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        TrashFragment trashFragment = this.fragment;
        // Both checks must pass before the view lifecycle owner is read.
        if (trashFragment.getActivity() != null && trashFragment.isAdded()) {
            LifecycleSource viewLifecycleOwner = trashFragment.getViewLifecycleOwner();
            CoroutineBuilders.launch(LifecycleScopes.scopeOf(viewLifecycleOwner), null, null, new TrashFragment$Process$Task(trashFragment, this.items, this.context, null), 3);
            Unit unit = Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
