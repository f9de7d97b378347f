/*
 * Keeps saved tickets as one Gson-encoded JSON array under the lemieschedine key of the private
 * LOTTO_APP preferences. Reads decode the whole array. addSchedina and removeSchedina load the
 * full list, change it in memory and rewrite all of it through saveSchedine.
 */
package com.welsania.lotto;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchedineStorage {

    /**
     * Decodes every stored ticket and returns the first whose id matches, or null when none
     * matches or nothing has been saved.
     */
    public SavedTicket getSchedinaById(Context context, long id) {
        SharedPreferences settings = context
                .getSharedPreferences("LOTTO_APP",
                        Context.MODE_PRIVATE);

        if (settings.contains("lemieschedine")) {
            String storedSchedine = settings.getString("lemieschedine", null);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            SavedTicket[] schedinaSalvateArray = gson.fromJson(storedSchedine, SavedTicket[].class);

            List<SavedTicket> schedinaSalvateLista = Arrays.asList(schedinaSalvateArray);
            List<SavedTicket> lista = new ArrayList<SavedTicket>(schedinaSalvateLista);

            for (int i = 0; i < schedinaSalvateArray.length; i++) {
                if (lista.get(i).id == id) {
                    return lista.get(i);
                }
            }
        }

        return null;
    }

    /**
     * Returns null, not an empty list, when nothing has ever been saved. The copy into a new
     * ArrayList is needed because Arrays.asList is fixed-size and addSchedina appends to the
     * result.
     */
    public ArrayList<SavedTicket> getSchedine(Context context) {
        SharedPreferences settings = context
                .getSharedPreferences("LOTTO_APP",
                        Context.MODE_PRIVATE);

        if (settings.contains("lemieschedine")) {
            String storedSchedine = settings.getString("lemieschedine", null);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            SavedTicket[] schedinaSalvateArray = gson.fromJson(storedSchedine, SavedTicket[].class);

            List<SavedTicket> schedinaSalvateLista = Arrays.asList(schedinaSalvateArray);
            ArrayList<SavedTicket> lista = new ArrayList<SavedTicket>(schedinaSalvateLista);
            return lista;
        }

        return null;
    }

    /**
     * On the first save getSchedine returns null, so the method starts from an empty list.
     */
    public void addSchedina(Context context, SavedTicket schedinaSalvare) {
        List<SavedTicket> listaSchedine = getSchedine(context);

        if (listaSchedine == null) {
            listaSchedine = new ArrayList<SavedTicket>();
        }

        listaSchedine.add(schedinaSalvare);
        saveSchedine(context, listaSchedine);
    }

    public void saveSchedine(Context context, List<SavedTicket> toSave) {

        SharedPreferences settings = context
                .getSharedPreferences("LOTTO_APP",
                        Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        com.google.gson.Gson gson = new com.google.gson.Gson();

        String listaSchedineSalvateToJson = gson.toJson(toSave);
        editor.putString("lemieschedine", listaSchedineSalvateToJson);
        // commit writes synchronously before returning, so a read made right after sees the new
        // list.
        editor.commit();
    }

    public void removeSchedina(Context context, SavedTicket schedinaToRemove) {
        ArrayList<SavedTicket> lista = getSchedine(context);

        if (lista != null) {
            // ArrayList.remove matches with SavedTicket.equals and drops only the first match; if
            // nothing matches, the unchanged list is still rewritten.
            lista.remove(schedinaToRemove);
            saveSchedine(context, lista);
        }
    }

}
