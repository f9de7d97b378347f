package com.welsania.lotto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List rows for TicketRecord items: the name upper-cased, the description and the number.
 */
public class WordDetailAdapter extends ArrayAdapter<TicketRecord> {

    public WordDetailAdapter(Context context) {
        super(context, R.layout.item_dettaglio_parola, R.id.nome_dettaglio_parola);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The typeface is read from assets again on every getView call.
        Typeface font_oblique = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());

        // get the view
        View view = super.getView(position, convertView, parent);
        TicketRecord infodettaglioparola = getItem(position);

        // update name
        TextView nome = (TextView) view.findViewById(R.id.nome_dettaglio_parola);
        // The name must be non-null, or toUpperCase throws.
        nome.setText(infodettaglioparola.nome.toUpperCase());

        // update description
        TextView descrizione = (TextView) view.findViewById(R.id.descrizione_dettaglio_parola);
        descrizione.setText(infodettaglioparola.descrizione);

        // update number
        TextView numero = (TextView) view.findViewById(R.id.numero_dettaglio_parola);
        numero.setText(infodettaglioparola.numero);

        nome.setTypeface(font_oblique);
        numero.setTypeface(font_oblique);
        descrizione.setTypeface(font_oblique);

        return view;
    }

}
