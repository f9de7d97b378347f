/*
 * Shows the adult question in the app font and gives each answer button its own listener. Both
 * listeners receive this activity so they can act on it.
 */
package com.welsania.lotto;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * Age check opened by Splash while no adult answer is stored. Only its yes and no listeners store
 * the answer.
 */
public class ActivityChech18Years extends Activity {
    String tag = ActivityChech18Years.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_18_years);

        TextView questionText = (TextView) findViewById(R.id.txtDomanda);
        // The font is read from the app's assets at the path FontPaths returns, so a file must
        // exist there or createFromAsset fails.
        questionText.setTypeface(Typeface.createFromAsset(getAssets(), FontPaths.getFontPath()));

        Button yesButton = (Button) findViewById(R.id.btnSi);
        yesButton.setOnClickListener(new AgeConfirmListener(this));

        Button noButton = (Button) findViewById(R.id.btnNo);
        noButton.setOnClickListener(new AgeDeclineListener(this));
    }
}
