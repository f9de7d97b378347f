/*
 * Holds two string values as a simple mutable pair.
 */
package com.welsania.lotto;

public class StringPair {

    public String firstValue;
    public String secondValue;

}
