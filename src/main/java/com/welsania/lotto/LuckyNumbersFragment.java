/*
 * Draws random lottery numbers with an animation and picks a random wheel name. onCreateView binds
 * the count display, the minus and plus buttons and six btnSmile buttons, which all share one
 * ActionClickListener built with this fragment, then hides the ten number views. drawLuckyNumbers
 * reads the count from questi_numeri and shows that many num views. It fills them with sorted
 * random numbers and sets the ruota label.
 */
package com.welsania.lotto;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LuckyNumbersFragment extends androidx.fragment.app.Fragment {

	public String logTag = LuckyNumbersFragment.class.getSimpleName();

	View rootView;

	TextView questi_numeri;
	ImageButton btnMeno;
	ImageButton btnPlus;
	TextView quanti_numeri;
	TextView quale_umore;
	TextView ruota;
	ImageButton btnSmile1;
	ImageButton btnSmile2;
	ImageButton btnSmile3;
	ImageButton btnSmile4;
	ImageButton btnSmile5;
	ImageButton btnSmile6;

	/**
	 * Needs onCreateView to have run, since it reads rootView, questi_numeri and ruota. The count
	 * text must parse as an int; otherwise Integer.valueOf throws NumberFormatException.
	 */
	final void drawLuckyNumbers() {

		// Hiding all ten first means that a smaller count after a larger one leaves no stale
		// numbers visible.
		hideNumberViews();

		int count = Integer.valueOf(questi_numeri.getText()
				.toString());

		List<String> listNumbers = new ArrayList<String>();

		// Numbers are kept as strings, which is why sorting needs NumericStringComparator: plain
		// string order would put "10" before "9".
		for (int i = 1; i <= 90; i++) {
			listNumbers.add(String.valueOf(i));
		}

		// shuffle 1..90 and keep the first ten, sorted numerically
		Collections.shuffle(listNumbers);

		List<String> list = new ArrayList<String>();

		for (int i = 0; i <= 9; i++) {
			list.add(listNumbers.get(i));
		}

		// Only the ten drawn values are sorted, so the views show the smallest count of them; with
		// count 3 and a sorted ten starting 4, 17, 22, the views show 4, 17 and 22.
		Collections.sort(list, new NumericStringComparator());

		for (int j = 1; j <= count; j++) {

			// Ids are looked up by name, num1 to num10, so the layout must define ids with exactly
			// those names; getIdentifier returns 0 for an unknown name.
			int id = getResources().getIdentifier("num" + j, "id",
					getActivity().getPackageName());
			TextView view = (TextView) rootView.findViewById(id);

			view.setVisibility(View.VISIBLE);

			view.setText(list.get(j - 1).toString());

			Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
					FontPaths.getFontPath());
			view.setTypeface(tf);

			// The true argument makes both animations share the set's interpolator, and they play
			// at the same time on the view.
			AnimationSet as = new AnimationSet(true);
			Animation anims = AnimationUtils.loadAnimation(getActivity(),
					R.anim.number_in);
			Animation rotate = AnimationUtils.loadAnimation(getActivity(),
					R.anim.clockwise_rotation);

			as.addAnimation(anims);
			as.addAnimation(rotate);

			view.startAnimation(as);
			
			ruota.setText("");
			
			String[] wheels = new String[] {"BARI","CAGLIARI","FIRENZE","GENOVA","MILANO","NAPOLI","PALERMO","ROMA","TORINO","VENEZIA","NAZIONALE","TUTTE"};
			
			Random random = new Random();
			int min = 0;
			int max = wheels.length-1;
			// With min 0 and max 11, nextInt(12) gives an index from 0 to 11, covering all twelve
			// entries including NAZIONALE and TUTTE.
			int i = random.nextInt((max - min) + 1) + min;
			

			ruota.setText(wheels[i]);
			

		}
	}

	private void hideNumberViews() {
		for (int i = 1; i <= 10; i++) {

			int id = getResources().getIdentifier("num" + i, "id",
					getActivity().getPackageName());
			TextView view = (TextView) rootView.findViewById(id);

			view.setVisibility(View.GONE);
		}
	}

	public View.OnClickListener smileClickListener = new ActionClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.numeri_fortunati_layout,
				container, false);

		setHasOptionsMenu(true);

		questi_numeri = (TextView) rootView
				.findViewById(R.id.numeri_da_giocare);
		btnMeno = (ImageButton) rootView.findViewById(R.id.btnMeno);
		btnPlus = (ImageButton) rootView.findViewById(R.id.btnPiu);

		quanti_numeri = (TextView) rootView.findViewById(R.id.quanti_numeri);
		quale_umore = (TextView) rootView.findViewById(R.id.quale_umore);
		ruota = (TextView) rootView.findViewById(R.id.ruota);

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				FontPaths.getFontPath());
		questi_numeri.setTypeface(tf);
		quanti_numeri.setTypeface(tf);
		quale_umore.setTypeface(tf);
		ruota.setTypeface(tf);

		btnSmile1 = (ImageButton) rootView.findViewById(R.id.btnSmile1);
		btnSmile2 = (ImageButton) rootView.findViewById(R.id.btnSmile2);
		btnSmile3 = (ImageButton) rootView.findViewById(R.id.btnSmile3);
		btnSmile4 = (ImageButton) rootView.findViewById(R.id.btnSmile4);
		btnSmile5 = (ImageButton) rootView.findViewById(R.id.btnSmile5);
		btnSmile6 = (ImageButton) rootView.findViewById(R.id.btnSmile6);

		btnSmile1.setOnClickListener(smileClickListener);
		btnSmile2.setOnClickListener(smileClickListener);
		btnSmile3.setOnClickListener(smileClickListener);
		btnSmile4.setOnClickListener(smileClickListener);
		btnSmile5.setOnClickListener(smileClickListener);
		btnSmile6.setOnClickListener(smileClickListener);

		// Number views start hidden until a draw shows them.
		hideNumberViews();

		btnMeno.setOnClickListener(new DecrementClickListener(this));
		btnPlus.setOnClickListener(new CounterIncrementListener(this));

		return rootView;

	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

		menu.clear();

		super.onCreateOptionsMenu(menu, inflater);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.aggiorna:
			break;
		}

		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

}
