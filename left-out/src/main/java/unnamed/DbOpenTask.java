/*
 * Holds a selector, a receiver and an argument for a later call with no arguments. Selector 0
 * opens a database connection and makes it read-only. Any other selector passes both values to
 * LegacyLoadUseCase.a.
 */
package unnamed;

import com.unity3d.ads.core.data.model.LoadResult;
import com.unity3d.ads.core.domain.LegacyLoadUseCase;

public final class DbOpenTask implements Function0 {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public DbOpenTask(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (type) {
            case 0: {
                DbConnection connection = ((Databases.Driver) receiver).open((String) argument);
                SqlUtils.execute(connection, "PRAGMA query_only = 1");
                return connection;
            }
            default:
                return LegacyLoadUseCase.a((LegacyLoadUseCase) receiver, (LoadResult.Failure) argument);
        }
    }
}
