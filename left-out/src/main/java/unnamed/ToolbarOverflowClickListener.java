/*
 * Click listener that builds one MenuItemData in its constructor from the toolbar's context and
 * title text, then on each click hands that same item to the toolbar's window callback as a
 * selection on feature id 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

public final class ToolbarOverflowClickListener implements View.OnClickListener {
   public final androidx.appcompat.widget.e toolbar;
   public final MenuItemData menuItem;

   public ToolbarOverflowClickListener(androidx.appcompat.widget.e toolbar) {
      this.toolbar = toolbar;
      Context context = toolbar.a.getContext();
      CharSequence title = toolbar.h;
      // Built once and reused, so every click reports the same item object.
      MenuItemData item = new MenuItemData();
      item.numericModifiers = 4096;
      item.alphabeticModifiers = 4096;
      item.iconTintList = null;
      item.iconTintMode = null;
      item.hasIconTint = false;
      item.hasIconTintMode = false;
      item.flags = 16;
      item.context = context;
      item.title = title;
      this.menuItem = item;
   }

   @Override
   public final void onClick(View view) {
      androidx.appcompat.widget.e toolbar = this.toolbar;
      Window.Callback callback = toolbar.k;
      // The click is dropped when no callback is set or the l flag is false.
      if (callback != null && toolbar.l) {
         callback.onMenuItemSelected(0, this.menuItem);
      }
   }
}
