/*
 * Holds a FragmentActivity.a host and on run calls Q on its f field; host must not be null.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class FragmentTaskRunner {
    public final FragmentActivity.a host;

    public FragmentTaskRunner(FragmentActivity.a host) {
        this.host = host;
    }

    public final void run() {
        this.host.f.Q();
    }
}
