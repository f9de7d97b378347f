package com.welsania.lotto;

import java.util.ArrayList;

/**
 * Date and per-wheel results of one draw.
 */
public class ExtractionSummary {

    // la data in cui si è svolta l'estrazione
    public String date;

    // le province dove e stato estratto il numero
    public ArrayList<EstrazioneRuota> wheels;

    /**
     * wheels is created here, so it is never null.
     */
    public ExtractionSummary() {
        wheels = new ArrayList<EstrazioneRuota>();
    }

    @Override
    public String toString() {
        return "Estrazione{" +
                ", data=" + date +
                ", ruote=" + wheels +
                "}";
    }
}
