package com.welsania.lotto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SmorfiaAdapter extends ArrayAdapter<DrawLabels> {


    public SmorfiaAdapter(Context context) {
        // ArrayAdapter writes item.toString() into R.id.testo, and getView then replaces that text
        // with item.nomeParola.
        super(context, R.layout.item_smorfia, R.id.testo);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());
        View rowView = super.getView(position, convertView, parent);


        DrawLabels item = getItem(position);

        TextView testoView = (TextView) rowView.findViewById(R.id.testo);
        // The meaning text comes from item.nomeParola and the number from item.numeroParola.
        testoView.setText(item.nomeParola);


        TextView numeroView = (TextView) rowView.findViewById(R.id.numero);
        numeroView.setText(item.numeroParola);


        testoView.setTypeface(type);
        numeroView.setTypeface(type);

        return rowView;
    }
}
