/*
 * Mutable record of three public string fields with no behavior.
 */
package com.welsania.lotto;

public class DrawLabels {

    public String idParola;
    public String nomeParola;
    public String numeroParola;
}
