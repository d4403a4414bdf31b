/*
 * Performs one of two deferred actions as a Function0 that returns Unit. Kind 0 records a
 * duplicate-videos task's destination path and sets its status to 1; other kinds play the trash
 * animation on a fragment with the given list.
 */
package unnamed;

import com.zenbevex.superapp.R$raw;

import java.util.List;

public final class DeferredAction3 implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction3(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.argument;
        Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                DuplicateVideosTask duplicateVideosTask = (DuplicateVideosTask) target;
                String destResPath = (String) obj;
                // Status and path are written together, so readers of the task see status 1 paired
                // with the new destination.
                duplicateVideosTask.status = 1;
                duplicateVideosTask.destPath = destResPath;
                return unit;
            default:
                TrashFragment trashFragment = (TrashFragment) target;
                List list = (List) obj;
                // A fragment without an activity or not added is skipped, so the animation only
                // starts on an attached fragment.
                if (!(trashFragment.getActivity() == null || !trashFragment.isAdded())) {
                    trashFragment.playAnimation(R$raw.trash, list, false);
                }
                return unit;
        }
    }
}
