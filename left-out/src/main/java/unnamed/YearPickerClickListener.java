/*
 * Handles a click by taking the position just after the first visible row of the picker's list,
 * setting the adapter's z field to 2, and passing the adapter's item at that position to the
 * picker.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class YearPickerClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.a picker;
    public final com.google.android.material.datepicker.i adapter;

    public YearPickerClickListener(com.google.android.material.datepicker.a picker, com.google.android.material.datepicker.i adapter) {
        this.picker = picker;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.google.android.material.datepicker.a picker = this.picker;
        // Adding one moves forward a row: with row 4 first visible, position 5 is used. The layout
        // manager must be a LinearLayoutManager or the cast fails, and when no row is visible the
        // call returns -1, so position 0 is used.
        int findFirstVisibleItemPosition = ((LinearLayoutManager) picker.l.getLayoutManager()).findFirstVisibleItemPosition() + 1;
        com.google.android.material.datepicker.i adapter = this.adapter;
        adapter.z = 2;
        picker.d(adapter.f(findFirstVisibleItemPosition));
    }
}
