/*
 * Handles the choice to delete permanently from the trash dialog. It logs an analytics event,
 * saves true under the trash onboarding key in INTERNAL_PREFERENCES, opens the trash onboarding
 * dialog in the main content area, records the DeletePermanently trash action and then runs the
 * next action. The next action runs last, so an exception in any earlier step stops it from
 * running.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class PermanentDeleteAction implements Supplier {
    public final MainActivity activity;
    public final Supplier nextAction;

    public PermanentDeleteAction(MainActivity activity, Supplier nextAction) {
        this.activity = activity;
        this.nextAction = nextAction;
    }

    @Override
    public final Object invoke() {
        int dialogRequest = MainActivity.DIALOG_REQUEST;
        Analytics.Companion.getInstance().logEvent("trash_dialog_btn_permanently");
        MainActivity mainActivity = this.activity;
        Context applicationContext = mainActivity.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
        String onboardingKey = ThemeHelper.trashOnboardingKey;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SharedPreferences.Editor updatedEditor = editor.putBoolean(onboardingKey, true);
        // apply() writes asynchronously, so the flag may not be on disk yet when the dialog opens.
        updatedEditor.apply();
        mainActivity.openDialog(150L, R$id.mainActivityContent, R$id.trashBinOnboardingDialog, 50L, false);
        Context applicationContext1 = mainActivity.getApplicationContext();
        ThemeHelper.trackTrashAction(applicationContext1, ThemeHelper.TrashAction.DeletePermanently);
        this.nextAction.invoke();
        return Unit.INSTANCE;
    }
}
