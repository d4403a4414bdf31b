/*
 * Wraps one inflated duplicate_set_item view and keeps typed references to its title, total and
 * photo list, all taken through DuplicateContactsBinding.req.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.R;

/** One duplicate set row (layout duplicate_set_item): its title, total size and photo list. */
public final class DuplicateSetItemBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView title;
    @NonNull public final TextView total;
    @NonNull public final RecyclerView list;

    private DuplicateSetItemBinding(@NonNull View v) {
        // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
        root = (LinearLayout) v;
        title = DuplicateContactsBinding.req(v, R.id.title);
        total = DuplicateContactsBinding.req(v, R.id.total);
        list = DuplicateContactsBinding.req(v, R.id.list);
    }

    @NonNull
    public static DuplicateSetItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, as a RecyclerView row must be: parent only supplies
        // layout params, and the view is not added to it.
        return new DuplicateSetItemBinding(inflater.inflate(R.layout.duplicate_set_item, parent, false));
    }
}
