/*
 * Holds the day, month and year of a draw as strings and formats them as a label.
 */
package com.welsania.lotto;

public class DrawDate {
    public String day;
    public String month;
    public String year;

    @Override
    public String toString() {
        return "Estrazione del " + day + "/" + month + "/" + year;
    }
}
