/*
 * On each dismiss, hands the dismissed DialogInterface to yads.v91.a and keeps no state of its
 * own.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        yads.v91.a(dialogInterface);
    }
}
