/*
 * Draws each DrawDate row with the item_archivio_estrazioni layout, writing its toString() into
 * data_estrazione in the font from FontPaths.
 */
package com.welsania.lotto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ExtractionListAdapter extends ArrayAdapter<DrawDate> {

    public ExtractionListAdapter(Context c) {
        super(c, R.layout.item_archivio_estrazioni, R.id.data_estrazione);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The font is loaded from the assets on every getView call.
        Typeface archiveItemtypeFace = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());

        // super.getView reuses convertView when one is given and already fills data_estrazione;
        // the text is set again on the same view together with the typeface.
        View v = super.getView(position, convertView, parent);
        DrawDate drawDate = getItem(position);

        TextView tv = (TextView)v.findViewById(R.id.data_estrazione);

        String drawDateString =  drawDate.toString();

        tv.setText(drawDateString);

        tv.setTypeface(archiveItemtypeFace);

        return v;
    }
}
