/*
 * Runnable holding a yads.ro3 owner and the list reference it was given, which on run passes both
 * to the static yads.ro3.a.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListenerNotifyTask implements Runnable {
    public final yads.ro3 owner;
    public final List items;

    public ListenerNotifyTask(yads.ro3 ro3Var, ArrayList arrayList) {
        this.owner = ro3Var;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        yads.ro3.a(this.owner, this.items);
    }
}
