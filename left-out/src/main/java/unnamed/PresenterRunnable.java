/*
 * Wraps a Presenter so that its update() can be posted or scheduled as a Runnable.
 */
package unnamed;

public final class PresenterRunnable implements Runnable {

    public final Presenter target;

    public PresenterRunnable(Presenter presenter) {
        this.target = presenter;
    }

    @Override
    public final void run() {
        this.target.update();
    }
}
