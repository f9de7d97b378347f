/*
 * Screen for the latest draw: it builds its views and, when online, starts background tasks that
 * load the advert banner, the draw data and the page configuration. LoadPageConfigTask is an inner
 * task that fetches a JSON configuration over HTTP and parses two sections. It then applies them
 * on the UI thread through the fragment's webView and showAdvBannerDialog. AdvBannerDialogFragment
 * is a platform DialogFragment that takes its page address, device id and size from its arguments,
 * sizes a WebView in density pixels and wires its close button once the dialog exists.
 */
package com.welsania.lotto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class UltimaEstrazioneFragment extends androidx.fragment.app.Fragment 
{
	/**
	 * Log tag used by showAdBanner; inside AdvBannerDialogFragment, that class's own TAG field
	 * hides it.
	 */
	public static final String TAG = "Na";
	
	WebView webView;
	ImageView bannerImage;
	LinearLayout lottoPanel;
	LinearLayout lotto10Panel;
	LinearLayout simbolottoPanel;
	TextView titleView;
	TextView nextDrawTitleView;
	TextView nextDrawTextView;
	/**
	 * Must be non-null when showAdBanner runs, because that method reads its string fields without
	 * checks.
	 */
	AdBanner adBanner;
	View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Runs first on every view creation, ahead of the tasks started below.
		new SettingsStore().initDefaults(getActivity());

        // inflate the layout
        rootView = inflater.inflate(R.layout.fragment_ultima_estrazione, container, false);

        bannerImage = (ImageView)rootView.findViewById(R.id.banner);
        
        titleView = (TextView)rootView.findViewById(R.id.titoloEstrazione);

        lottoPanel = (LinearLayout)rootView.findViewById(R.id.pannello_estrazione_lotto);
                
        lotto10Panel = (LinearLayout)rootView.findViewById(R.id.pannello_estrazione_10lotto);
        
        simbolottoPanel = (LinearLayout)rootView.findViewById(R.id.pannello_estrazione_lotto_simbolotto);
        
        nextDrawTitleView = (TextView)rootView.findViewById(R.id.titoloProssimaEstrazione);
        
        nextDrawTextView = (TextView)rootView.findViewById(R.id.testoProssimaEstrazione);
        
        // font personalizzato per i titoli
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());
        titleView.setTypeface(font);
        nextDrawTitleView.setTypeface(font);
        nextDrawTextView.setTypeface(font);

        webView = (WebView)rootView.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        
        // Enable Javascript
        settings.setJavaScriptEnabled(true);
        
        // controllo connessione
        NetworkChecker nc = new NetworkChecker();
        boolean connected = nc.isNetworkAvailable(getActivity());
        // When offline, only a toast appears and no task starts, so the panels keep their layout
        // content.
        if (!connected)
        {
        	Toast.makeText(getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
        }        
        else
        {
            new AdBannerTask(this).execute();
            
            new EstrazioneLottoTask(this).execute();
            new ExtractionLoadTask(this).execute();
            
            // The configuration is fetched only on first creation, so after recreation this
            // fragment sets up neither the advert web view nor the dialog again; the platform
            // restores a dialog that was already shown from its arguments.
            if (savedInstanceState == null)
            {
            	new LoadPageConfigTask().execute();
            }
        }
                        
        setHasOptionsMenu(true);
        
        return rootView;
	}	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
	    // Clears items that other fragments added, such as the drawer's global menu, before
	    // inflating this screen's menu.
	    menu.clear();
	    inflater.inflate(R.menu.menu_ultima_estrazione, menu);
	    super.onCreateOptionsMenu(menu, inflater);
	}
	
	public void showAdvBannerDialog(String url, String deviceId, String width, String height)
	{
		// Uses the platform fragment manager because AdvBannerDialogFragment extends
		// android.app.DialogFragment, not the androidx class.
		AdvBannerDialogFragment frag = new AdvBannerDialogFragment();
		// kept in the arguments, so that a fragment the system recreates has them too
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("deviceId", deviceId);
		args.putString("width", width);
		args.putString("height", height);
		frag.setArguments(args);
		
		FragmentManager fm = getActivity().getFragmentManager();
		frag.show(fm, ""); // scopo: mostra il pannello
		
		Log.d("UltimaEstrazione", " url" + url + " deviceId" + deviceId );
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // Every item is reported as handled; only aggiorna does any work, rerunning
	    // EstrazioneLottoTask when online.
	    switch (item.getItemId()) 
	    {
	        case R.id.aggiorna:
	        	
		        NetworkChecker nc = new NetworkChecker();
		        boolean connected = nc.isNetworkAvailable(getActivity());
		        if (!connected)
		        {
		        	Toast.makeText(getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
		        }
		        else
		        {
		            new EstrazioneLottoTask(this).execute();
		        }
	            
	            return true;
	    }
	    
	    return true;
	}
	
    /**
     * Starts a LatestDrawTask bound to this fragment; unlike the menu refresh, it does not check
     * connectivity first.
     */
    public void reloadData()
    {
        new LatestDrawTask(this).execute();
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		setHasOptionsMenu(true);
	}
	  	
    // metodo che mostra il banner
	public void showAdBanner()
	{	          
        // The flags are strings compared case-sensitively with "TRUE" and "NULL". The banner is
        // shown only when available is TRUE, an image is named and the file exists. If the file is
        // missing nothing changes, so an earlier banner stays visible.
        String id = adBanner.id;
        String available = adBanner.available;
        String imageName = adBanner.image;
        String hasLink = adBanner.isLink;
        
        Log.d(TAG, "***");
        Log.d("id_advbanner", id);
        Log.d("available_advbanner", available);
        Log.d("image_advbanner", imageName);
        Log.d("is_link", hasLink);
        
        String filesPath = "/data/data/com.welsania.lotto";
        
        if (available.equals("TRUE") && !imageName.equals("NULL"))
        {
    		ImageDownloader downloader = new ImageDownloader();
        	boolean fileExists = downloader.fileExists(adBanner.image);
        	if (fileExists)
        	{
        		// For image b.png, the bitmap is decoded from /data/data/com.welsania.lotto/b.png.
        		String absoluteImagePath = filesPath + "/" + adBanner.image;
        		Bitmap bitmap = BitmapFactory.decodeFile(absoluteImagePath);
        		bannerImage.setImageBitmap(bitmap);
        		bannerImage.setVisibility(View.VISIBLE);                	        		
        		// With a link, clicks go to BannerClickListener with the banner id; without one,
        		// any earlier listener is removed.
        		if (hasLink.equals("TRUE"))
        		{
        			bannerImage.setOnClickListener(new BannerClickListener(this, id));
        		}
        		else
        		{
        			bannerImage.setOnClickListener(null);
        		}
        	}               	
        }       
        else
        {
        	// Any other flag combination hides the banner and drops its bitmap.
        	bannerImage.setImageBitmap(null);
        	bannerImage.setVisibility(View.GONE);
        }
	}

    /**
     * Runs downloadConfig off the UI thread and stores the eight values in public fields. It
     * returns ResultCode.SUCCESS or ERROR, so onPostExecute knows whether those fields are filled.
     */
    public class LoadPageConfigTask extends AsyncTask<Void, String, String>
	{
    	public final String pageKey = "page_ultima_estrazione";
    	public final String dialogPageKey = "dialog_page_ultima_estrazione";

    	public String adEnabled;
        public String adLink;
		public String adWidth;
		public String adHeight;
        public String dialogEnabled;
        public String dialogWidth;
        public String dialogHeight;
        public String dialogLink;

		public String downloadConfig() 
		{
			// The deviceId parameter is always sent empty here; the page key selects this screen's
			// configuration.
			String url = UrlConstants.ADV_URL + "?deviceId=&page=" + pageKey + "&version=" + UrlConstants.VERSION;

			HttpParams httpParameters = new BasicHttpParams();
			DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(url);
			httppost.setHeader("Content-type", "application/json");

			InputStream inputStream = null;
			String result = null;

			try 
			{
				HttpResponse response = httpclient.execute(httppost);

				HttpEntity entity = response.getEntity();
				inputStream = entity.getContent();

				// The body is read as UTF-8, and each line is re-joined with a newline.
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}

				result = sb.toString();

			} 
			catch (Exception e)
			{

			} 
			finally 
			{
				try 
				{
					if (inputStream != null) 
					{
						inputStream.close();
					}
				} 
				catch (Exception e)
				{

				}
			}

			// The result is null whenever the request or the reading fails, because both catch
			// blocks swallow their exceptions.
			return result;
		}

		@Override
		protected String doInBackground(Void... params) 
		{
			String result = downloadConfig();
			try
			{
				// A null or malformed body throws here and ends as ERROR through the catch below.
				// The expected shape is
				// {"page_ultima_estrazione":{enabled,link,width,height},"dialog_page_ultima_estrazione":{same
				// keys}}, with every value read as a string.
				JSONObject json = new JSONObject(result);
                // sezione pagina
				JSONObject obj = json.getJSONObject(pageKey);

				String enabled = obj.getString("enabled");
				String link = obj.getString("link");
				String adWidth = obj.getString("width");
				String adHeight = obj.getString("height");

                this.adEnabled = enabled;
                this.adLink = link;
				this.adWidth = adWidth;
				this.adHeight = adHeight;

                // sezione dialog
                obj = json.getJSONObject(dialogPageKey);

                // If the dialog section is missing, the task returns ERROR even though the page
                // fields were already set, and onPostExecute then hides the web view.
                dialogEnabled = obj.getString("enabled");
                dialogLink = obj.getString("link");
                dialogWidth = obj.getString("width");
                dialogHeight = obj.getString("height");
			} 
			catch (Exception e) 
			{
				Log.d("Json excepiton", String.valueOf(e.getMessage()));
				return ResultCode.ERROR;
			}		
			return ResultCode.SUCCESS;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result)
		{
			if (result.equals(ResultCode.SUCCESS))
			{
				// Compared case-insensitively, so true or True also enable the advert, unlike the
				// checks in showAdBanner.
				if (this.adEnabled.toUpperCase().equals("TRUE"))
				{
                    // Uses the same empty deviceId query as the config request.
                    webView.loadUrl(this.adLink + "?deviceId=");

                    float density = getResources().getDisplayMetrics().density;
                    // Converts dp to pixels, rounding to the nearest pixel: a width of 321 at
                    // density 1.5 gives 481.5 plus 0.5, truncated to 482.
                    int width = (int)(Integer.parseInt(this.adWidth) * density + 0.5f);
                    int height = (int)(Integer.parseInt(this.adHeight) * density + 0.5f);

                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    webView.setLayoutParams(params);

                    webView.setWebViewClient(new PromoWebViewClient(this));
                }
				else
				{
					webView.setVisibility(View.GONE);
				}

                // The dialog opens after any successful parse, whether or not the page advert is
                // enabled.
                if (this.dialogEnabled.toUpperCase().equals("TRUE"))
                {
                    showAdvBannerDialog(this.dialogLink, "", this.dialogWidth, this.dialogHeight);
                }
			}
			// On failure, the advert web view is hidden.
			if (result.equals(ResultCode.ERROR))
			{
				webView.setVisibility(View.GONE);
			}
		}
	}


    /**
     * All of its values are read from the arguments in onCreateDialog, so a dialog the system
     * rebuilds gets the same page and size.
     */
    public static class AdvBannerDialogFragment extends DialogFragment
	{
		WebView webView;
		ImageButton closeButton;
		String url;
		String deviceId;
		/**
		 * Instance field holding the simple class name; DismissDialogClickListener logs under it.
		 */
		String TAG = AdvBannerDialogFragment.class.getSimpleName();

		String width;
		String height;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) 
		{
			Activity activity = this.getActivity();
			url = getArguments().getString("url");
			deviceId = getArguments().getString("deviceId");
			width = getArguments().getString("width");
			height = getArguments().getString("height");
			LayoutInflater layoutInflater = this.getActivity().getLayoutInflater();
			// Inflated without a parent; the WebView still carries the layout params from its
			// place in the layout, and those are resized below.
			View content = layoutInflater.inflate(R.layout.dialog_fragment_advbanner, null, false);
			webView = (WebView)content.findViewById(R.id.adv_webView);
			webView.getSettings().setJavaScriptEnabled(true);

			closeButton = (ImageButton)content.findViewById(R.id.chiudi);

			// calcolo dinamico width e height
			float density = getActivity().getResources().getDisplayMetrics().density;
			// Same dp-to-pixel rounding as the page advert: 300 at density 3.0 gives 900.
			int cvtWidth = (int)(Integer.parseInt(this.width) * density + 0.5f);
			int cvtHeight = (int)(Integer.parseInt(this.height) * density + 0.5f);

			ViewGroup.LayoutParams params = webView.getLayoutParams();

			params.width = cvtWidth;
			params.height = cvtHeight;

			webView.setLayoutParams(params);
			// deviceId comes from the arguments and is empty when LoadPageConfigTask opens the
			// dialog.
			webView.loadUrl(this.url + "?deviceId=" + this.deviceId);
			webView.setWebViewClient(new DialogWebViewClient(this));

			// EditText nascosto aggiunto alla webview
			EditText et = new EditText(activity);
			et.setVisibility(View.GONE);
			webView.addView(et);

			// show the banner
	        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	        builder.setView(content);

			return builder.create();
		}
		
		@Override
		public void onStart() 
		{
		   super.onStart();  
		   
		   // onCreateDialog has built the dialog before onStart, so the close listener is attached
		   // here, where the AlertDialog instance is available.
		   AlertDialog dialog = (AlertDialog)getDialog();
		   //the mtd may return null if the dialog hasn't beend displayed yet or if it has already been dismissed

		   if (dialog != null)
		   {
			   Window window = dialog.getWindow();
			   // A transparent window background leaves only the inflated content visible around
			   // the web view.
			   window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			   closeButton.setOnClickListener(new DismissDialogClickListener(this, dialog));							   
		   }
		}
	}
}
