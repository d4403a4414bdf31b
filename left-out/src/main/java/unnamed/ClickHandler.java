/*
 * Click listener that picks its action by the variant fixed at construction. Variant 0 passes the
 * target and the clicked view to the popup window's static handler d. Any other variant treats the
 * target as an inner object of an ExoPlayer UI view and resets track selection for one track type.
 * The target must have the type its variant casts to, or the click throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.R$string;
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow;

public final class ClickHandler implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                ApkConfirmCNPopupWindow.d((ApkConfirmCNPopupWindow) obj, view);
                return;
            default:
                com.google.android.exoplayer2.ui.d dVar = ((com.google.android.exoplayer2.ui.d.a) obj).this$0$;
                com.google.android.exoplayer2.v vVar = dVar.j0;
                // Nothing happens without an attached player; otherwise overrides for track type 1
                // are removed, the settings entry at index 1 is set to the auto label and the
                // popup is dismissed.
                if (vVar != null) {
                    TrackSelectionParams k = vVar.k();
                    com.google.android.exoplayer2.v vVar2 = dVar.j0;
                    int i2 = DeviceInfo.SDK_INT;
                    vVar2.i(k.toBuilder().withoutOverrides(1).withTrackType(1).build());
                    com.google.android.exoplayer2.ui.d.g gVar = dVar.h;
                    String string = dVar.getResources().getString(R$string.exo_track_selection_auto);
                    gVar.t[1] = string;
                    dVar.m.dismiss();
                }
                return;
        }
    }
}
