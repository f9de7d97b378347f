package com.welsania.lotto;

/**
 * A lotto number paired with its delay value, shown in the top-ten table.
 */
public class NumeroRitardo {
    public int numero;
    public int ritardo;
}
