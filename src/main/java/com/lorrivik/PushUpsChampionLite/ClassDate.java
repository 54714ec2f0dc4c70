/*
 * Builds, shifts, parses and formats dates, mostly by copying fields from one Calendar into a
 * cleared second one. Because clear() zeroes every field first, shifted and rebuilt dates lose
 * their seconds and milliseconds, and Calendar's lenient mode carries out-of-range day or minute
 * values into the neighbouring month or hour. The string helpers handle two layouts: database text
 * (yyyy-MM-dd, optionally with a time) and slash-separated user text whose day and month order is
 * chosen by a FormatDate flag, where 1 means month first.
 */
package com.lorrivik.PushUpsChampionLite;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClassDate {

	// les formats de la Base de donnees
	public static final String formatConvertDateTime = "yyyy-MM-dd HH:mm:ss";

	public static int mMonth;
	public static int mYear;
	public static int mDay;

	public static Date deplacerDateAvant(final Date dateDepartRef, final int nb_jour_deplacer) {

		// Date
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateDepartRef);
		final Calendar calendar2 = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds, so only date, hour and minute survive. Day
		// minus n may drop below 1: day 3 minus 5 gives -2, which lenient normalization turns into
		// the day five days earlier in the previous month.
		calendar2.clear();
		calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - nb_jour_deplacer,
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

		return calendar2.getTime();
	}

	public static Date InitDateNow(final Integer heure, final Integer minute) {

		// Date
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		final Calendar calendar2 = Calendar.getInstance();
		calendar2.clear();
		// Today's date in the default time zone at the given hour and minute, with seconds at
		// zero; a null hour or minute throws NullPointerException on unboxing, and an hour of 25
		// rolls into the next day.
		calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), heure, minute);

		return calendar2.getTime();
	}

	public static Date InitDateWithTime(final Date DateInit, final Integer heure, final Integer minute) {

		// Date
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(DateInit);
		final Calendar calendar2 = Calendar.getInstance();
		calendar2.clear();
		// Same rebuild as InitDateNow but on the date of DateInit, whose own time is discarded.
		calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), heure, minute);

		return calendar2.getTime();
	}

	public static Date deplacerDateAfter(final Date dateDepartRef, final int nb_jour_deplacer) {

		// Date
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateDepartRef);
		final Calendar calendar2 = Calendar.getInstance();
		calendar2.clear();
		// Overflow past the month end rolls forward: day 30 plus 5 in a 31-day month lands on the
		// 4th of the next month.
		calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + nb_jour_deplacer,
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

		return calendar2.getTime();
	}

	public static Date deplacerDateTimeAfter(final Date dateDepartRef, final int nb_minutes) {

		// Date
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateDepartRef);
		final Calendar calendar2 = Calendar.getInstance();
		calendar2.clear();
		// Minutes carry into hours and days, so 23:50 plus 20 becomes 00:10 the next day; a
		// negative count moves backwards.
		calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) + nb_minutes);

		return calendar2.getTime();
	}

	public static Date deplacerDate(final Date dateDepartRef, final int nb_jour_deplacer) {

		// Date
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateDepartRef);
		final Calendar calendar2 = Calendar.getInstance();
		calendar2.clear();
		// Only the date fields are set, so the result is midnight of the shifted day, unlike
		// deplacerDateAfter, which keeps hour and minute.
		calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + nb_jour_deplacer);

		return calendar2.getTime();
	}

	public static boolean bDateExpire(final String FirstDate, final int nbJour) {

		boolean bExpired = false;

		// An empty date never expires, and a parse failure is caught and also reported as not
		// expired.
		if (FirstDate.length() > 0)
			try {

				final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				final Date dFirstDate = formatter.parse(FirstDate);
				// dExpireDate is midnight nbJour days after FirstDate; with nbJour 0 the date
				// counts as expired from its own midnight on, since the test is not-before.
				final Date dExpireDate = deplacerDate(dFirstDate, nbJour);
				final Date CurrentDate = new Date();

				// expire a partir de la date + nbJour
				if (!CurrentDate.before(dExpireDate)) {
					bExpired = true;
				}

			} catch (final Exception e) {
				bExpired = false;
			}

		return bExpired;
	}

	public static String GetDateToDay() {

		String sNewDate = "";
		try {

			final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			final Date CurrentDate = new Date();
			sNewDate = formatter.format(CurrentDate);

		} catch (final Exception e) {}

		return sNewDate;
	}

	public static String GetDateTimeNow(final String formatConversion) {

		String sNewDate = "";
		try {
			// An invalid pattern throws IllegalArgumentException, which is caught here, so the
			// caller gets an empty string.
			final SimpleDateFormat formatter = new SimpleDateFormat(formatConversion);
			final Date CurrentDate = new Date();
			sNewDate = formatter.format(CurrentDate);
		} catch (final Exception e) {}

		return sNewDate;
	}

	public static Date GetDate(final String sDate, final String formatConversion) {
		Date dNewDate = null;
		try {
			// Empty text, text not matching the pattern and a null sDate all end with null.
			if (sDate.length() > 0) {
				final SimpleDateFormat formatter = new SimpleDateFormat(formatConversion);
				dNewDate = formatter.parse(sDate);
			}
		} catch (final Exception e) {}

		return dNewDate;
	}

	public static String DateTimeToString(final Date date, final String formatConversion) {
		// No exception handling here: a null date or a bad pattern propagates to the caller.
		final SimpleDateFormat formatter = new SimpleDateFormat(formatConversion);
		return formatter.format(date);
	}

	/**
	 * 
	 * @return c.DAY_OF_WEEK retourne le jour de la semaine : Dimanche = 1 Lundi = 2 Mardi = 3 .... Samedi = 7
	 */
	public static int getDayOfWeek() {
		final Calendar c = Calendar.getInstance();
		return c.get(Calendar.DAY_OF_WEEK);
	}

	public static String convertDateSearchIn(final String sDate, final int FormatDate) throws ParseException {

		// Acts only when FormatDate is 1, reading day-first text and rewriting it month-first; any
		// other format, and empty input, returns sDate untouched.
		if (sDate.length() > 0 && FormatDate == 1)
		/*
		 * on parle de la langue US : gestion format date
		 */
		{
			final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			final Date d = formatter.parse(sDate);

			// on converti en fonction du format
			final SimpleDateFormat sformatter = new SimpleDateFormat("MM/dd/yyyy");

			return sformatter.format(d);

		}

		return sDate;

	}

	public static int GetYearsOfDate(final String s) {

		String sTemp = "";
		// Reads the year from fixed positions: characters 6 to 9 of a 10-character dd/MM/yyyy
		// string, otherwise characters 6 and 7 of dd/MM/yy, so "24" there becomes 2024. Strings
		// shorter than 8 characters throw StringIndexOutOfBoundsException, and non-digits throw
		// NumberFormatException.
		if (s.length() == 10) {
			for (int i = 6; i < 10; i++) {
				String c = String.format("%c", s.charAt(i));
				sTemp += c;
			}
		} else {
			for (int i = 6; i < 8; i++) {
				final String c = String.format("%c", s.charAt(i));
				sTemp += c;
			}
			// annee sur 2 chiffres : on ajoute le siecle
			sTemp = "20" + sTemp;
		}

		return Integer.parseInt(sTemp);

	}

	public static int GetMonthOfDate(final String s, final boolean datebase, final int FormatDate) {

		String sTemp = "";
		// datebase forces day-first reading whatever FormatDate says. The month sits at positions
		// 3-4 in day-first text or 0-1 in month-first text, and a leading '0' is skipped, so "07"
		// yields 7.
		if (FormatDate == 0 || datebase) {
			// on parse selon dd/mm/yyyy
			for (int i = 3; i < 5; i++) {
				String c = String.format("%c", s.charAt(i));
				if (i != 3 || !c.equals("0")) {
					sTemp += c;
				}
			}
		} else {
			// on parse selon mm/dd/yyyy
			for (int i = 0; i < 2; i++) {
				String c = String.format("%c", s.charAt(i));
				if (i != 0 || !c.equals("0")) {
					sTemp += c;
				}
			}
		}

		return Integer.parseInt(sTemp);

	}

	public static int GetDayOfDate(final String s, final boolean datebase, final int FormatDate) {

		String sTemp = "";
		// Positions are the reverse of GetMonthOfDate: the day is at 0-1 for day-first or datebase
		// text and at 3-4 for month-first text.
		if (FormatDate == 0 || datebase) {
			// on parse selon dd/MM/yyyy
			for (int i = 0; i < 2; i++) {
				String c = String.format("%c", s.charAt(i));
				if (i != 0 || !c.equals("0")) {
					sTemp += c;
				}
			}
		} else {
			// on parse selon MM/dd/yyyy
			for (int i = 3; i < 5; i++) {
				String c = String.format("%c", s.charAt(i));
				if (i != 3 || !c.equals("0")) {
					sTemp += c;
				}
			}
		}

		return Integer.parseInt(sTemp);

	}

	public static String convertDateSearch(final String sDate, final int FormatDate) throws ParseException {

		// Normalizes search text to dd/MM/yyyy. A 10-character string is rewritten only for
		// FormatDate 1 and otherwise falls through unchanged. A string of any other length is read
		// as a two-digit-year date in the order FormatDate selects, and SimpleDateFormat places
		// that year within 80 years before and 20 after now. An empty string takes the dd/MM/yy
		// branch and throws ParseException.
		if (sDate.length() == 10) {
			if (sDate.length() > 0 && FormatDate == 1)
			/*
			 * on parle de la langue US : gestion format date
			 */
			{
				final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
				final Date d = formatter.parse(sDate);

				// on converti en fonction du format
				final SimpleDateFormat sformatter = new SimpleDateFormat("dd/MM/yyyy");

				return sformatter.format(d);

			}
		} else {
			if (sDate.length() > 0 && FormatDate == 1) {
				final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy");
				final Date d = formatter.parse(sDate);

				// on converti en fonction du format
				final SimpleDateFormat sformatter = new SimpleDateFormat("dd/MM/yyyy");

				return sformatter.format(d);
			} else {
				final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy");
				final Date d = formatter.parse(sDate);

				// on converti en fonction du format
				final SimpleDateFormat sformatter = new SimpleDateFormat("dd/MM/yyyy");

				return sformatter.format(d);
			}
		}

		return sDate;

	}

	public static String convertDateForDB(final String sDate) throws ParseException {
		// Date au format dd/mm/yyyy converti au format db yyyy-mm-dd
		if (sDate.length() != 0) {
			final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			final Date d = formatter.parse(sDate);

			final SimpleDateFormat sformatter = new SimpleDateFormat("yyyy-MM-dd");

			return sformatter.format(d);

		}

		return "";

	}

}
