/*
 * Deferred call that holds a type tag and two operands and, when invoked, runs the branch the tag
 * selects, casting both operands to that branch's types. Tag 0 expects a WorkManagerCore and a
 * UUID and returns UnitResult.INSTANCE; any other tag passes a UnityAdsModule and a
 * ServicesRegistry to a static provider method and returns its result.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.UUID;

public final class DispatchingTask implements Invokable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchingTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                WorkManagerCore workManager = (WorkManagerCore) obj2;
                UUID uuid = (UUID) obj;
                WorkStoreDatabase database = workManager.database;
                // A WorkDatabaseTask built with tag 0, the manager and the id runs inside one
                // database transaction.
                database.runInTransaction(new WorkDatabaseTask(0, workManager, uuid));
                // Scheduling starts only after the transaction call has returned, so the
                // schedulers read the database after the task's work.
                ScheduleHelper.schedule(workManager.configuration, workManager.database, workManager.schedulers);
                return UnitResult.INSTANCE;
            default:
                return ServiceProvider.M((UnityAdsModule) obj2, (ServicesRegistry) obj);
        }
    }
}
