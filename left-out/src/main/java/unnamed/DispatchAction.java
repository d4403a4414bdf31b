/*
 * A no-argument action whose kind picks the work. Kind 0 records the trash_dialog_btn_trash event,
 * stores true under ThemeHelper's key in the internal preferences, animates the trash-bin
 * onboarding dialog, logs a move-to-trash event and then runs the supplied callback. Any other
 * kind passes the context and payload to a static helper.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class DispatchAction implements Supplier {
    public final int kind;
    public final Context context;
    public final Object payload;

    public DispatchAction(int kind, Context context, Object payload) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object second = this.payload;
        final Object first = this.context;

        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) first;
                Supplier callback = (Supplier) second;
                int stateCode = MainActivity.stateCode;
                int mainActivityContent = R.id.mainActivityContent;
                int dialogId = R.id.trashBinOnboardingDialog;
                Analytics.holder.get().track("trash_dialog_btn_trash");
                Context applicationContext = activity.getApplicationContext();
                SharedPreferences prefs = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                Object lock = ThemeHelper.lock;
                String key = ThemeHelper.prefKey;
                // apply writes the flag asynchronously, so the code that follows does not wait for
                // the preference write to finish.
                prefs.edit().putBoolean(key, true).apply();

                activity.animateDialog(150L, mainActivityContent, dialogId, 50L, false);
                Context appContext = activity.getApplicationContext();
                ThemeHelper.logEvent(appContext, ThemeHelper.Event.MoveToTrash);
                // The caller's callback runs last, after the preference write, the dialog
                // animation call and the event log.
                callback.invoke();
                return Unit.INSTANCE;
            }

            default: {
                yads.b4 owner = (yads.b4) second;
                return yads.b4.a((Context) first, owner);
            }
        }
    }
}
