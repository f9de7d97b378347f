package com.welsania.lotto;

import android.view.View;

class DatePickerCancelListener implements View.OnClickListener {

    final ArchiveFragment.DatePickerFragment f;

    DatePickerCancelListener(ArchiveFragment.DatePickerFragment dialogo) {
        f = dialogo;
    }

    @Override
    public void onClick(View v) {
        // Unlike the OK listener, this starts no CalendarDaysTask.
        f.dismiss();
    }
}
