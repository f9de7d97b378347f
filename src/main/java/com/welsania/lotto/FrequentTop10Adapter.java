/*
 * Fills list rows from WheelFrequencies items. Each row shows the wheel name in upper case, then
 * ten number/occorrenze pairs read from the item's frequencies list by index, all in the app's
 * oblique font. The adapter keeps no state beyond what ArrayAdapter holds: callers add items, and
 * the list view calls getView for each visible row.
 */
package com.welsania.lotto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class FrequentTop10Adapter extends ArrayAdapter<WheelFrequencies> {

    /**
     * The row layout is cellfrequentitop10. ArrayAdapter first writes each item's toString into
     * R.id.ruota, and getView then overwrites it with the wheel name.
     */
    public FrequentTop10Adapter(Context context) {
        super(context, R.layout.cellfrequentitop10, R.id.ruota);
    }

    /**
     * The item's frequencies list must hold at least ten entries. Entries 0 to 9 fill slots 1 to
     * 10 in order, and a shorter list throws IndexOutOfBoundsException at the first missing index.
     * Entries past the tenth are not shown.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new Typeface is loaded from assets on every call, so once for each row drawn.
        Typeface font_oblique = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());

        // get the view
        View view = super.getView(position, convertView, parent);
        WheelFrequencies infodettaglioparola = getItem(position);

        //recording the wheel label
        TextView ruota = (TextView) view.findViewById(R.id.ruota);
        // wheelName must be non-null, or toUpperCase throws.
        ruota.setText(""+infodettaglioparola.wheelName.toUpperCase());

        // Position 1
        // update number
        TextView numero1 = (TextView) view.findViewById(R.id.num1);
        // Prefixing "" hands setText text rather than a number; TextView.setText(int) would look
        // an int up as a string resource id.
        numero1.setText(""+infodettaglioparola.frequencies.get(0).valore);
        // update freq
        TextView frequenza1 = (TextView) view.findViewById(R.id.frequenza1);
        // Slot 1 pairs the first entry's valore with its occorrenze, and the same pairing repeats
        // for slots 2 to 10.
        frequenza1.setText(""+infodettaglioparola.frequencies.get(0).occorrenze);

        // Position 2
        // update number
        TextView numero2 = (TextView) view.findViewById(R.id.num2);
        numero2.setText(""+infodettaglioparola.frequencies.get(1).valore);
        // update freq
        TextView frequenza2 = (TextView) view.findViewById(R.id.frequenza2);
        frequenza2.setText(""+infodettaglioparola.frequencies.get(1).occorrenze);

        // Position 3
        // update number
        TextView numero3 = (TextView) view.findViewById(R.id.num3);
        numero3.setText(""+infodettaglioparola.frequencies.get(2).valore);
        // update freq
        TextView frequenza3 = (TextView) view.findViewById(R.id.frequenza3);
        frequenza3.setText(""+infodettaglioparola.frequencies.get(2).occorrenze);


        // Position 4
        // update number
        TextView numero4 = (TextView) view.findViewById(R.id.num4);
        numero4.setText(""+infodettaglioparola.frequencies.get(3).valore);
        // update freq
        TextView frequenza4 = (TextView) view.findViewById(R.id.frequenza4);
        frequenza4.setText(""+infodettaglioparola.frequencies.get(3).occorrenze);


        // Position 5
        // update number
        TextView numero5 = (TextView) view.findViewById(R.id.num5);
        numero5.setText(""+infodettaglioparola.frequencies.get(4).valore);
        // update freq
        TextView frequenza5 = (TextView) view.findViewById(R.id.frequenza5);
        frequenza5.setText(""+infodettaglioparola.frequencies.get(4).occorrenze);


        // Position 6
        // update number
        TextView numero6 = (TextView) view.findViewById(R.id.num6);
        numero6.setText(""+infodettaglioparola.frequencies.get(5).valore);
        // update freq
        TextView frequenza6 = (TextView) view.findViewById(R.id.frequenza6);
        frequenza6.setText(""+infodettaglioparola.frequencies.get(5).occorrenze);


        // Position 7
        // update number
        TextView numero7 = (TextView) view.findViewById(R.id.num7);
        numero7.setText(""+infodettaglioparola.frequencies.get(6).valore);
        // update freq
        TextView frequenza7 = (TextView) view.findViewById(R.id.frequenza7);
        frequenza7.setText(""+infodettaglioparola.frequencies.get(6).occorrenze);


        // Position 8
        // update number
        TextView numero8 = (TextView) view.findViewById(R.id.num8);
        numero8.setText(""+infodettaglioparola.frequencies.get(7).valore);
        // update freq
        TextView frequenza8 = (TextView) view.findViewById(R.id.frequenza8);
        frequenza8.setText(""+infodettaglioparola.frequencies.get(7).occorrenze);


        // Position 9
        // update number
        TextView numero9 = (TextView) view.findViewById(R.id.num9);
        numero9.setText(""+infodettaglioparola.frequencies.get(8).valore);
        // update freq
        TextView frequenza9 = (TextView) view.findViewById(R.id.frequenza9);
        frequenza9.setText(""+infodettaglioparola.frequencies.get(8).occorrenze);


        // Position 10
        // update number
        TextView numero10 = (TextView) view.findViewById(R.id.num10);
        // Slot 10 reads index 9, the last entry this row uses.
        numero10.setText(""+infodettaglioparola.frequencies.get(9).valore);
        // update freq
        TextView frequenza10 = (TextView) view.findViewById(R.id.frequenza10);
        frequenza10.setText(""+infodettaglioparola.frequencies.get(9).occorrenze);

        // Rows may be recycled views, so every text and font is rewritten on each call and nothing
        // carries over from a previous item.
        ruota.setTypeface(font_oblique);

        numero1.setTypeface(font_oblique);
        frequenza1.setTypeface(font_oblique);

        numero2.setTypeface(font_oblique);
        frequenza2.setTypeface(font_oblique);

        numero3.setTypeface(font_oblique);
        frequenza3.setTypeface(font_oblique);

        numero4.setTypeface(font_oblique);
        frequenza4.setTypeface(font_oblique);

        numero5.setTypeface(font_oblique);
        frequenza5.setTypeface(font_oblique);

        numero6.setTypeface(font_oblique);
        frequenza6.setTypeface(font_oblique);

        numero7.setTypeface(font_oblique);
        frequenza7.setTypeface(font_oblique);

        numero8.setTypeface(font_oblique);
        frequenza8.setTypeface(font_oblique);

        numero9.setTypeface(font_oblique);
        frequenza9.setTypeface(font_oblique);

        numero10.setTypeface(font_oblique);
        frequenza10.setTypeface(font_oblique);

        // Returns the view ArrayAdapter inflated or reused, now filled in for this item.
        return view;
    }

}
