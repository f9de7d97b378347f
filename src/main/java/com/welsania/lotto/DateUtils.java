/*
 * Static helpers that format numbers and dates as text for the lotto screens. One builds compact
 * yyyyMMdd search keys from day, month and year integers. One renders an amount in cents in
 * Italian style, with a decimal comma and dot thousand separators. The rest turn epoch
 * milliseconds into a dd-MM-yyyy string or into its day, month or year number, always in the
 * Europe/Rome zone, so the result does not depend on the device's own zone.
 */
package com.welsania.lotto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Builds a yyyyMMdd string, zero-padding day and month.
     */
    public static String formatDateForSearch(int day, int month, int year) {

        String tmpmonth = "";
        String tmpday = "";
        String tmpyear = "";

        if (month <= 9) {
            tmpmonth = "0" + String.valueOf(month);
        } else {
            tmpmonth = String.valueOf(month);
        }

        if (day <= 9) {
            tmpday = "0" + String.valueOf(day);
        } else {
            tmpday = String.valueOf(day);
        }

        tmpyear = String.valueOf(year);
        // Year comes first, so month 3 and day 5 add "0305" after the year digits, and keys sort
        // in date order.
        String compactDate = tmpyear + tmpmonth + tmpday;


        return compactDate;
    }


    /**
     * Formats an amount in cents with a decimal comma and dot thousand separators.
     */
    public static String formatAmount(long value) {


        if (value == 0) {
            return "0";
        }

        String tmpvalue = "";

        String digits = String.valueOf(value);

        if (digits.length() < 2) {

            tmpvalue = "0,0" + String.valueOf(value);
            return tmpvalue;
        }

        // The loop walks digits from the rightmost, prepending each one; cifra counts digits
        // already placed and pos counts integer digits after the two cents digits.
        char ch[] = digits.toCharArray();
        int n = ch.length - 1;
        int i;
        int cifra = 1;
        int pos = 1;
        for (i = n; i >= 0; i--) {
            tmpvalue = ch[i] + tmpvalue;

            // The comma goes in front of the second digit from the right, since the last two
            // digits are cents.
            if (cifra == 2) {
                tmpvalue = "," + tmpvalue;
            }


            if (cifra > 3) {
                pos++;
            }


            // A dot goes in front of every third integer digit. 123456 gives "1.234,56": the dot
            // is added when '2' is prepended and pos reaches 3.
            if (pos % 3 == 0) {
                tmpvalue = "." + tmpvalue;
            }


            cifra++;

        }


        // With 3, 6 or more integer digits in groups of three the loop also prepends a dot before
        // the first digit, so 12345678 builds ".123.456,78" and is trimmed to "123.456,78".
        if (tmpvalue.startsWith(".")) {
            tmpvalue = tmpvalue.substring(1, tmpvalue.length());
        }

        // Under one euro the comma comes first: 45 builds ",45" and gets a leading zero.
        if (tmpvalue.startsWith(",")) {
            tmpvalue = "0" + tmpvalue;
        }

        return tmpvalue;
    }


    /**
     * Formats epoch milliseconds as dd-MM-yyyy in Rome time, so an instant just after midnight in
     * Rome shows the Rome date even on a device set to UTC.
     */
    public static String formatDate(long tmpdate) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        //  set timezone
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));

        String tmpDate = sdf.format(new Date(tmpdate));

        return tmpDate;

    }

    /**
     * Formats the instant as two-digit "dd" in Rome time and parses it back; the starting value of
     * 1 is always overwritten.
     */
    public static int getDay(long tmpdate) {

        int dayofmonth = 1;

        SimpleDateFormat sdf = new SimpleDateFormat("dd");

        //  set timezone
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));

        String tmpDate = sdf.format(new Date(tmpdate));


        dayofmonth = Integer.parseInt(tmpDate);


        return dayofmonth;

    }


    /**
     * Same approach as getDay with the "MM" pattern, giving 1 to 12.
     */
    public static int getMonth(long tmpdate) {

        int monthofYear = 1;

        SimpleDateFormat sdf = new SimpleDateFormat("MM");

        //  set timezone
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));

        String tmpDate = sdf.format(new Date(tmpdate));


        monthofYear = Integer.parseInt(tmpDate);


        return monthofYear;

    }


    /**
     * Same approach with "yyyy", giving the four-digit Rome calendar year.
     */
    public static int getYear(long tmpdate) {

        int year = 1;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

        //  set timezone
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));

        String tmpDate = sdf.format(new Date(tmpdate));


        year = Integer.parseInt(tmpDate);

        return year;

    }



}
