/*
 * End-icon handler whose tearDown detaches the long-click behaviour from the layout's icon button
 * when the delegate is removed.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ClearEndIconDelegate extends EndIconHandler {
   public ClearEndIconDelegate(com.google.android.material.textfield.a layout) {
      super(layout);
   }

   @Override
   public final void tearDown() {
      com.google.android.material.textfield.a layout = this.endLayout;
      layout.q = null;
      CheckableImageButton iconButton = layout.i;
      // Both the button's own listener and the one applied through IconHelper are set to null, so
      // no earlier handler stays attached.
      iconButton.setOnLongClickListener(null);
      IconHelper.applyLongClickListener(iconButton, null);
   }
}
