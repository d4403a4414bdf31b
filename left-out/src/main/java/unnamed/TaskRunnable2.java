/*
 * Chooses a static call by taskType: 0 casts payload to one class, and any other value casts it to
 * a second one. A payload of the wrong type throws ClassCastException only when run.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {
    public final int taskType;
    public final Object payload;

    public TaskRunnable2(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int index = this.taskType;
        Object obj = this.payload;
        switch (index) {
            case 0:
                com.my.tracker.obfuscated.a.d((com.my.tracker.obfuscated.a) obj);
                return;
            default:
                com.applovin.impl.sdk.l.l((com.applovin.impl.sdk.l) obj);
                return;
        }
    }
}
