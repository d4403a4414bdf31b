/*
 * Strategy for building a Path from a width, height, corner radius and center Y value.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.NonNull;

public abstract class RectPathProvider {
    public abstract @NonNull
    Path createPath(float width, float height, float cornerRadius, float centerPointY);
}
