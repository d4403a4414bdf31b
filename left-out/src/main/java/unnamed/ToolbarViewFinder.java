/*
 * Locates specific child views inside Material toolbars by inspecting only their direct children,
 * and supplies a comparator for ordering views top to bottom.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.Comparator;

public final class ToolbarViewFinder {
    /**
     * Orders views by ascending top edge, so a view nearer the top of its parent sorts first.
     */
    public static final Comparator topComparator = new Comparator() {
        @Override
        public final int compare(Object obj, Object obj2) {
            View view = (View) obj;
            View view2 = (View) obj2;
            return view.getTop() - view2.getTop();
        }
    };

    @Nullable
    public static ImageButton findNavigationButton(@NonNull SearchBar searchBar) {
        Drawable navigationIcon = searchBar.getNavigationIcon();
        // Without a navigation icon there is nothing to match, so null is returned at once.
        if (navigationIcon != null) {
            for (int i = 0; i < searchBar.getChildCount(); i++) {
                View childAt = searchBar.getChildAt(i);
                if (childAt instanceof ImageButton) {
                    ImageButton imageButton = (ImageButton) childAt;
                    // Compares drawable identity rather than content, returning the first
                    // ImageButton that shows that exact instance.
                    if (imageButton.getDrawable() == navigationIcon) {
                        return imageButton;
                    }
                }
            }
            return null;
        }
        return null;
    }

    public static ArrayList findTextViewsByText(@NonNull MaterialToolbar materialToolbar, CharSequence charSequence) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < materialToolbar.getChildCount(); i++) {
            View childAt = materialToolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                // TextUtils.equals compares character content and treats two nulls as equal; every
                // match is kept in child order, and no match gives an empty list.
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    arrayList.add(textView);
                }
            }
        }
        return arrayList;
    }
}
