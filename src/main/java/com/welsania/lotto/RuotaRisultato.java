/*
 * Holds one wheel's display name and its list of number and count string pairs.
 */
package com.welsania.lotto;

import java.util.ArrayList;

public class RuotaRisultato {

    public String nome;

    ArrayList<StringPair> numeri;
    public RuotaRisultato(){
        numeri = new ArrayList<StringPair>();
    }
}
