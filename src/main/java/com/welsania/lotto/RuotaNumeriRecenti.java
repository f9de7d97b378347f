package com.welsania.lotto;

import java.util.ArrayList;

/**
 * Groups the selected numbers of one wheel under a description.
 */
public class RuotaNumeriRecenti {
    public String descrizione;
    public String ruota;
    ArrayList<NumberSelection> numeri = new ArrayList<>();
}
