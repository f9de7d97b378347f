/*
 * On a long press in the settings screen, replaces the text of installedVersionLabel with the
 * stored deviceID, if SettingsStore has one.
 */
package com.welsania.lotto;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

class DeviceIdLongClickListener implements View.OnLongClickListener {

    final SettingsFragment settingsFragment;

    DeviceIdLongClickListener(SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {

        FragmentActivity activity = settingsFragment.getActivity();
        SettingsStore ss = new SettingsStore();

        if (ss.hasSetting(activity, "deviceID")) {
            String deviceID = ss.getSetting(activity, "deviceID");
            settingsFragment.installedVersionLabel.setText(deviceID);
        }


        // Returning false leaves the long click unconsumed.
        return false;
    }
}
