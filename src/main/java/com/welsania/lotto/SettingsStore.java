/*
 * Stores app settings as strings in the private SharedPreferences file LOTTO_APP_IMPOSTAZIONI,
 * which each method opens by name. initDefaults fills in only keys that are still missing, so it
 * can run again without overwriting choices saved through saveSetting. getSetting returns null for
 * a missing key, and hasSetting is just that null test. Switches are kept as the strings ON and
 * OFF.
 */
package com.welsania.lotto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SettingsStore {

    public String logTag = SettingsStore.class.getSimpleName();


    public String getSetting(Context context, String key) {

        SharedPreferences pref = context.getSharedPreferences("LOTTO_APP_IMPOSTAZIONI", Context.MODE_PRIVATE);

        // The null default is what hasSetting relies on to detect a missing key.
        String result = pref.getString(key, null);
        Log.d(logTag, key + " value  " + result);
        return result;
    }

    public void initDefaults(Context context) {



        SharedPreferences pref = context.getSharedPreferences("LOTTO_APP_IMPOSTAZIONI", Context.MODE_PRIVATE);
        // All defaults go into one editor and are written together by the commit at the end.
        SharedPreferences.Editor e = pref.edit();

        // gestisco il deviceID
        if (!hasSetting(context, "deviceID")) {
            // Computed only while no deviceID is stored, so a saved ID is never replaced here.
            String deviceID = new DeviceIdHasher(context).getDeviceId();

            e.putString("deviceID",deviceID);
            Log.d(logTag, " ho inizializzato deviceID con : " + deviceID);
        }

        //gestisco la musichetta abilitata
        if (!hasSetting(context, "musichetta_verifica_vincita")) {
            e.putString("musichetta_verifica_vincita", "ON");
            Log.d(logTag, " ho inizializzato musichetta_verifica_vincita con lo stato ON");
        }

        //gestisco la notifica push invia_push_nuova_estrazione
        if (!hasSetting(context, "invia_push_nuova_estrazione")) {
            // The new-draw push setting starts OFF, unlike the other switches;
            // NewExtractionPushListener subscribes to NuovaEstrazione only when the user turns it
            // on.
            e.putString("invia_push_nuova_estrazione", "OFF");
            Log.d(logTag, " ho inizializzato invia_push_nuova_estrazione con lo stato OFF");
        }

        //gestisco la notifica push invia_push_all_device
        if (!hasSetting(context, "invia_push_all_device")) {
            // The AllDevice and Promo topic subscriptions happen only together with the first
            // write of their keys, not on later runs.
            e.putString("invia_push_all_device", "ON");
            Log.d(logTag, " ho inizializzato invia_push_all_device con lo stato ON");

            //oltre a impostare il setting abilito le notifiche push

            com.google.firebase.messaging.FirebaseMessaging
                    .getInstance()
                    .subscribeToTopic("AllDevice");
        }


        //gestisco la notifica push invia_push_promo
        if (!hasSetting(context, "invia_push_promo")) {
            e.putString("invia_push_promo", "ON");
            Log.d(logTag, " ho inizializzato invia_push_promo con lo stato ON");

            //oltre a impostare il setting abilito le notifiche push
            com.google.firebase.messaging.FirebaseMessaging
                    .getInstance()
                    .subscribeToTopic("Promo");
        }

        // commit writes synchronously before the method returns.
        e.commit();

    }

    public void saveSetting(Context context, String key, String value) {

        SharedPreferences pref = context.getSharedPreferences("LOTTO_APP_IMPOSTAZIONI", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = pref.edit();
        // Each save is committed at once, one key per call.
        e.putString(key, value).commit();
        Log.d(logTag, key + " impostato a  " + value);
    }

    public boolean hasSetting(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("LOTTO_APP_IMPOSTAZIONI", Context.MODE_PRIVATE);

        if (pref.getString(key, null) == null) return false;

        else return true;

    }
}
