/*
 * Runs a single static call into the AppLovin library when executed as a Runnable.
 */
package unnamed;

public final class AppLovinCallRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        com.applovin.impl.u7.c();
    }
}
