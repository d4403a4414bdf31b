/*
 * Finds a size card's three texts by id in the given root and keeps them, with the root cast to
 * LinearLayout, in final fields. bind doesn't check its lookups, so the root must be the
 * big_file_type layout's LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R;

/**
 * Holds the views of one big-files size card (layout big_file_type): the clickable container and
 * its name, description and count texts.
 */
public final class CategoryBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView count;

    /**
     * Lets a caller that already holds the four views build the binding without any lookups.
     */
    public CategoryBinding(@NonNull LinearLayout container, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull TextView count) {
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

    @NonNull
    public static CategoryBinding bind(@NonNull View rootView) {
        return new CategoryBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bigFileTypeName),
                rootView.findViewById(R.id.bigFileTypeDescription),
                rootView.findViewById(R.id.bigFileTypeElements));
    }
}
