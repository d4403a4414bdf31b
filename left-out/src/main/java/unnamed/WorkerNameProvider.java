/*
 * Supplies a value chosen by type: type 0 returns the result of CrashlyticsWorkers.Companion.c(),
 * and any other type returns the fixed string "scan".
 */
package unnamed;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

public final class WorkerNameProvider implements Supplier {
    public final int type;

    public WorkerNameProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return CrashlyticsWorkers.Companion.c();
            default:
                return "scan";
        }
    }
}
