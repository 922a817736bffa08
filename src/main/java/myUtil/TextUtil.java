package myUtil;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

	/**
	 * Matches any single character that is not a digit.
	 */
	private static final Pattern NON_CHARACTER_PATTERN = Pattern.compile("([^\\d])");

	// 숫자 문자를 제외한 나머지를 지운다.
	public static String getPureString(String text) {

		// Keeps only the digits, for example "1,234원" becomes "1234".
		StringBuffer sb = new StringBuffer();
		Matcher m = NON_CHARACTER_PATTERN.matcher(text);
		while (m.find()) {
			m.appendReplacement(sb, "");
		}
		m.appendTail(sb);
		return sb.toString().toLowerCase();
	}

	// 숫자 문자열과 부호를 제외한 나머지를 지운다.
	public static String getPureNumber(String keyword) {

		// Keeps digits, dots and minus signs wherever they occur. For example "-1,234.5원" becomes
		// "-1234.5", but "1-2" stays "1-2", so the result is not always a valid number.
		Pattern pattern = Pattern.compile("[^0-9.-]");
		StringBuffer sb = new StringBuffer();
		Matcher m = pattern.matcher(keyword);
		while (m.find()) {
			m.appendReplacement(sb, "");
		}
		m.appendTail(sb);
		return sb.toString().toLowerCase();

	}

	// textview 10줄 생략
	public static void ellipsizeTextView(TextView textView) {

		// 10줄 이상이면
		if (textView.getLineCount() >= 10) {

			// getLineCount() is 0 before the view is laid out, so nothing changes until the
			// TextView has a layout.
			SpannableStringBuilder lessSsb = new SpannableStringBuilder();
			Layout layout = textView.getLayout();
			String textString = textView.getText().toString();
			int startIndex = 0;
			int endIndex = 0;

			// 10줄까지 추출
			for (int i = 0; i < 10; i++) {
				// getLineEnd includes the line's trailing newline, so the pieces rebuild the first
				// ten lines exactly.
				endIndex = layout.getLineEnd(i);
				lessSsb.append(textString.substring(startIndex, endIndex));
				startIndex = endIndex;

			}

			// 추가 텍스트
			lessSsb.append("\n");
			lessSsb.append("...");
			lessSsb.append("더보기");
			// The last six characters are "...더보기". The dots get gray, and the three characters of
			// "더보기" get blue and bold.
			lessSsb.setSpan(new ForegroundColorSpan(Color.DKGRAY), lessSsb.length() - 6, lessSsb.length() - 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			lessSsb.setSpan(new ForegroundColorSpan(Color.BLUE), lessSsb.length() - 3, lessSsb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			lessSsb.setSpan(new StyleSpan(Typeface.BOLD), lessSsb.length() - 3, lessSsb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(lessSsb);

		}

	}

	// textview lineCount줄 생략
	public static void ellipsizeTextView(TextView textView, int lineCount) {

		// lineCount줄 이상이면
		if (textView.getLineCount() >= lineCount) {

			SpannableStringBuilder lessSsb = new SpannableStringBuilder();
			Layout layout = textView.getLayout();
			String textString = textView.getText().toString();
			int startIndex = 0;
			int endIndex = 0;

			// lineCount줄까지 추출
			for (int i = 0; i < lineCount; i++) {
				endIndex = layout.getLineEnd(i);

				// 마지막 라인이면 끝 2글자를 제거
				if (i + 1 == lineCount) {

					// Cuts two characters from the last kept line to make room for "...". This
					// happens only when the line is longer than two characters.
					if ((endIndex - 2) > startIndex) {
						endIndex = endIndex - 2;
						lessSsb.append(textString.substring(startIndex, endIndex));

						// 기본추출
					} else {
						lessSsb.append(textString.substring(startIndex, endIndex));
					}

					// 마지막 라인이 아니면 기본 추출
				} else {
					lessSsb.append(textString.substring(startIndex, endIndex));
				}

				startIndex = endIndex;
			}

			// 추가 텍스트
			lessSsb.append("...");
			lessSsb.setSpan(new ForegroundColorSpan(Color.DKGRAY), lessSsb.length() - 3, lessSsb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(lessSsb);

		}

	}

	public static String stripHTML(String htmlStr) {
		// Line breaks must become newlines before tag stripping below, or they would be removed
		// with the other tags.
		htmlStr = htmlStr.replaceAll("<br>", "\n");
		htmlStr = htmlStr.replaceAll("<BR>", "\n");
		htmlStr = htmlStr.replaceAll("<br/>", "\n");
		htmlStr = htmlStr.replaceAll("<BR/>", "\n");
		htmlStr = htmlStr.replaceAll("<br />", "\n");
		htmlStr = htmlStr.replaceAll("<BR />", "\n");
		htmlStr = htmlStr.replaceAll("&nbsp;", " ");
		
		// Lazily removes each span from '<' to the nearest '>', across lines too. Entities other
		// than &nbsp; are left as they are.
		Pattern p = Pattern.compile("<[^>]*>");
		Matcher m = p.matcher(htmlStr);
		return m.replaceAll("");
	}

	// 이메일 유효성 검사
	public static boolean isEmail(String email) {
		if (email == null) return false;
		
		return Pattern.matches("[\\w\\~\\-\\.]+@[\\w\\~\\-]+(\\.[\\w\\~\\-]+)+",email.trim());
	}	
	
	
}
