/*
 * Shows one DrawRecord per row: the wheel name in capitals, the number and the delay, with the
 * asset font applied to four text views. Each getView call lets ArrayAdapter inflate or recycle
 * the row and then overwrites its texts.
 */
package com.welsania.lotto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class RitardatariAdapter extends ArrayAdapter<DrawRecord> {


    public RitardatariAdapter(Context context) {
        // ArrayAdapter writes item.toString() into R.id.numero, and getView then overwrites it
        // with item.number.
        super(context, R.layout.cellritardatari, R.id.numero);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new Typeface is loaded from assets on every row bind.
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());
        View rowView = super.getView(position, convertView, parent);


        DrawRecord item = getItem(position);

        TextView ruotaView = (TextView) rowView.findViewById(R.id.ruota);
        // item.wheel must not be null, or toUpperCase throws. The ruota label is shown in capitals.
        ruotaView.setText("" + item.wheel.toUpperCase());

        TextView numeroView = (TextView) rowView.findViewById(R.id.numero);
        numeroView.setText(item.number);

        // Only the font is set on this view, so its text comes from the layout.
        TextView textViewTesto = (TextView) rowView.findViewById(R.id.testo);

        TextView ritardoView = (TextView) rowView.findViewById(R.id.ritardo);
        // Concatenating with "" turns delay into a String before it reaches setText.
        ritardoView.setText("" + item.delay);

        ruotaView.setTypeface(type);
        numeroView.setTypeface(type);
        ritardoView.setTypeface(type);
        textViewTesto.setTypeface(type);

        return rowView;
    }
}
