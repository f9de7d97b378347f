/*
 * Mutable holder of four public strings: wheel, number, delay and date.
 */
package com.welsania.lotto;

public class DrawRecord {

    public DrawRecord() {

    }

    public String wheel;

    public String number;

    public String delay;

    public String date;

}
