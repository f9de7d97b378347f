/*
 * Click handler for CreateTicketDialog number cells that flips a TextView between the SELECTED and
 * NOT_SELECTED tags and sets the matching colour resource each time; unlike
 * LimitedSelectionClickListener, it places no limit on how many cells are selected.
 */
package com.welsania.lotto;

import android.view.View;
import android.widget.TextView;

class ToggleColorClickListener implements View.OnClickListener
{
    final CreateTicketDialog owner;

    ToggleColorClickListener(CreateTicketDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        TextView tv = (TextView)v;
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
