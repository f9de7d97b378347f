package com.welsania.lotto;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SignificatoAdapter extends ArrayAdapter<NameValuePair> {


    public SignificatoAdapter(Context context) {
        // ArrayAdapter writes item.toString() into R.id.numero, and getView then overwrites it
        // with item.key.
        super(context, R.layout.item_significatodeinumeri, R.id.numero);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());
        View rowView = super.getView(position, convertView, parent);


        NameValuePair item = getItem(position);

        // The value holds the Italian and the Neapolitan meaning, separated by a literal "\n"
        String parti[] = item.value.trim().split("\\\\n");
        // The value must contain the separator. Without it parti has one element and reading parti[1]
        // throws ArrayIndexOutOfBoundsException. For example, "Italia\nNapoli" splits into
        // "Italia" and "Napoli".
        String significato = parti[0];
        String significatoNapoletano = parti[1];

        // Log.d throws on a null message, but split never returns null parts, so both calls get a
        // string.
        Log.d("SignificatoDeiNumeri", significato);
        Log.d("SignificatoDeiNumeri", significatoNapoletano);

        TextView textViewSignificato = (TextView) rowView.findViewById(R.id.significato);
        textViewSignificato.setText(significato);

        TextView textViewNapoletano = (TextView) rowView.findViewById(R.id.significatoNapoletano);
        textViewNapoletano.setText(significatoNapoletano);

        TextView numeroView = (TextView) rowView.findViewById(R.id.numero);
        numeroView.setText(item.key);

        textViewSignificato.setTypeface(type);
        textViewNapoletano.setTypeface(type);
        numeroView.setTypeface(type);

        return rowView;
    }
}
