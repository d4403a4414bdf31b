/*
 * Declares one callback that receives a view with its insets data and returns insets data.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {

    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
