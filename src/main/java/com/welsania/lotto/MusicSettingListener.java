/*
 * Keeps the win-music setting in step with the sound check box. The box's own state, read from the
 * fragment, decides whether the label and the stored value musichetta_verifica_vincita become ON
 * or OFF. VerifyWinFragment.playWinSound plays the sound only when this value is ON.
 */
package com.welsania.lotto;

import android.util.Log;
import android.widget.CompoundButton;

class MusicSettingListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment settingsFragment;

    MusicSettingListener(SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        //salvo lo stato della musichetta nello storage
        if (settingsFragment.soundCheckBox.isChecked()) {
            Log.d(settingsFragment.TAG, " musichetta_verifica_vincita ON");
            settingsFragment.soundCheckBox.setText("ON");
            settingsFragment.saveSetting("musichetta_verifica_vincita", "ON");
        } else {
            Log.d(settingsFragment.TAG, " musichetta_verifica_vincita OFF");
            settingsFragment.soundCheckBox.setText("OFF");
            settingsFragment.saveSetting("musichetta_verifica_vincita", "OFF");
        }

    }
}
