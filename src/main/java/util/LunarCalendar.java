package util;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.ULocale;

/**
 * Solar to lunar date conversion on ICU's Korean (dangi) lunar calendar, the same calendar DateUtil
 * and MoveDayActivity use for holidays and the leap-month flag. The Chinese calendar reckons new
 * moons in China's time zone and puts some Korean months a day early (설날 2028).
 */
public class LunarCalendar {

	private Calendar cal = Calendar.getInstance();
	private ChineseCalendar chinaCal = (ChineseCalendar) Calendar.getInstance(new ULocale("ko_KR@calendar=dangi"));

	/**
	 * solarDate must be yyyyMMdd. Returns the lunar date as the 8-character yyyyMMdd, month and
	 * day zero-padded (a leap month keeps its month number). Input that cannot be parsed gives "".
	 */
	public String toLunar(String solarDate) {
		if (solarDate == null || solarDate.length() != 8)
			return "";

		try {
			cal.clear();
			cal.set(Integer.parseInt(solarDate.substring(0, 4)),
					Integer.parseInt(solarDate.substring(4, 6)) - 1,
					Integer.parseInt(solarDate.substring(6, 8)), 12, 0, 0);

			chinaCal.setTimeInMillis(cal.getTimeInMillis());

			// The lunar MONTH field counts from 0.
			int month = chinaCal.get(Calendar.MONTH) + 1;
			int day = chinaCal.get(Calendar.DATE);

			// The lunar date trails the solar one by less than a year, so a lunar month later
			// than the solar month means the lunar year began in the previous solar year
			// (2024-02-09 is lunar 2023-12-30).
			int year = cal.get(Calendar.YEAR);
			if (month > cal.get(Calendar.MONTH) + 1)
				year--;

			StringBuilder sb = new StringBuilder();
			sb.append(year);
			if (month < 10)
				sb.append("0");
			sb.append(month);
			if (day < 10)
				sb.append("0");
			sb.append(day);

			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
