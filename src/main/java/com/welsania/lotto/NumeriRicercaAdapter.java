/*
 * Lists archived draws, one row per ArchivioEstrazione, showing the date, the wheel and five
 * numbers, and highlights every number that appears in the searched list. The constructor stores
 * the search strings and passes no item list, so the adapter starts empty and rows come from items
 * added through ArrayAdapter's own methods. For each row, getView lets ArrayAdapter inflate or
 * recycle the view, then overwrites its texts, applies the asset font, alternates two grey
 * backgrounds and colours each number blue or orange.
 */
package com.welsania.lotto;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class NumeriRicercaAdapter extends ArrayAdapter<ArchivioEstrazione> {


    Context context;

    /**
     * Matched with contains, which uses String.equals, so entries must equal the trimmed item
     * numbers exactly; "7" does not match "07".
     */
    ArrayList<String> numeriRicerca;

    public NumeriRicercaAdapter(Context context, ArrayList<String> numeriRicerca) {
        // ArrayAdapter first writes item.toString() into R.id.data, and getView then replaces that
        // text with item.date.
        super(context, R.layout.layout_item_ricerca_numeri, R.id.data);
        this.context = context;
        this.numeriRicerca = numeriRicerca;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new Typeface is created from assets on every getView call.
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());
        View rowView = super.getView(position, convertView, parent);


        ArchivioEstrazione item = getItem(position);

        TextView dataView = (TextView) rowView.findViewById(R.id.data);
        dataView.setText(item.date);

        TextView ruotaView = (TextView) rowView.findViewById(R.id.ruota);
        ruotaView.setText(item.wheel);

        TextView n1 = (TextView) rowView.findViewById(R.id.n1);
        n1.setText(item.number1);

        TextView n2 = (TextView) rowView.findViewById(R.id.n2);
        n2.setText(item.number2);

        TextView n3 = (TextView) rowView.findViewById(R.id.n3);
        n3.setText(item.number3);

        TextView n4 = (TextView) rowView.findViewById(R.id.n4);
        n4.setText(item.number4);

        TextView n5 = (TextView) rowView.findViewById(R.id.n5);
        n5.setText(item.number5);


        dataView.setTypeface(type);
        ruotaView.setTypeface(type);
        n1.setTypeface(type);
        n2.setTypeface(type);
        n3.setTypeface(type);
        n4.setTypeface(type);
        n5.setTypeface(type);

        LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.row);

        // Alternating row background
        Resources resources;
        int colore;
        // Even positions get grigio_chiaro1 and odd ones grigio_chiaro2; for example, position 3
        // is odd, so it gets grigio_chiaro2.
        if (position%2 == 0)
        {
            resources = context.getResources();
            colore = R.color.grigio_chiaro1;
        }
        else
        {
            resources = context.getResources();
            colore = R.color.grigio_chiaro2;
        }
        // The background is set on every call because a recycled convertView still carries the
        // colour from the row it last showed.
        layout.setBackgroundColor(resources.getColor(colore));

        // Searched numbers are shown in blue, the others in orange
        if (numeriRicerca.contains(new String(item.number1.trim())))
            n1.setTextColor(context.getResources().getColor(R.color.blu));
        else
            n1.setTextColor(context.getResources().getColor(R.color.arancione));

        // Each number is trimmed before lookup, so padding spaces don't stop a match, and every
        // branch sets a colour so recycled rows never keep a stale one.
        if (numeriRicerca.contains(new String(item.number2.trim())))
            n2.setTextColor(context.getResources().getColor(R.color.blu));
        else
            n2.setTextColor(context.getResources().getColor(R.color.arancione));

        if (numeriRicerca.contains(new String(item.number3.trim())))
            n3.setTextColor(context.getResources().getColor(R.color.blu));
        else
            n3.setTextColor(context.getResources().getColor(R.color.arancione));

        if (numeriRicerca.contains(new String(item.number4.trim())))
            n4.setTextColor(context.getResources().getColor(R.color.blu));
        else
            n4.setTextColor(context.getResources().getColor(R.color.arancione));

        if (numeriRicerca.contains(new String(item.number5.trim())))
            n5.setTextColor(context.getResources().getColor(R.color.blu));
        else
            n5.setTextColor(context.getResources().getColor(R.color.arancione));


        return rowView;
    }
}
