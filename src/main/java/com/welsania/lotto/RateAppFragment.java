/*
 * Inflates the rate layout and gives its single button the app font and a click listener that
 * receives this fragment. The fragment also joins the options menu only to empty it.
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

/**
 * "Votaci" screen: its button opens this app's store page through RateAppClickListener.
 */
public class RateAppFragment extends androidx.fragment.app.Fragment {

	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_rate_app, container, false);

		Button rateButton = (Button) rootView.findViewById(R.id.btnVotaci);
		rateButton.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath()));
		rateButton.setOnClickListener(new RateAppClickListener(this));

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing before the superclass call removes the items other screens added, so this
		// screen shows no actions.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this flag onCreateOptionsMenu is never called, and the previous screen's menu
		// items would stay visible.
		setHasOptionsMenu(true);
	}
}
