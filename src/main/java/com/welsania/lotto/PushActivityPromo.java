/*
 * Activity that shows a promotion in a JavaScript-enabled WebView and is opened with the intent
 * extras id, url and titolo_promo. onCreate styles the action bar and title, builds the page
 * address from the extras plus the stored deviceID setting and UrlConstants.VERSION, and loads it.
 * The up button just finishes the activity.
 */
package com.welsania.lotto;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

public class PushActivityPromo extends androidx.appcompat.app.AppCompatActivity
{
	public WebView webView;
	public TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_promo);

		androidx.appcompat.app.ActionBar ab = this.getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CE631B")));
        
		this.titleView = (TextView)findViewById(R.id.titoloEstrazione);
        Typeface font = Typeface.createFromAsset(this.getAssets(), FontPaths.getFontPath());
        titleView.setTypeface(font);

        // crea la webview
        webView = (WebView)findViewById(R.id.promo_webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

		SettingsStore sm = new SettingsStore();
		// An empty string is used when no deviceID has been stored, so the query then carries
		// deviceId= with no value.
		String deviceId = sm.hasSetting(this, "deviceID") ? sm.getSetting(this, "deviceID") : "";

		Bundle params = getIntent().getExtras();
		// All three extras must be present; otherwise the title keeps its layout text and the web
		// view loads nothing.
		if (params != null && params.getString("id") != null && params.getString("url") != null && params.getString("titolo_promo") != null)
		{
			String titolo = params.getString("titolo_promo");
			String id = params.getString("id").trim();
			String url = params.getString("url").trim();
			
			// set titolo estrazione
			titleView.setText(titolo);
			
			// For url "u", id "7" and device "d" the request is u?deviceId=d&id=7&versione_client=
			// followed by the version, with the values appended as they are.
			webView.loadUrl(url + "?deviceId=" + deviceId + "&id=" + id + "&versione_client=" + UrlConstants.VERSION);			
			webView.setWebViewClient(new PushPromoWebViewClient(this));
		}
		
		this.setTitle("Promo");
		
    	// The connectivity check only warns with a toast after the load has been started; it does
    	// not stop the load.
    	NetworkChecker nc = new NetworkChecker();
        boolean connected = nc.isNetworkAvailable(this);
        if (!connected)
        {
        	Toast.makeText(this, "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
        }

	}

	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) 
	    {
	        getMenuInflater().inflate(R.menu.menu_dettaglio_estrazione, menu);
			// Returning false keeps the inflated menu from being shown.
			return false;
	    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // Handle presses on the action bar items
		switch (item.getItemId()) 
		{
		    case android.R.id.home:
		    	finish();
		    	return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
