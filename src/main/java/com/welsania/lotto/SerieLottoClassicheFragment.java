/*
 * Shows ten buttons for classic lotto series. All ten share one SerieLottoClickListener and one
 * font loaded from assets. The view is inflated and wired in onCreateView, and a toast warns when
 * no network is available, though the buttons stay wired. The options menu is cleared, so this
 * screen adds no items.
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

public class SerieLottoClassicheFragment extends androidx.fragment.app.Fragment {

	public static final String TAG = "Ha";

	View rootView;

	Button terniConsecutiviButton;
	Button terzinePariButton;
	Button terzineDispariButton;
	Button controfigureButton;
	Button figureButton;
	Button cadenzeButton;
	Button decineButton;
	Button quartineRadicaliButton;
	Button cinquinePentagonaliButton;
	Button sestineEsagonaliButton;

	/**
	 * One instance, created with the fragment before any view exists, is attached to every button
	 * below.
	 */
	View.OnClickListener clickListener = new SerieLottoClickListener(this);

	public SerieLottoClassicheFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.fragment_serie_lotto_classiche, container, false);
		setHasOptionsMenu(true);

		// Each id must exist in fragment_serie_lotto_classiche; a missing one gives null, and the
		// setOnClickListener call below then throws.
		terniConsecutiviButton = (Button) rootView.findViewById(R.id.buttonTerniConsecutivi);
		terzinePariButton = (Button) rootView.findViewById(R.id.buttonTerzinePari);
		terzineDispariButton = (Button) rootView.findViewById(R.id.buttonTerzineDispari);
		controfigureButton = (Button) rootView.findViewById(R.id.buttonControfigure);
		figureButton = (Button) rootView.findViewById(R.id.buttonFigure);
		cadenzeButton = (Button) rootView.findViewById(R.id.buttonCadenze);
		decineButton = (Button) rootView.findViewById(R.id.buttonDecine);
		quartineRadicaliButton = (Button) rootView.findViewById(R.id.buttonQuartineRadicali);
		cinquinePentagonaliButton = (Button) rootView.findViewById(R.id.buttonCinquinePentagonali);
		sestineEsagonaliButton = (Button) rootView.findViewById(R.id.buttonSestineEsagonali);

		terniConsecutiviButton.setOnClickListener(clickListener);
		terzinePariButton.setOnClickListener(clickListener);
		terzineDispariButton.setOnClickListener(clickListener);
		controfigureButton.setOnClickListener(clickListener);
		figureButton.setOnClickListener(clickListener);
		cadenzeButton.setOnClickListener(clickListener);
		decineButton.setOnClickListener(clickListener);
		quartineRadicaliButton.setOnClickListener(clickListener);
		cinquinePentagonaliButton.setOnClickListener(clickListener);
		sestineEsagonaliButton.setOnClickListener(clickListener);

		// Loaded once and shared by all ten buttons; createFromAsset throws at runtime if the
		// asset path is wrong.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());
		terniConsecutiviButton.setTypeface(font);
		terzinePariButton.setTypeface(font);
		terzineDispariButton.setTypeface(font);
		controfigureButton.setTypeface(font);
		figureButton.setTypeface(font);
		cadenzeButton.setTypeface(font);
		decineButton.setTypeface(font);
		quartineRadicaliButton.setTypeface(font);
		cinquinePentagonaliButton.setTypeface(font);
		sestineEsagonaliButton.setTypeface(font);

		NetworkChecker networkChecker = new NetworkChecker();
		// The check only warns; the view is still built and returned the same way when offline.
		if (!networkChecker.isNetworkAvailable(getActivity())) {
			String message = "Non sei connesso ad internet";
			Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
		}

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing before calling super leaves this screen with an empty options menu.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Also set in onCreateView; either call makes the host ask this fragment for its menu.
		setHasOptionsMenu(true);
	}

}
