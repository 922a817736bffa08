package util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SearchUtil {

	/**
	 * Marks every place in displayText where a word of the search text occurs in originalText,
	 * in bold red (the style WayNameActivity uses for its recommendations). Words are the
	 * whitespace-separated parts of search, matched ignoring case. The two texts are normally the
	 * same string; matches that fall outside displayText are skipped. A null displayText gives "".
	 */
	public static CharSequence searchHighlight(String search, String originalText, String displayText) {
		if (displayText == null)
			return "";
		if (search == null || originalText == null || search.trim().equals(""))
			return displayText;

		SpannableString sp = new SpannableString(displayText);
		String lowerText = originalText.toLowerCase();

		for (String word : search.trim().split("\\s+")) {
			if (word.equals(""))
				continue;

			String lowerWord = word.toLowerCase();
			int start = lowerText.indexOf(lowerWord);
			while (start != -1) {
				int end = start + lowerWord.length();
				if (end <= displayText.length()) {
					sp.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					sp.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				start = lowerText.indexOf(lowerWord, end);
			}
		}

		return sp;
	}
}
