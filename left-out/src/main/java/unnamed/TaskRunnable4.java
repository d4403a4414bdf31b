/*
 * Runs one of three deferred actions, chosen by opcode, each using up to three stored objects cast
 * to fixed types. It either ends a view transition and passes on the animation info, or clears
 * group info and filters items in the duplicate-videos list against a set of ids and republishes
 * it, or forwards all three objects to He.e.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.Ae;
import com.ironsource.He;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TaskRunnable4 implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object witness;
    public final Object subTarget;

    public TaskRunnable4(int opcode, Object target, Object witness, Object subTarget) {
        this.opcode = opcode;
        this.target = target;
        this.witness = witness;
        this.subTarget = subTarget;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) this.target;
                View view = (View) this.witness;
                androidx.fragment.app.b.a animationInfo = (androidx.fragment.app.b.a) this.subTarget;
                viewGroup.getClass();
                // endViewTransition lets the ViewGroup finish removing a view whose removal was
                // deferred by startViewTransition, and it runs before the animationInfo call.
                viewGroup.endViewTransition(view);
                animationInfo.c_3 .a.c(animationInfo);
                return;

            case 1:
                DuplicateVideosViewModel duplicateVideosViewModel = (DuplicateVideosViewModel) this.target;
                RecyclerView.g adapter = (GroupedItemsAdapter) this.witness;
                Set<String> set = (Set<String>) this.subTarget;

                List<ItemEntry> cloneListOfFileWrappers =  duplicateVideosViewModel.videos.d();
                // When videos.d() gives null, an empty list is used, so the loop does nothing and
                // an empty list is handed to videos.k.
                if (cloneListOfFileWrappers ==  null) {
                    cloneListOfFileWrappers = new ArrayList<>();
                }
                // Clear the info and drop the items whose id is in the set
                for (ItemEntry entry : cloneListOfFileWrappers) {
                    ItemInfo groupInfo =entry.info;
                    // Entries with a null info or a null id keep their info, but ut0.u still runs
                    // on their items.
                    if (groupInfo != null) {
                        String groupPath = groupInfo.id;
                        if (groupPath != null && set.contains(groupPath)) {
                            entry.info = null;
                        }
                    }
                        ut0.u(entry.items, new SetPredicate(set));

                }
                // notifyUpdate runs before the list is handed to videos.k, and the adapter is
                // refreshed last; a null adapter is skipped.
                duplicateVideosViewModel.notifyUpdate();
                duplicateVideosViewModel.videos.k(cloneListOfFileWrappers);

                if (adapter != null)   adapter.notifyDataSetChanged();
                return;
            default:
                He.e((Context) target, (Ae) witness, (com.ironsource.ye) subTarget);
                return;
        }
    }
}
