/*
 * Click handler for one of the 90 number cells. It counts the cells whose tag is SELECTED and
 * refuses a new selection once that count equals the fragment's maxNumeri; otherwise it toggles
 * the tapped cell's tag and colour.
 */
package com.welsania.lotto;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class NumeroClickListener implements View.OnClickListener {

    final RicercaNumeriFragment fragment;

    NumeroClickListener(RicercaNumeriFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        int selezionati = 0;
        // The tag string holds the selection state and the colour only mirrors it; this is the
        // same count that RicercaNumeriFragment.countSelectedNumeri makes.
        for (int i = 1; i <= 90; i++) {
            int id = fragment.getResources().getIdentifier("num" + i, "id", fragment.getActivity().getPackageName());
            TextView numero = (TextView) fragment.rootView.findViewById(id);
            String status = numero.getTag().toString();

            if (status.equals("SELECTED")) {
                selezionati++;
            }
        }

        TextView selectedView = (TextView) view;
        if (selectedView.getTag().toString().equals("NOT_SELECTED")) {
            // Only new selections are capped. With maxNumeri 5 and five numbers chosen, tapping a
            // sixth shows the toast, while tapping a chosen cell still deselects it.
            if (selezionati == fragment.maxNumeri) {
                Toast.makeText(fragment.getActivity(), "Puoi selezionare al massimo " + fragment.maxNumeri + " numeri", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (((TextView) view).getTag().toString().equals("NOT_SELECTED")) {
            ((TextView) view).setTag("SELECTED");
            ((TextView) view).setBackgroundColor(fragment.getResources().getColor(R.color.blu));
        } else {
            ((TextView) view).setTag("NOT_SELECTED");
            ((TextView) view).setBackgroundColor(fragment.getResources().getColor(R.color.arancione));
        }

    }
}
