package unnamed;

import android.content.Context;

import com.zenbevex.superapp.R$string;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

/**
 * One Supplier type for several two-object callbacks. caseId picks the branch, and target and
 * argument are cast to the types that branch needs.
 */
public final class DualCaseFunction implements Supplier {
    public final int caseId;
    public final Object argument;
    public final Object target;

    /**
     * The constructor takes (caseId, target, argument), which differs from the field order.
     */
    public DualCaseFunction(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (i) {
            case 0: {
                ActivityCallback activityCallback = (ActivityCallback) obj;
                MainActivity activity = (MainActivity) obj2;
                int stateCode = MainActivity.stateCode;
                // The callback receives the activity's content host, not the activity.
                activityCallback.invoke(activity.getContentHost());
                return UnitValue.INSTANCE;
            }
            case 1: {
                ValuePair pair = (ValuePair) obj;
                Context context = (Context) obj2;
                DuplicateVideosTask duplicateVideosTask = DuplicateVideosTask.INSTANCE;
                // pair.first is the item count and pair.second the total size in bytes. The count
                // is cut to int even if a long is passed.
                duplicateVideosTask.count = ((Number) pair.first).intValue();
                duplicateVideosTask.totalSize = ((Number) pair.second).longValue();
                duplicateVideosTask.label = pair.first + " " + context.getString(R$string.item_s) + ", " + ((FileSizes.SizeFormatter) null).format(((Number) pair.second).longValue());
                return UnitValue.INSTANCE;
            }
            default:
                // Any caseId other than 0 or 1 lands here.
                return ServiceProvider.A2((UnityAdsModule) obj, (ServicesRegistry) obj2);
        }
    }
}
