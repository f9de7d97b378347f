/*
 * Click handler for the number cells of CreateTicketDialog: it toggles a cell between the SELECTED
 * and NOT_SELECTED tags, shows the state by background colour and caps the selection at
 * owner.maxNumbers. Each click recounts the selected cells among the views num1 to num90 in
 * owner.dialogView, so no count is kept between clicks.
 */
package com.welsania.lotto;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class LimitedSelectionClickListener implements View.OnClickListener
{
    final CreateTicketDialog owner;

    LimitedSelectionClickListener(CreateTicketDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // se hai gia V numeri e clicchi su uno cui stato =NOT_SELECTED
        int counter = 0;
        for (int i=1; i<=90; i++)
        {
            int resourceId = this.owner.getResources().getIdentifier("num" + i, "id", this.owner.getActivity().getPackageName());
            TextView tv = (TextView)this.owner.dialogView.findViewById(resourceId);
            if (tv.getTag().toString().equals("SELECTED"))
            {
                counter++;
            }
        }
        TextView tv = (TextView)v;
        boolean notSelected = tv.getTag().toString().equals("NOT_SELECTED");
        // Only adding is refused at the cap, and deselecting always works: with maxNumbers 6 and
        // six cells selected, tapping a seventh shows the toast, while tapping a selected one
        // clears it.
        if (notSelected && counter == this.owner.maxNumbers)
        {
            Toast.makeText(this.owner.getActivity(), "Puoi selezionare al massimo " + this.owner.maxNumbers + " numeri", Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (tv.getTag().toString().equals("NOT_SELECTED"))
            {
                tv.setTag("SELECTED");
                tv.setBackgroundColor(this.owner.getResources().getColor(R.color.blu));
            }
            else
            {
                tv.setTag("NOT_SELECTED");
                tv.setBackgroundColor(this.owner.getResources().getColor(R.color.arancione));
            }            
        }
    }
}
