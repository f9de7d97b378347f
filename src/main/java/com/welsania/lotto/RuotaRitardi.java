package com.welsania.lotto;

import java.util.ArrayList;

/**
 * Holds one wheel's numbers and their delays. Top10RitardatariAdapter reads the first ten.
 */
public class RuotaRitardi {
    public String etichetta;
    public String ruota;
    ArrayList<NumeroRitardo> numeriRitardo = new ArrayList<NumeroRitardo>();
}
