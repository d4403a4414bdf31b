/*
 * Binds a contacts type list item by looking up its required child views in a given root. bind
 * checks five views in turn, keeps four of them in the binding and requires the root to be a
 * LinearLayout. The first missing view ends the lookup with a NullPointerException naming that
 * view's resource.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R;

public final class ContactsTypeItemBinding {
    @NonNull
    public final TextView typeElements;
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    public final TextView typeName;
    @NonNull
    public final RelativeLayout itemRoot;

    public ContactsTypeItemBinding(@NonNull TextView typeElements, @NonNull ImageView typeIcon,
            @NonNull TextView typeName, @NonNull RelativeLayout itemRoot) {
        this.typeElements = typeElements;
        this.typeIcon = typeIcon;
        this.typeName = typeName;
        this.itemRoot = itemRoot;
    }

    @NonNull
    public static ContactsTypeItemBinding bind(@NonNull View rootView) {
        // Holds the ID last looked up, so when a lookup breaks out the error names exactly the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.contactsTypeElements;
            TextView typeElements = (TextView) rootView.findViewById(id);
            if (typeElements == null) {
                break missingId;
            }

            id = R.id.contactsTypeIcon;
            ImageView typeIcon = (ImageView) rootView.findViewById(id);
            if (typeIcon == null) {
                break missingId;
            }

            id = R.id.contactsTypeName;
            TextView typeName = (TextView) rootView.findViewById(id);
            if (typeName == null) {
                break missingId;
            }

            id = R.id.item_root;
            RelativeLayout itemRoot = (RelativeLayout) rootView.findViewById(id);
            if (itemRoot == null) {
                break missingId;
            }

            // The folder arrow must be present for the bind to succeed, though the binding does
            // not keep it.
            id = R.id.topFolderArrow;
            ImageView topFolderArrow = (ImageView) rootView.findViewById(id);
            if (topFolderArrow == null) {
                break missingId;
            }

            // This cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException even after every child was found.
            LinearLayout root = (LinearLayout) rootView;
            return new ContactsTypeItemBinding(typeElements, typeIcon, typeName, itemRoot);
        }
        // Reached only through a break, with id set to the missing view; for example, a missing
        // type icon reports the resource name of contactsTypeIcon.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
