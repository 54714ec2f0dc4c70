package com.lorrivik.PushUpsChampionLite;

import java.util.regex.Pattern;

/**
 * Text helpers used by the settings loader.
 */
public class StringUtils {

	/**
	 * Splits text at every occurrence of separator, which comes first. Empty text gives no entry,
	 * so a custom days list that was never chosen holds no day.
	 */
	public static String[] split(String separator, String text) {
		if (text.length() == 0)
			return new String[0];
		return text.split(Pattern.quote(separator));
	}
}
