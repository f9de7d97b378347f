package com.welsania.lotto;

import java.util.ArrayList;

/**
 * One draw as parsed data. Fields stay null until filled; only wheels is created here, so it is
 * never null.
 */
public class Extraction {


    // data dell istanza di gioco sono espresse in milliseconds
    public long timestamp;

    // data formattata
    public String formattedDate;

    // le province dove e stato estratto il numero
    public ArrayList<EstrazioneRuota> wheels;

    // ruota secca
    public RuotaItem details;

    // codice concorso 10eLotto
    public String contestCode;

    // esito secca
    public String outcome;

    /**
     * Up to twenty drawn numbers as strings, number1 first; unfilled slots stay null.
     */
    public String number1;
    public String number2;
    public String number3;
    public String number4;
    public String number5;
    public String number6;
    public String number7;
    public String number8;
    public String number9;
    public String number10;
    public String number11;
    public String number12;
    public String number13;
    public String number14;
    public String number15;
    public String number16;
    public String number17;
    public String number18;
    public String number19;
    public String number20;

    // if found then the not null otherwise null
    public String specialNumber;

    // if found not null otherwise null
    public String doubleGoldNumber;

    // HELPER FIELDS
    // if true then either specialNumber or doubleGoldNumber is not null
    public Boolean specialFlag;

    public Extraction() {

        wheels = new ArrayList<EstrazioneRuota>();
    }


    /**
     * Prints every field, with "null" for unset ones.
     */
    @Override
    public String toString() {
        return "Estrazione{" +
                "esito='" + outcome + '\'' +

                ", data=" + timestamp +
                ", data_formattata='" + formattedDate + '\'' +

                ", ruote=" + wheels +
                ", codiceConcorso10elotto='" + contestCode + '\'' +
                ", n1='" + number1 + '\'' +
                ", n2='" + number2 + '\'' +
                ", n3='" + number3 + '\'' +
                ", n4='" + number4 + '\'' +
                ", n5='" + number5 + '\'' +
                ", n6='" + number6 + '\'' +
                ", n7='" + number7 + '\'' +
                ", n8='" + number8 + '\'' +
                ", n9='" + number9 + '\'' +
                ", n10='" + number10 + '\'' +
                ", n11='" + number11 + '\'' +
                ", n12='" + number12 + '\'' +
                ", n13='" + number13 + '\'' +
                ", n14='" + number14 + '\'' +
                ", n15='" + number15 + '\'' +
                ", n16='" + number16 + '\'' +
                ", n17='" + number17 + '\'' +
                ", n18='" + number18 + '\'' +
                ", n19='" + number19 + '\'' +
                ", n20='" + number20 + '\'' +
                ", numeroSpecialeEstratto='" + specialNumber + '\'' +
                ", doppioOroEstratto='" + doubleGoldNumber + '\'' +
                '}';
    }
}
