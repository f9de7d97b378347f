/*
 * Shows nine buttons for ambi statistics. All nine share one StatisticheAmboClickListener, which
 * opens the detail screen with the clicked button's tag, and one font loaded from assets. The view
 * is built in onCreateView, a toast warns when offline without disabling the buttons, and the
 * options menu is cleared.
 */
package com.welsania.lotto;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

public class StatisticheAmbiFragment extends androidx.fragment.app.Fragment {

	public static final String TAG = "Ka";

	View rootView;

	Button gemelliButton;
	Button vertibiliButton;
	Button simmetriciButton;
	Button divisoreComuneButton;
	Button complementariButton;
	Button frequentiButton;
	Button ritardatariButton;
	Button conCapogiocoButton;
	Button consecutiviButton;

	/**
	 * One listener serves all nine buttons and tells them apart only by each button's tag, so
	 * every button needs its own distinct tag.
	 */
	View.OnClickListener clickListener = new StatisticheAmboClickListener(this);

	public StatisticheAmbiFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.fragment_statistiche_ambi, container, false);
		setHasOptionsMenu(true);

		// Each id must exist in fragment_statistiche_ambi; a missing one gives null, and the
		// setOnClickListener call below then throws.
		gemelliButton = (Button) rootView.findViewById(R.id.buttonGemelli);
		vertibiliButton = (Button) rootView.findViewById(R.id.buttonVertibili);
		simmetriciButton = (Button) rootView.findViewById(R.id.buttonSimmetrici);
		divisoreComuneButton = (Button) rootView.findViewById(R.id.buttonDivisoreComune);
		complementariButton = (Button) rootView.findViewById(R.id.buttonComplementari);
		frequentiButton = (Button) rootView.findViewById(R.id.buttonFrequenti);
		ritardatariButton = (Button) rootView.findViewById(R.id.buttonRitardatari);
		conCapogiocoButton = (Button) rootView.findViewById(R.id.buttonConCapogioco);
		consecutiviButton = (Button) rootView.findViewById(R.id.buttonConsecutivi);

		gemelliButton.setOnClickListener(clickListener);
		vertibiliButton.setOnClickListener(clickListener);
		simmetriciButton.setOnClickListener(clickListener);
		divisoreComuneButton.setOnClickListener(clickListener);
		complementariButton.setOnClickListener(clickListener);
		frequentiButton.setOnClickListener(clickListener);
		ritardatariButton.setOnClickListener(clickListener);
		conCapogiocoButton.setOnClickListener(clickListener);
		consecutiviButton.setOnClickListener(clickListener);

		// Loaded once and shared by all nine buttons; createFromAsset throws at runtime if the
		// asset path is wrong.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());
		gemelliButton.setTypeface(font);
		vertibiliButton.setTypeface(font);
		simmetriciButton.setTypeface(font);
		divisoreComuneButton.setTypeface(font);
		complementariButton.setTypeface(font);
		frequentiButton.setTypeface(font);
		ritardatariButton.setTypeface(font);
		conCapogiocoButton.setTypeface(font);
		consecutiviButton.setTypeface(font);

		NetworkChecker networkChecker = new NetworkChecker();
		// The check only warns; the buttons are still returned and stay clickable.
		if (!networkChecker.isNetworkAvailable(getActivity())) {
			String message = "Non sei connesso ad internet";
			Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
		}

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing before super leaves this screen with an empty options menu.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

}
