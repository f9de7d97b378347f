package com.welsania.lotto;

import java.util.ArrayList;

/**
 * Holds picked numbers. spia is set independently of the list's size.
 */
public class NumberSelection {

    public int spia;
    ArrayList<Integer> spiati = new ArrayList<>();


}
