/*
 * Converts between text and numbers or dates for display and storage. Numeric output uses one
 * decimal and goes through parseLocalNum, so a comma decimal separator produced by the default
 * locale becomes a dot. Numeric input gets the same treatment before parsing. Every date helper
 * here reads the stored "yyyy-MM-dd HH:mm:ss" form, which convertDateTimeToSQL produces, and
 * several choose day-first or month-first output from Generic.dateFormat. Number methods swallow
 * exceptions and fall back to 0 or an empty string, while date methods pass ParseException on to
 * the caller.
 */
package com.lorrivik.PushUpsChampionLite;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ClassConvert {
    /**
     * Commas become dots before parsing, so "3,5" yields 3.5f. Null or non-numeric text ends in
     * the catch and returns 0.
     */
    public static float StringToFloat(String sValeur) {
        float fResult = 0;
        try {
            sValeur = (sValeur == "") ? "0" : sValeur;
            sValeur = parseLocalNum(sValeur);
            fResult = Float.parseFloat(sValeur);
        } catch (Exception e) {
        }
        return fResult;
    }

    /**
     * The comma replacement applies here too, so "12,0" becomes "12.0", which Integer.parseInt
     * rejects, giving 0. Null or non-numeric text also gives 0.
     */
    public static Integer StringToInt(String sValeur) {
        Integer fResult = 0;
        try {
            sValeur = (sValeur == "") ? "0" : sValeur;
            sValeur = parseLocalNum(sValeur);
            fResult = Integer.parseInt(sValeur);
        } catch (Exception e) {
        }
        return fResult;
    }

    /**
     * Formats with one decimal in the default locale, so 2.46f gives "2.5", and a comma separator
     * is turned into a dot.
     */
    public static String FloatToString(float float_value) {
        String sValeur = "";
        try {
            sValeur = String.format("%.01f", float_value);

            sValeur = parseLocalNum(sValeur);
        } catch (Exception e) {
            sValeur = parseLocalNum(String.format("%.01f", 0));
        }
        return sValeur;
    }

    /**
     * Zero and negative values give an empty string instead of a number.
     */
    public static String FloatToStringNoZero(float float_value) {
        String sValeur = "";
        try {

            if (float_value > 0) {
                sValeur = String.format("%.01f", float_value);
                sValeur = parseLocalNum(sValeur);
            } else {
                sValeur = "";
            }
        } catch (Exception e) {
        }
        return sValeur;
    }


    /**
     * Whole positive values print without decimals and others with one: 3.0 gives "3", and 3.5
     * gives "3.5" because 3.5 % 3 is 0.5. For values between 0 and 1 the cast is 0, and the float
     * remainder by zero is NaN, which is not equal to 0, so 0.5 takes the one-decimal branch and
     * gives "0.5". Zero and negatives give "".
     */
    public static String FloatIntToString(float float_value) {
        String sValeur = "";
        try {
            if (float_value > 0) {
                if ((float_value % (int) float_value) == 0) {
                    sValeur = String.format("%d", (int) float_value);
                    sValeur = parseLocalNum(sValeur);
                } else {
                    sValeur = String.format("%.01f", float_value);
                    sValeur = parseLocalNum(sValeur);
                }
            } else
                sValeur = "";
        } catch (Exception e) {
        }
        return sValeur;
    }



    /**
     * Replaces every comma in the string with a dot, not just the first one.
     */
    public static String parseLocalNum(String s) {
        return s.replace(",", ".");
    }

    public static String IntToString(Integer iValue) {
        String sValeur = "";
        try {
            sValeur = String.format("%d", iValue);
        } catch (Exception e) {
        }
        return sValeur;
    }

    /**
     * Values under 10 get a leading zero, so 7 gives "07" and 12 gives "12". A null argument fails
     * on unboxing in the comparison and returns "".
     */
    public static String IntToString2car(Integer iValue) {
        String sValeur = "";
        try {
            if (iValue >= 10)
                sValeur = String.format("%d", iValue);
            else
                sValeur = String.format("0%d", iValue);
        } catch (Exception e) {
        }
        return sValeur;
    }


    /**
     * Zero, negative and null values all give "".
     */
    public static String IntToStringNoZero(Integer iValue) {
        String sValeur = "";
        try {
            if (iValue > 0)
                sValeur = String.format("%d", iValue);
            else
                sValeur = "";
        } catch (Exception e) {
        }
        return sValeur;
    }

    /**
     * Uses the same pattern that the parsing methods below expect, so they can read its output
     * back. The default time zone applies both when formatting and when parsing.
     */
    public static String convertDateTimeToSQL(Date date) throws ParseException {
        SimpleDateFormat sformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sformatter.format(date);
    }

    /**
     * An empty string gives null rather than a date, and malformed text throws ParseException.
     */
    public static Date convertDateTimeToNotification(String sDate) throws ParseException {
        Date d=null;
        if (sDate.length() > 0) {
            SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            d = sformatterEnter.parse(sDate);
        }
        return d;
    }

    /**
     * Output is the abbreviated weekday, the date and hours:minutes. The day comes before the
     * month when Generic.dateFormat equals Constantes.DATE_FORMAT_FR, and after it otherwise.
     * Names follow the default locale, and empty input returns "".
     */
    public static String convertDateTimeToHisto(String sDate) throws ParseException {
        String sResult = "";
        if (sDate.length() == 0)
            sResult = "";
        else {
            SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sformatterEnter.parse(sDate);
            SimpleDateFormat sformatter = null;
            if (Generic.dateFormat == Constantes.DATE_FORMAT_FR)
                sformatter = new SimpleDateFormat("E, d MMM yyyy HH:mm");
            else
                sformatter = new SimpleDateFormat("E, MMM d yyyy HH:mm");

            sResult = sformatter.format(d);
        }
        return sResult;
    }

    /**
     * Same as convertDateTimeToHisto, but without the time of day.
     */
    public static String convertDateTimeToHistoNoHour(String sDate) throws ParseException {
        String sResult = "";
        if (sDate.length() == 0)
            sResult = "";
        else {
            SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sformatterEnter.parse(sDate);
            SimpleDateFormat sformatter = null;
            if (Generic.dateFormat == Constantes.DATE_FORMAT_FR)
                sformatter = new SimpleDateFormat("E, d MMM yyyy");
            else
                sformatter = new SimpleDateFormat("E, MMM d yyyy");

            sResult = sformatter.format(d);
        }
        return sResult;
    }

    /**
     * Unlike the two methods above, there is no empty check, so an empty string throws
     * ParseException. Output is numeric dd/MM/yyyy or MM/dd/yyyy, chosen by Generic.dateFormat.
     */
    public static String convertDateTimeToHistoTableau(String sDate) throws ParseException {
        SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = sformatterEnter.parse(sDate);
        SimpleDateFormat sformatter = null;
        if (Generic.dateFormat == Constantes.DATE_FORMAT_FR)
            sformatter = new SimpleDateFormat("dd/MM/yyyy");
        else
            sformatter = new SimpleDateFormat("MM/dd/yyyy");

        return sformatter.format(d);
    }

    /**
     * Returns the two-digit day of the month from the stored date form.
     */
    public static String GetJour(String sDate) throws ParseException {
        SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = sformatterEnter.parse(sDate);
        SimpleDateFormat sformatter = new SimpleDateFormat("dd");
        return sformatter.format(d);
    }

    /**
     * Returns the abbreviated month name in the default locale.
     */
    public static String GetMois(String sDate) throws ParseException {
        SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = sformatterEnter.parse(sDate);
        SimpleDateFormat sformatter = new SimpleDateFormat("MMM");
        return sformatter.format(d);
    }

    /**
     * Returns the 24-hour time as HH:mm.
     */
    public static String GetHeure(String sDate) throws ParseException {
        SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = sformatterEnter.parse(sDate);
        SimpleDateFormat sformatter = new SimpleDateFormat("HH:mm");
        return sformatter.format(d);
    }
}
