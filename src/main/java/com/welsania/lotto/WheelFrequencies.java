/*
 * Holds a wheel's label and name, plus a list of IntPair entries that starts empty.
 */
package com.welsania.lotto;

import java.util.ArrayList;

public class WheelFrequencies {
    public WheelFrequencies() {
    }
    public String label;
    public String wheelName;
    ArrayList<IntPair> frequencies =  new ArrayList<IntPair>();
}
