/*
 * Searches words into a ListView of DrawLabels backed by a SmorfiaAdapter. The fragment is the
 * SearchView's query and close listener. Each query change of two or more characters starts a new
 * WordSearchTask given the shared adapter, and clearing the text empties the adapter. When the
 * view is created, one search for "ab" runs so the list starts filled. Taps on items go to an
 * ItemClickListener built with this fragment.
 */
package com.welsania.lotto;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

public class SmorfiaSearchFragment extends androidx.fragment.app.Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

	private SearchView searchView;
	TextView searchPrompt;
	ListView listView;
	ArrayAdapter<com.welsania.lotto.DrawLabels> adapter;

	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lasmorfia, container, false);
        searchView = (SearchView) rootView.findViewById(R.id.search);
        searchPrompt = (TextView) rootView.findViewById(R.id.txtCercaParola);

        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());
        searchPrompt.setTypeface(myTypeface);

        //prendo la id della view dell'edit text per cambiare il tipo di carattere
        int searchEditTextId = getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchEditText = (EditText) this.searchView.findViewById(searchEditTextId);
        searchEditText.setTypeface(myTypeface);

        // Keeps the search field expanded, so the user can type without first tapping the search
        // icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        listView = (ListView) rootView.findViewById(R.id.lista);
        adapter = new SmorfiaAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this.itemClickListener);
        searchView.setQueryHint("Scrivi qui la parola ...");
        // di default carico qualcosa
        WordSearchTask task = new WordSearchTask(adapter, this, "ab");
        task.execute();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu drops items added before this call, so this screen shows none.
        // setHasOptionsMenu(true) in onCreate is what makes this method run.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

	@Override
	public boolean onClose() {
		Log.d("LaSmorfia_Fragment", "OnClose");
		// Returning false leaves closing the SearchView to its default handling.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// A single character such as "a" starts no search, while "ab" does. Each qualifying
		// keystroke starts its own task on the same adapter.
		if(! (newText.isEmpty()) && newText.length() > 1){
			Log.d("LaSmorfia_Fragment onQueryTextChange ", newText);
			WordSearchTask task = new WordSearchTask(adapter, this, newText);
			task.execute();
		}
		
		if(newText.isEmpty()){
			// Only empty text clears the list; deleting down to one character keeps the previous
			// results.
			adapter.clear();
		}
    	return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		Log.d("LaSmorfia_Fragment onQueryTextSubmit ", query);
		// Returning false leaves submit to the SearchView's default handling; results come only
		// from the searches started in onQueryTextChange.
		return false;
	}
}
