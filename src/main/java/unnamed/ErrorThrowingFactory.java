/*
 * Supplies the Start screen fragment and a helper that builds an IllegalArgumentException message
 * from five values.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

/** The Start (first-scan) screen's destination. */
public final class ErrorThrowingFactory implements FragmentCreator {
    public static void throwInvalidArgument(String str, float f, Object obj, float f2, Object obj2) {
        // The values are concatenated without separators, e.g. "w=", 1.5f, "x", 2.0f and "" give
        // "w=1.5x2.0"; the method never returns normally.
        throw new IllegalArgumentException(str + f + obj + f2 + obj2);
    }

    @Override
    public Fragment instantiate(FragmentFactory fragment) {
        // getClass() throws NullPointerException on a null factory; otherwise a new fragment is
        // built on every call.
        fragment.getClass();
        return new StartScreenFragment();
    }
}
