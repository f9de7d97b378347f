/*
 * Mutable holder of two public ints, valore and occorrenze, with no behaviour.
 */
package com.welsania.lotto;

public class IntPair {

    public int valore;

    public int occorrenze;
}
