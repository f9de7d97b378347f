package com.welsania.lotto;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Saves the promo notification choice and passes Promo to the messaging calls.
 */
class PromoPushListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment settingsFragment;

    PromoPushListener(SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        //controllo di avere il traffico dati abilitato
        NetworkChecker nc = new NetworkChecker();

        //se non ho traffico dati lo segnalo
        if (!nc.isNetworkAvailable(settingsFragment.getActivity())) {
            // Offline, the change is neither saved nor sent, and the label keeps its previous
            // text. The box is set back with this listener off, so that nothing runs again.
            Toast.makeText(settingsFragment.getActivity(), "Per cambiare l'impostazione deve essere attivo il traffico dati", Toast.LENGTH_LONG).show();
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(!isChecked);
            buttonView.setOnCheckedChangeListener(this);

            return;
        }

        //salvo lo stato della notifica promo nello storage
        if (settingsFragment.promoCheckBox.isChecked()) {
            // The stored value and the messaging call change together in each branch, so storage
            // matches what was last sent.
            Log.d(settingsFragment.TAG, " invia_push_promo ON");
            settingsFragment.promoCheckBox.setText("ON");
            settingsFragment.saveSetting("invia_push_promo", "ON");

            com.google.firebase.messaging.FirebaseMessaging
                    .getInstance()
                    .subscribeToTopic("Promo");

        } else {
            Log.d(settingsFragment.TAG, " invia_push_promo OFF");
            settingsFragment.promoCheckBox.setText("OFF");
            settingsFragment.saveSetting("invia_push_promo", "OFF");

            com.google.firebase.messaging.FirebaseMessaging
                    .getInstance()
                    .unsubscribeFromTopic("Promo");

        }

    }
}
