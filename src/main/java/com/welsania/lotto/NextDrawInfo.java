/*
 * Holder for the fields of one draw response. toString prints all five fields labeled under the
 * name ProssimaEstrazione, with the string fields in single quotes.
 */
package com.welsania.lotto;

public class NextDrawInfo {

    public String esito;
    long data;
    String data_formattata;
    String primaRiga;
    String secondaRiga;

    @Override
    public String toString() {
        return "ProssimaEstrazione{" +
                "esito='" + esito + '\'' +
                ", data=" + data +
                ", data_formattata='" + data_formattata + '\'' +
                ", primaRiga='" + primaRiga + '\'' +
                ", secondaRiga='" + secondaRiga + '\'' +
                '}';
    }
}
