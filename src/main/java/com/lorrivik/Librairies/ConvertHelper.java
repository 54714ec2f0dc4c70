/*
 * Converts between text, numbers and dates for display and storage. The number parsers catch every
 * exception and fall back to 0, and most number formatters fall back to an empty string.
 * parseLocalNum turns a comma decimal separator into a dot, so numbers written under a comma
 * locale still parse and print with a dot. Most date helpers read the yyyy-MM-dd HH:mm:ss text
 * form and rewrite it into a display pattern chosen by DATE_FORMAT_FR or DATE_FORMAT_US, using the
 * default locale and time zone.
 */
package com.lorrivik.Librairies;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConvertHelper {

	/**
	 * Empty, null or non-numeric text yields 0 because every failure is caught; "1,5" becomes
	 * "1.5" and parses to 1.5.
	 */
	public static float StringToFloat(final String valeur) {
		float retour = 0;
		try {
			retour = Float.parseFloat(parseLocalNum((valeur == "" ? "0" : valeur)));
		} catch (final Exception e) {
			retour = 0;
		}

		return retour;
	}

	/**
	 * Same path as StringToFloat but integer-only, so "3,5" becomes "3.5", parseInt rejects it and
	 * the result is 0.
	 */
	public static Integer StringToInt(final String valeur) {

		Integer retour = 0;
		try {
			retour = Integer.parseInt(parseLocalNum((valeur == "" ? "0" : valeur)));
		} catch (final Exception e) {
			retour = 0;
		}

		return retour;
	}

	public static String FloatToString(final float d) {
		String retour = "";
		try {
			// Rounds to one decimal in the default locale, then normalizes the separator, so 2.46f
			// gives "2.5" even where the locale writes "2,5".
			retour = parseLocalNum(String.format("%.01f", d));
		} catch (final Exception e) {
			retour = parseLocalNum(String.format("%.01f", 0));
		}
		return retour;
	}

	public static String FloatToStringNoZero(final float d) {

		String retour = "";
		try {
			// Zero and negative values give an empty string; positive values format as in
			// FloatToString.
			retour = (d > 0 ? parseLocalNum(String.format("%.01f", d)) : "");
		} catch (final Exception e) {}
		return retour;
	}

	public static String FloatIntToString(final float d) {

		String retour = "";
		try {
			// Whole values print without decimals and fractional ones with one: 4.0f gives "4" and
			// 4.5f gives "4.5". For 0 < d < 1, (int) d is 0, the float modulo by zero yields NaN,
			// the test fails and one decimal is printed, so 0.5f gives "0.5".
			retour = (d > 0 ? (d % (int) d == 0 ? parseLocalNum(String.format("%d", (int) d)) : parseLocalNum(String.format("%.01f", d)))
					: "");
		} catch (final Exception e) {}
		return retour;
	}

	/**
	 * Swaps every comma for a dot and leaves dots as they are; a null argument throws
	 * NullPointerException, which the callers above catch.
	 */
	public static String parseLocalNum(final String noParse) {
		return noParse.replace(",", ".");
	}

	public static String IntToString(final Integer d) {
		String retour = "";
		try {
			retour = String.format("%d", d);
		} catch (final Exception e) {}
		return retour;
	}

	public static String IntToString2car(final Integer d) {
		String retour = "";
		try {
			// Pads to two characters by prefixing 0 below 10, so 7 gives "07" and 12 gives "12"; a
			// null argument fails on unboxing and yields an empty string.
			retour = (d >= 10 ? String.format("%d", d) : String.format("0%d", d));
		} catch (final Exception e) {}
		return retour;

	}

	public static String IntToStringNoZero(final Integer d) {
		String retour = "";
		try {
			// Zero, negatives and null all give an empty string, null through the caught unboxing
			// exception.
			retour = (d > 0 ? String.format("%d", d) : "");
		} catch (final Exception e) {}
		return retour;
	}

	public static String convertDateTimeToSQL(final Date date) throws ParseException {
		// Formats in the default time zone; seconds are kept and milliseconds dropped.
		final SimpleDateFormat sformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return sformatter.format(date);
	}

	public static Date convertDateTimeToNotification(final String date) throws ParseException {
		Date d = null;
		// An empty string returns null instead of parsing; text that does not match the pattern
		// throws ParseException.
		if (date.length() > 0) {
			final SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			d = sformatterEnter.parse(date);
		}

		return d;
	}

	/**
	 * Selector values for the display helpers below, which compare only against DATE_FORMAT_FR, so
	 * any value other than 0 gets the month-first order.
	 */
	public static int DATE_FORMAT_FR = 0;
	public static int DATE_FORMAT_US = 1;

	public static String convertDateTimeToHisto(final String date, final int dateFormat) throws ParseException {
		if (date.length() == 0) {
			return "";
		} else {
			final SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			final Date d = sformatterEnter.parse(date);
			SimpleDateFormat sformatter;
			if (dateFormat == DATE_FORMAT_FR) {
				// E and MMM produce abbreviated day and month names in the default locale,
				// whichever format is selected.
				sformatter = new SimpleDateFormat("E, d MMM yyyy HH:mm");
			} else {
				sformatter = new SimpleDateFormat("E, MMM d yyyy HH:mm");
			}

			return sformatter.format(d);
		}
	}

	public static String convertDateTimeToHistoNoHour(final String date, final int dateFormat) throws ParseException {
		if (date.length() == 0) {
			return "";
		} else {
			final SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			final Date d = sformatterEnter.parse(date);
			SimpleDateFormat sformatter;
			if (dateFormat == DATE_FORMAT_FR) {
				sformatter = new SimpleDateFormat("E, d MMM yyyy");
			} else {
				sformatter = new SimpleDateFormat("E, MMM d yyyy");
			}

			return sformatter.format(d);
		}
	}

	/**
	 * Unlike the two helpers above, an empty string is not special-cased and throws
	 * ParseException.
	 */
	public static String convertDateTimeToHistoTableau(final String date, final int dateFormat) throws ParseException {
		final SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Date d = sformatterEnter.parse(date);

		SimpleDateFormat sformatter;
		if (dateFormat == DATE_FORMAT_FR) {
			sformatter = new SimpleDateFormat("dd/MM/yy");
		} else {
			sformatter = new SimpleDateFormat("MM/dd/yy");
		}

		return sformatter.format(d);
	}

	public static String GetJour(final String date) throws ParseException {
		final SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Date d = sformatterEnter.parse(date);

		// Two-digit, zero-padded day of month.
		final SimpleDateFormat sformatter = new SimpleDateFormat("dd");
		return sformatter.format(d);
	}

	public static String GetMois(final String date) throws ParseException {
		final SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Date d = sformatterEnter.parse(date);

		final SimpleDateFormat sformatter = new SimpleDateFormat("MMM");
		return sformatter.format(d);
	}

	public static String GetMoisNoTime(final String date) throws ParseException {
		// Reads a date-only string; a value with a trailing time part still parses because
		// DateFormat.parse need not consume the whole text.
		final SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd");
		final Date d = sformatterEnter.parse(date);

		final SimpleDateFormat sformatter = new SimpleDateFormat("MMM");
		return sformatter.format(d);
	}

	public static String GetHeure(final String date) throws ParseException {
		final SimpleDateFormat sformatterEnter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Date d = sformatterEnter.parse(date);

		// 24-hour clock with seconds dropped.
		final SimpleDateFormat sformatter = new SimpleDateFormat("HH:mm");
		return sformatter.format(d);

	}

}
