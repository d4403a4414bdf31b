/*
 * Mutable holder for one java.util.Timer reference, which starts null and can be replaced.
 */
package unnamed;

import java.util.Timer;

public final class TimerHolder {
    public Timer timer;
}
