package util;

import java.util.Calendar;

/**
 * 보유기간(년) 계산
 */
public class YearDifferent {

	/**
	 * Whole years from start to end. A year counts once the anniversary (same month and day) is
	 * reached, so 2015-03-15 to 2017-03-14 is 1 and to 2017-03-15 is 2. An end before the start
	 * gives 0.
	 */
	public static int calculate(Calendar start, Calendar end) {
		int years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);

		int startMonth = start.get(Calendar.MONTH);
		int endMonth = end.get(Calendar.MONTH);

		if (endMonth < startMonth
				|| (endMonth == startMonth && end.get(Calendar.DATE) < start.get(Calendar.DATE))) {
			years--;
		}

		if (years < 0)
			years = 0;

		return years;
	}
}
