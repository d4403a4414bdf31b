/*
 * A Supplier that picks one of four actions by kind and casts target to the type that action
 * needs. Kind 0 flips the select-all state of a duplicate-videos fragment's adapter, 1 passes a
 * byte array to a static WebViewAdPlayer call, 2 reads a nested field, and any other kind calls a
 * static method on the target.
 */
package unnamed;

import com.unity3d.ads.adplayer.WebViewAdPlayer;

public final class ThunkInvoker implements Supplier {
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public ThunkInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DuplicateVideosFragment duplicateVideosFragment = (DuplicateVideosFragment) obj;
                DuplicateVideosState duplicateVideosState = duplicateVideosFragment.adapter;
                // With no adapter set, nothing is toggled, but Unit is still returned.
                if (duplicateVideosState != null) {
                    // Toggles the selection of all entries.
                    duplicateVideosState.setAllSelected(!duplicateVideosState.isAllSelected(), new FragmentAction(duplicateVideosFragment, 0));
                }
                return Unit.INSTANCE;
            case 1:
                return WebViewAdPlayer.e((byte[]) obj);
            case 2:
                return ((com.moloco.sdk.internal.publisher.v0) obj).v.c;
            default:
                return yads.ft5.a((yads.ft5) obj);
        }
    }
}
