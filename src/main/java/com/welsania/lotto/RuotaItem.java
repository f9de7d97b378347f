/*
 * Holds a wheel name and its five numbers as strings, with a readable dump for debugging.
 */
package com.welsania.lotto;

public class RuotaItem {

 public String ruota;
 public String numero1;
 public String numero2;
 public String numero3;
 public String numero4;
 public String numero5;

    @Override
    public String toString() {
        // The strings are concatenated as they are, so null fields appear as the text null.
        return "ItemRuota{" +
                "ruota='" + ruota + '\'' +
                ", n1='" + numero1 + '\'' +
                ", n2='" + numero2 + '\'' +
                ", n3='" + numero3 + '\'' +
                ", n4='" + numero4 + '\'' +
                ", n5='" + numero5 + '\'' +
                '}';
    }

}
