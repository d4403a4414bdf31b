/*
 * Runnable whose run only calls the static method b of class p4 in an imported network package.
 */
package unnamed;

public final class FlushTask implements Runnable {
    @Override
    public final void run() {
        com.kwai.network.a.p4.b();
    }
}
