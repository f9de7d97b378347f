/*
 * A plain holder with no behaviour. The numbers are text, so sorting or comparing them as numbers
 * means parsing them first.
 */
package com.welsania.lotto;

/**
 * One draw found by the number search: its date, its wheel and its five numbers, all as strings.
 */
public class ArchivioEstrazione {
    public String date;
    public String wheel;
    public String number1;
    public String number2;
    public String number3;
    public String number4;
    public String number5;
}
