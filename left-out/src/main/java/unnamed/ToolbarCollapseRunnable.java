/*
 * Runnable that calls collapseActionView on the item reached through the toolbar's N field.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseRunnable implements Runnable {
   public final Toolbar toolbar;

   public ToolbarCollapseRunnable(Toolbar toolbar) {
      this.toolbar = toolbar;
   }

   @Override
   public final void run() {
      Toolbar.f presenter = this.toolbar.N;
      androidx.appcompat.view.menu.h expandedItem = null;
      // A null N or a null item inside it turns run into a no-op.
      if (presenter != null) {
         expandedItem = presenter.d;
      }

      if (expandedItem != null) {
         expandedItem.collapseActionView();
      }

   }
}
