package com.welsania.lotto;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * OK button of the archive month picker. It rejects future months, otherwise it reloads the list
 * for the chosen month and year.
 */
class DatePickerOkListener implements View.OnClickListener {

    final ArchiveFragment.DatePickerFragment picker;

    DatePickerOkListener(ArchiveFragment.DatePickerFragment fragment) {
        picker = fragment;
    }

    @Override
    public void onClick(View v) {
        //aggiorno la lista usando l'anno e il mese selezionato


        //non consento di selezionare concorsi di un mese futuro rispetto ad oggi

        //estraggo la data di sistema per poter controllare che non stiamo viaggiando nel futuro
        Calendar cal = Calendar.getInstance();
        int sys_anno = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based while monthPicker holds 1-12, so the check below compares
        // against sys_mese + 1. In March sys_mese is 2, so 4 is rejected and 3 is accepted.
        int sys_mese = cal.get(Calendar.MONTH);

        Log.d("onOptionsItemSelected year", String.valueOf(sys_anno));
        Log.d("onOptionsItemSelected month", String.valueOf(sys_mese));
        Log.d("onOptionsItemSelected mese.getValue()", String.valueOf(picker.monthPicker.getValue()));

        //se nell'anno corrente provo a selezionare un mese futuro rispetto a quello in corso
        if ((sys_anno == picker.yearPicker.getValue()) && (picker.monthPicker.getValue()>sys_mese + 1)) {


            Toast.makeText(picker.getActivity(), "Data non corretta", Toast.LENGTH_LONG).show();
            Log.d("onOptionsItemSelected year", String.valueOf(sys_anno));
            Log.d("onOptionsItemSelected month", String.valueOf(sys_mese));
            return;
        }


        // Earlier years need no month check, and future years cannot be picked because yearPicker
        // tops out at the current year.
        String anno = String.valueOf(picker.yearPicker.getValue());
        String mese = String.valueOf(picker.monthPicker.getValue());

        // Month and year are passed as plain numbers in strings with no zero padding, for example
        // "3" for March.
        new CalendarDaysTask(picker.adapter,picker.archiveFragment,mese,anno).execute();

        picker.dismiss();

    }
}
