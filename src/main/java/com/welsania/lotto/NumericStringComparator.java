/*
 * Orders strings by their integer value; a string that is not an integer makes compare throw
 * NumberFormatException.
 */
package com.welsania.lotto;

import java.util.Comparator;

public class NumericStringComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
    	int l= Integer.valueOf(lhs).intValue();
    	int r= Integer.valueOf(rhs).intValue();
        return new Integer(l).compareTo(r);
    }
}
