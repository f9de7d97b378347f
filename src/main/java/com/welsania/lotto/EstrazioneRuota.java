/*
 * Plain holder for one wheel's draw: the wheel name and five numbers, all stored as strings, with
 * toString formatting all six into one line.
 */
package com.welsania.lotto;

public class EstrazioneRuota {
    public String ruota;
    public String numero1, numero2, numero3, numero4, numero5;

    @Override
    public String toString() {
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
