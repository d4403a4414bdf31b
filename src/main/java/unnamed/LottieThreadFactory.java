/*
 * Creates named, non-daemon threads at maximum priority. Each factory takes the next number from a
 * shared static pool counter when it is built and numbers its own threads from 1. For example, the
 * second factory's first thread is named lottie-2-thread-1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);

// Fields
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;

// Constructor
    public LottieThreadFactory() {

        // Threads join the security manager's group when one is installed, and otherwise the group
        // of the thread that builds the factory.
        SecurityManager sm = System.getSecurityManager();
        this.group = (sm != null) ? sm.getThreadGroup()
                : Thread.currentThread().getThreadGroup();
        this.namePrefix = "lottie-" +
                poolNumber.getAndIncrement() +
                "-thread-";
    }

// Methods
    @Override
    public final Thread newThread(Runnable r) {
        // A stack size of 0 leaves the stack size to the platform.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        t.setDaemon( false);
        t.setPriority( Thread.MAX_PRIORITY);
        return t;
    }

} // END class LottieThreadFactory
