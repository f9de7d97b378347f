/*
 * Produces a device identifier as the upper-case hex SHA-1 of the device's ANDROID_ID. When
 * ANDROID_ID is unusable it falls back to the telephony device id, and when that is null too it
 * uses a random long. getDeviceId picks the source and hashSha1 does the hashing.
 */
package com.welsania.lotto;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class DeviceIdHasher {

    Context context;

    DeviceIdHasher(Context context){
        this.context = context;
    }

    private String cachedId = null;

    public String getDeviceId() {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String availableId = android_id;

        // ANDROID_ID is skipped when it is null or equals this fixed value. If the random fallback
        // is reached, each call hashes a different value and so returns a different id.
        if ("9774d56d682e549c".equals(android_id) || android_id == null) {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tManager.getDeviceId();
            if (deviceId == null) {
                Random random = new Random();
                deviceId = String.valueOf(random.nextLong());
            }
            availableId = deviceId;
        }

        String sha1DeviceU = hashSha1(availableId);

        return sha1DeviceU;
    }

    public String hashSha1(String data) {

        MessageDigest sha1 = null;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        byte[] hash = null;
        try {
            hash = sha1.digest(data.getBytes("UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // upper-case hex encoding of the digest
        StringBuilder sb = new StringBuilder();
        // Each byte becomes two hex digits, so the 20-byte SHA-1 digest gives a 40-character
        // string; a negative byte such as -1 formats as "FF".
        for (byte b : hash) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
