/*
 * Forwards the display callback, whichever of the two interfaces it arrives through, to the
 * delegate cast to yads.xi5.
 */
package unnamed;

import android.view.Display;

public final class DisplayListenerAdapter implements DisplayHelper.Listener, yads.si5 {
    public final Object delegate;

    public DisplayListenerAdapter(Object delegate) {
        this.delegate = delegate;
    }

    public void a(Display display) {
        ((yads.xi5) delegate).a(display);
    }
}
