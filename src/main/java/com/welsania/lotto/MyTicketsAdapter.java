package com.welsania.lotto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List rows for saved tickets: description, wheels, numbers, creation date and label.
 */
public class MyTicketsAdapter extends ArrayAdapter<SavedTicket> {

    public MyTicketsAdapter(Context context) {
        super(context, R.layout.layout_item_le_mie_schedine, R.id.descrizione);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Typeface font_oblique = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());

        // get the view
        View view = super.getView(position, convertView, parent);
        SavedTicket ticket = getItem(position);

        //recording the ticket name
        TextView description = (TextView) view.findViewById(R.id.descrizione);
        description.setText(ticket.description);

        //recording the wheels
        TextView ruote = (TextView) view.findViewById(R.id.ruote);
        // Wheels are joined with " - " and no trailing separator: [A, B, C] gives "A - B - C". A
        // null or empty list leaves the text empty.
        ruote.setText("");
        if (ticket.ruote!=null && ticket.ruote.size()>0){
            String wheels = "";
            for (int i=0;i<ticket.ruote.size();i++){
                wheels+=ticket.ruote.get(i);
                if (i!=(ticket.ruote.size()-1)) wheels+=" - ";
            }
            ruote.setText(wheels);
        }

        //recording the numbers
        TextView numbers = (TextView) view.findViewById(R.id.numeri);
        // Numbers are joined the same way: [5, 12, 90] gives "5 - 12 - 90". A null or empty list
        // leaves the text empty.
        numbers.setText("");
        if (ticket.numeri!=null && ticket.numeri.size()>0){
            String numbs = "";
            for (int i=0;i<ticket.numeri.size();i++){
                numbs+=String.valueOf(ticket.numeri.get(i));
                if (i!=(ticket.numeri.size()-1)) numbs+=" - ";
            }
            numbers.setText(numbs);
        }

        //recording the esito
        TextView esitoDifferido = (TextView) view.findViewById(R.id.esito);
        esitoDifferido.setVisibility(View.GONE);

        //recording the date
        TextView date = (TextView) view.findViewById(R.id.data);
        date.setText(ticket.creationDate);

        //recording the bet label
        TextView label = (TextView) view.findViewById(R.id.etichetta);
        label.setText(ticket.label);


        description.setTypeface(font_oblique);
        ruote.setTypeface(font_oblique);
        numbers.setTypeface(font_oblique);
        date.setTypeface(font_oblique);
        label.setTypeface(font_oblique);

        return view;
    }

}
