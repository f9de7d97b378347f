/*
 * Shows one RuotaRitardi per row: the wheel name in capitals followed by ten number and delay
 * pairs, read from positions 0 to 9 of numeriRitardo. The list needs at least ten entries, because
 * fewer make get throw IndexOutOfBoundsException; entries past the tenth are never shown. Each
 * getView call creates the asset Typeface, lets ArrayAdapter inflate or recycle the row, then
 * fills and styles 21 text views.
 */
package com.welsania.lotto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Top10RitardatariAdapter extends ArrayAdapter<RuotaRitardi> {


    public Top10RitardatariAdapter(Context context) {
        // ArrayAdapter writes item.toString() into R.id.ruota, and getView then overwrites it with
        // the capitalised wheel name.
        super(context, R.layout.cellritardataritop10, R.id.ruota);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());
        View rowView = super.getView(position, convertView, parent);


        RuotaRitardi item = getItem(position);

        TextView ruotaView = (TextView) rowView.findViewById(R.id.ruota);
        // item.ruota must not be null, or toUpperCase throws NullPointerException.
        ruotaView.setText("" + item.ruota.toUpperCase());

        TextView num1 = (TextView) rowView.findViewById(R.id.num1);
        // numero is an int, and the "" prefix makes it a String; passing the bare int to setText
        // would treat it as a string resource id.
        num1.setText("" + item.numeriRitardo.get(0).numero);

        TextView ritardo1 = (TextView) rowView.findViewById(R.id.ritardo1);
        // ritardo gets the same String conversion as numero, for the same reason.
        ritardo1.setText("" + item.numeriRitardo.get(0).ritardo);


        TextView num2 = (TextView) rowView.findViewById(R.id.num2);
        // Slot k reads list index k minus 1, so num2 and ritardo2 both come from get(1).
        num2.setText("" + item.numeriRitardo.get(1).numero);

        TextView ritardo2 = (TextView) rowView.findViewById(R.id.ritardo2);
        ritardo2.setText("" + item.numeriRitardo.get(1).ritardo);


        TextView num3 = (TextView) rowView.findViewById(R.id.num3);
        num3.setText("" + item.numeriRitardo.get(2).numero);

        TextView ritardo3 = (TextView) rowView.findViewById(R.id.ritardo3);
        ritardo3.setText("" + item.numeriRitardo.get(2).ritardo);

        TextView num4 = (TextView) rowView.findViewById(R.id.num4);
        num4.setText("" + item.numeriRitardo.get(3).numero);

        TextView ritardo4 = (TextView) rowView.findViewById(R.id.ritardo4);
        ritardo4.setText("" + item.numeriRitardo.get(3).ritardo);


        TextView num5 = (TextView) rowView.findViewById(R.id.num5);
        num5.setText("" + item.numeriRitardo.get(4).numero);

        TextView ritardo5 = (TextView) rowView.findViewById(R.id.ritardo5);
        ritardo5.setText("" + item.numeriRitardo.get(4).ritardo);

        TextView num6 = (TextView) rowView.findViewById(R.id.num6);
        num6.setText("" + item.numeriRitardo.get(5).numero);

        TextView ritardo6 = (TextView) rowView.findViewById(R.id.ritardo6);
        ritardo6.setText("" + item.numeriRitardo.get(5).ritardo);


        TextView num7 = (TextView) rowView.findViewById(R.id.num7);
        num7.setText("" + item.numeriRitardo.get(6).numero);

        TextView ritardo7 = (TextView) rowView.findViewById(R.id.ritardo7);
        ritardo7.setText("" + item.numeriRitardo.get(6).ritardo);


        TextView num8 = (TextView) rowView.findViewById(R.id.num8);
        num8.setText("" + item.numeriRitardo.get(7).numero);

        TextView ritardo8 = (TextView) rowView.findViewById(R.id.ritardo8);
        ritardo8.setText("" + item.numeriRitardo.get(7).ritardo);

        TextView num9 = (TextView) rowView.findViewById(R.id.num9);
        num9.setText("" + item.numeriRitardo.get(8).numero);

        TextView ritardo9 = (TextView) rowView.findViewById(R.id.ritardo9);
        ritardo9.setText("" + item.numeriRitardo.get(8).ritardo);


        // The last pair reads get(9), the tenth entry, which is why the list must hold at least
        // ten items.
        TextView num10 = (TextView) rowView.findViewById(R.id.num10);
        num10.setText("" + item.numeriRitardo.get(9).numero);


        TextView ritardo10 = (TextView) rowView.findViewById(R.id.ritardo10);
        ritardo10.setText("" + item.numeriRitardo.get(9).ritardo);


        // Every one of the 21 views receives the same Typeface created at the top of this call.
        ruotaView.setTypeface(type);
        num1.setTypeface(type);
        ritardo1.setTypeface(type);

        num2.setTypeface(type);
        ritardo2.setTypeface(type);


        num3.setTypeface(type);
        ritardo3.setTypeface(type);

        num4.setTypeface(type);
        ritardo4.setTypeface(type);


        num5.setTypeface(type);
        ritardo5.setTypeface(type);

        num6.setTypeface(type);
        ritardo6.setTypeface(type);


        num7.setTypeface(type);
        ritardo7.setTypeface(type);

        num8.setTypeface(type);
        ritardo8.setTypeface(type);


        num9.setTypeface(type);
        ritardo9.setTypeface(type);

        num10.setTypeface(type);
        ritardo10.setTypeface(type);


        // The same row view is returned, whether it was freshly inflated or recycled, now holding
        // this item's values.
        return rowView;
    }
}
