/*
 * Fills list rows from RuotaNumeriRecenti items. Each row shows the wheel name in upper case and a
 * 5 by 5 grid: five spia values, each followed by five values from that entry's spiati list.
 * Everything is read by fixed index and drawn in the app's oblique font, so an item needs at least
 * five numeri entries, each with at least five spiati.
 */
package com.welsania.lotto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SpiaNumbersAdapter extends ArrayAdapter<RuotaNumeriRecenti> {

    /**
     * The row layout is cellnumerispia. ArrayAdapter first writes the item's toString into
     * R.id.ruota, and getView replaces it with the wheel name.
     */
    public SpiaNumbersAdapter(Context context) {
        super(context, R.layout.cellnumerispia, R.id.ruota);
    }

    /**
     * The grid is flattened into views spiato1 to spiato25: entry e (0-based) at spiati index k
     * goes to spiato(5e + k + 1), so entry 2, index 3 lands in spiato14. A list shorter than five
     * at either level throws IndexOutOfBoundsException.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new Typeface is loaded from assets on every call.
        Typeface font_oblique = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());

        // get the view
        View view = super.getView(position, convertView, parent);
        RuotaNumeriRecenti infodettaglioparola = getItem(position);

        //recording the wheel label
        TextView ruota = (TextView) view.findViewById(R.id.ruota);
        // ruota must be non-null, or toUpperCase throws.
        ruota.setText("" + infodettaglioparola.ruota.toUpperCase());

        // Position 1
        // update number
        TextView spia1 = (TextView) view.findViewById(R.id.spia1);
        // The "" prefix passes text to setText; a bare int would be taken as a string resource id.
        spia1.setText("" + infodettaglioparola.numeri.get(0).spia);
        TextView spiato1 = (TextView) view.findViewById(R.id.spiato1);
        // String.valueOf turns each spiati element into text. The first entry fills spiato1 to
        // spiato5.
        spiato1.setText("" + (String.valueOf(infodettaglioparola.numeri.get(0).spiati.get(0))));
        TextView spiato2 = (TextView) view.findViewById(R.id.spiato2);
        spiato2.setText("" + (String.valueOf(infodettaglioparola.numeri.get(0).spiati.get(1))));
        TextView spiato3 = (TextView) view.findViewById(R.id.spiato3);
        spiato3.setText("" + (String.valueOf(infodettaglioparola.numeri.get(0).spiati.get(2))));
        TextView spiato4 = (TextView) view.findViewById(R.id.spiato4);
        spiato4.setText("" + (String.valueOf(infodettaglioparola.numeri.get(0).spiati.get(3))));
        TextView spiato5 = (TextView) view.findViewById(R.id.spiato5);
        spiato5.setText("" + (String.valueOf(infodettaglioparola.numeri.get(0).spiati.get(4))));

        // Position 2
        // update number
        TextView spia2 = (TextView) view.findViewById(R.id.spia2);
        // The second entry fills spiato6 to spiato10.
        spia2.setText("" + infodettaglioparola.numeri.get(1).spia);
        TextView spiato6 = (TextView) view.findViewById(R.id.spiato6);
        spiato6.setText("" + (String.valueOf(infodettaglioparola.numeri.get(1).spiati.get(0))));
        TextView spiato7 = (TextView) view.findViewById(R.id.spiato7);
        spiato7.setText("" + (String.valueOf(infodettaglioparola.numeri.get(1).spiati.get(1))));
        TextView spiato8 = (TextView) view.findViewById(R.id.spiato8);
        spiato8.setText("" + (String.valueOf(infodettaglioparola.numeri.get(1).spiati.get(2))));
        TextView spiato9 = (TextView) view.findViewById(R.id.spiato9);
        spiato9.setText("" + (String.valueOf(infodettaglioparola.numeri.get(1).spiati.get(3))));
        TextView spiato10 = (TextView) view.findViewById(R.id.spiato10);
        spiato10.setText("" + (String.valueOf(infodettaglioparola.numeri.get(1).spiati.get(4))));

        // Position 3
        // update number
        TextView spia3 = (TextView) view.findViewById(R.id.spia3);
        // The third entry fills spiato11 to spiato15.
        spia3.setText("" + infodettaglioparola.numeri.get(2).spia);
        TextView spiato11 = (TextView) view.findViewById(R.id.spiato11);
        spiato11.setText("" + (String.valueOf(infodettaglioparola.numeri.get(2).spiati.get(0))));
        TextView spiato12 = (TextView) view.findViewById(R.id.spiato12);
        spiato12.setText("" + (String.valueOf(infodettaglioparola.numeri.get(2).spiati.get(1))));
        TextView spiato13 = (TextView) view.findViewById(R.id.spiato13);
        spiato13.setText("" + (String.valueOf(infodettaglioparola.numeri.get(2).spiati.get(2))));
        TextView spiato14 = (TextView) view.findViewById(R.id.spiato14);
        spiato14.setText("" + (String.valueOf(infodettaglioparola.numeri.get(2).spiati.get(3))));
        TextView spiato15 = (TextView) view.findViewById(R.id.spiato15);
        spiato15.setText("" + (String.valueOf(infodettaglioparola.numeri.get(2).spiati.get(4))));


        // Position 4
        // update number
        TextView spia4 = (TextView) view.findViewById(R.id.spia4);
        // The fourth entry fills spiato16 to spiato20.
        spia4.setText("" + infodettaglioparola.numeri.get(3).spia);
        TextView spiato16 = (TextView) view.findViewById(R.id.spiato16);
        spiato16.setText("" + (String.valueOf(infodettaglioparola.numeri.get(3).spiati.get(0))));
        TextView spiato17 = (TextView) view.findViewById(R.id.spiato17);
        spiato17.setText("" + (String.valueOf(infodettaglioparola.numeri.get(3).spiati.get(1))));
        TextView spiato18 = (TextView) view.findViewById(R.id.spiato18);
        spiato18.setText("" + (String.valueOf(infodettaglioparola.numeri.get(3).spiati.get(2))));
        TextView spiato19 = (TextView) view.findViewById(R.id.spiato19);
        spiato19.setText("" + (String.valueOf(infodettaglioparola.numeri.get(3).spiati.get(3))));
        TextView spiato20 = (TextView) view.findViewById(R.id.spiato20);
        spiato20.setText("" + (String.valueOf(infodettaglioparola.numeri.get(3).spiati.get(4))));


        // Position 5
        // update number
        TextView spia5 = (TextView) view.findViewById(R.id.spia5);
        // The fifth and last entry fills spiato21 to spiato25; entries past the fifth are not
        // shown.
        spia5.setText("" + infodettaglioparola.numeri.get(4).spia);
        TextView spiato21 = (TextView) view.findViewById(R.id.spiato21);
        spiato21.setText("" + (String.valueOf(infodettaglioparola.numeri.get(4).spiati.get(0))));
        TextView spiato22 = (TextView) view.findViewById(R.id.spiato22);
        spiato22.setText("" + (String.valueOf(infodettaglioparola.numeri.get(4).spiati.get(1))));
        TextView spiato23 = (TextView) view.findViewById(R.id.spiato23);
        spiato23.setText("" + (String.valueOf(infodettaglioparola.numeri.get(4).spiati.get(2))));
        TextView spiato24 = (TextView) view.findViewById(R.id.spiato24);
        spiato24.setText("" + (String.valueOf(infodettaglioparola.numeri.get(4).spiati.get(3))));
        TextView spiato25 = (TextView) view.findViewById(R.id.spiato25);
        spiato25.setText("" + (String.valueOf(infodettaglioparola.numeri.get(4).spiati.get(4))));

        // set the font oblique
        ruota.setTypeface(font_oblique);

        // All 31 text views get the font on every call: the wheel label, five spia and twenty-five
        // spiato. That way recycled rows are restyled as well.
        spia1.setTypeface(font_oblique);
        spia2.setTypeface(font_oblique);
        spia3.setTypeface(font_oblique);
        spia4.setTypeface(font_oblique);
        spia5.setTypeface(font_oblique);

        spiato1.setTypeface(font_oblique);
        spiato2.setTypeface(font_oblique);
        spiato3.setTypeface(font_oblique);
        spiato4.setTypeface(font_oblique);
        spiato5.setTypeface(font_oblique);

        spiato6.setTypeface(font_oblique);
        spiato7.setTypeface(font_oblique);
        spiato8.setTypeface(font_oblique);
        spiato9.setTypeface(font_oblique);
        spiato10.setTypeface(font_oblique);

        spiato11.setTypeface(font_oblique);
        spiato12.setTypeface(font_oblique);
        spiato13.setTypeface(font_oblique);
        spiato14.setTypeface(font_oblique);
        spiato15.setTypeface(font_oblique);

        spiato16.setTypeface(font_oblique);
        spiato17.setTypeface(font_oblique);
        spiato18.setTypeface(font_oblique);
        spiato19.setTypeface(font_oblique);
        spiato20.setTypeface(font_oblique);

        spiato21.setTypeface(font_oblique);
        spiato22.setTypeface(font_oblique);
        spiato23.setTypeface(font_oblique);
        spiato24.setTypeface(font_oblique);
        spiato25.setTypeface(font_oblique);

        // Returns the reused or newly inflated row, with every field rewritten.
        return view;
    }

}
