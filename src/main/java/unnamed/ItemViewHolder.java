/*
 * Groups the five views of one row, three text views, an image and a linear layout, in final
 * fields, so a holder keeps the same views for its whole life. The NonNull annotations document
 * intent and are not checked at run time.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemViewHolder {

   @NonNull
   public final TextView titleView;

   @NonNull
   public final TextView subtitleView;

   @NonNull
   public final TextView valueView;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final LinearLayout container;

   public ItemViewHolder(@NonNull final TextView titleView,
                  @NonNull final TextView subtitleView,
                  @NonNull final TextView valueView,
                  @NonNull final ImageView iconView,
                  @NonNull final LinearLayout container) {

      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
      this.iconView = iconView;
      this.container = container;
   }
}
