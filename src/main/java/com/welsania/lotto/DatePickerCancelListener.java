/*
 * Closes the archive's year and month dialog and leaves the list unchanged.
 */
package com.welsania.lotto;

import android.view.View;

class DatePickerCancelListener implements View.OnClickListener {

    final ArchiveFragment.DatePickerFragment picker;

    DatePickerCancelListener(ArchiveFragment.DatePickerFragment dialogo) {
        picker = dialogo;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
    }
}
