/*
 * Click listener bound to one date picker. Its handler reads the picker's current mode from field
 * i, picks the opposite mode and then refreshes the picker using its view.
 */
package unnamed;

import android.view.View;

public final class DatePickerToggleListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.a picker;

    public DatePickerToggleListener(com.google.android.material.datepicker.a picker) {
        this.picker = picker;
    }

    // Switches the picker between day and year selection, then refreshes its view.
    @Override
    public final void onClick(View view) {
        com.google.android.material.datepicker.a picker = this.picker;
        com.google.android.material.datepicker.a.e current = picker.i;
        com.google.android.material.datepicker.a.e day = com.google.android.material.datepicker.a.e.DAY;
        com.google.android.material.datepicker.a.e year = com.google.android.material.datepicker.a.e.YEAR;
        // A mode that is neither DAY nor YEAR is left unchanged, but the refresh below still runs.
        if (current == year) {
            picker.e(day);
        } else if (current == day) {
            picker.e(year);
        }
        picker.f(picker.getView());
    }
}
