/*
 * Resolves the clicked item and writes its text into the DropdownTextView. It then forwards the
 * click to the view's own item-click listener, if one is set, and dismisses the popup last in
 * every case.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * {@link android.widget.AdapterView.OnItemClickListener} used by {@link DropdownTextView} to show
 * the clicked choice, forward the click and dismiss the popup.
 */
public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
  public final DropdownTextView spinner;

  public SpinnerItemClickListener(DropdownTextView spinner) {
    this.spinner = spinner;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    DropdownPopup popupFilter = spinner.popup;
    // A negative position means no list row was given, so the popup's current selection is used
    // instead.
    Object item = position < 0 ? popupFilter.getSelectedItem() : spinner.getAdapter().getItem(position);
    spinner.setText(DropdownTextView.itemToText(spinner, item), false);
    AdapterView.OnItemClickListener wrappedListener = spinner.getOnItemClickListener();
    if (wrappedListener != null) {
      // A missing view or position is filled in from the popup's selection, so the forwarded
      // listener sees a view, position and id that match each other.
      if (view == null || position < 0) {
        view = popupFilter.getSelectedView();
        position = popupFilter.getSelectedItemPosition();
        id = popupFilter.getSelectedItemId();
      }
      wrappedListener.onItemClick(popupFilter.getListView(), view, position, id);
    }
    popupFilter.dismiss();
  }
}
