package com.welsania.lotto;

import java.util.ArrayList;

/**
 * Holds picked numbers. selectedCount is set independently of the list's size.
 */
public class NumberSelection {

    public int selectedCount;
    ArrayList<Integer> numbers = new ArrayList<>();


}
