package unnamed;

import android.content.Context;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.R$string;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.List;

public final class DangerousAppsTask implements NullaryFunction {
    public final int variant;
    public final Object first;
    public final Object second;

    public DangerousAppsTask(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj2;
                DialogCallback callback = (DialogCallback) obj;
                int mainActivityContent = R$id.mainActivityContent;
                int disableWidgetDialog = R$id.disableWidgetDialog;
                // The dialog is hidden before the callback runs.
                mainActivity.hideDialog(150L, mainActivityContent, disableWidgetDialog, 50L, false);
                callback.invoke();
                return UnitResult.INSTANCE;
            case 1:
                List list = (List) obj2;
                Context context = (Context) obj;
                ScanCategory category = ScanCategory.DANGEROUS_APPS;
                // Both itemCount and amount hold the list size. An empty list yields zero for both
                // and sets the empty flag.
                category.empty = list.isEmpty();
                category.itemCount = list.size();
                category.amount = list.size();
                String threatsLabel = context.getString(R$string.potential_threats);
                // The count and label are joined with ": ".
                category.summary = StringHelper.formatCount(list.size(), threatsLabel, ": ");
                return UnitResult.INSTANCE;
            default:
                // Any variant other than 0 or 1 resolves through ServiceProvider.S using the
                // module and registry.
                return ServiceProvider.S((UnityAdsModule) obj2, (ServicesRegistry) obj);
        }
    }
}
