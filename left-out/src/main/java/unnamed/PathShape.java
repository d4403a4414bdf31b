/*
 * Content element that can supply an android.graphics.Path through getPath.
 */
package unnamed;

import android.graphics.Path;

public interface PathShape extends Content {
    Path getPath();
}
