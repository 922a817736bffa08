package util;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.ULocale;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All methods share and move one Calendar, and getDelvDate relies on that carried state.
 */
public class DateUtil {
	private Calendar cal = Calendar.getInstance();
	private ChineseCalendar chinaCal = (ChineseCalendar) Calendar.getInstance(new ULocale("ko_KR@calendar=dangi"));
	/**
	 * Fixed solar holidays as MMdd.
	 */
	private String[] solarArr = {"0101","0301","0505","0606","0815","1003","1009","1225"};
	
	//음력 : 설날 연휴(섣달그음, 1일, 2일), 부처님오신날, 추석 연휴(14, 15, 16)
	private String[] lunarArr = {"1230","0101","0102","0408","0814","0815","0816"};
	
	/**
	 * nowDate must be yyyyMMdd. It is converted to a Korean (dangi) lunar month and day.
	 */
	public boolean isHolidayLunar(String nowDate){
		boolean flag = false;
		cal.set(Calendar.YEAR,	Integer.parseInt(nowDate.substring(0,4)));
		cal.set(Calendar.MONTH,	Integer.parseInt(nowDate.substring(4,6))-1);
		cal.set(Calendar.DATE,	Integer.parseInt(nowDate.substring(6)));
		
		chinaCal.setTimeInMillis(cal.getTimeInMillis());
		try	{
			int 	cmonth = chinaCal.get(Calendar.MONTH);
			// The lunar MONTH field counts from 0, so adding 1 gives 1 to 12.
			cmonth = cmonth+1;
			int 	cday = chinaCal.get(Calendar.DATE);
			cday = chinaCal.get(Calendar.DATE);
					
			StringBuilder sb = new StringBuilder();
			if(cmonth<10){
				sb.append("0");
			}
			sb.append(cmonth);
			
			if(cday<10){
				sb.append("0");
			}
			sb.append(cday);
				
			// The last day of lunar month 12 counts as New Year's Eve whether the month has 29 or
			// 30 days. The "1230" entry alone would miss 29-day months.
			if(cmonth==12 && cday==chinaCal.getActualMaximum(Calendar.DATE)){
				flag = true;
				return flag;
			}
			
			for(String date : lunarArr){
				if(sb.toString().equals(date)){
					flag = true;
					return flag;
				}
			}
		} catch (Exception e) {
			return flag;
		}
		
		return flag;
	}
	
	public boolean isHolidaySolar(String nowDate){
		String checkDate = "";
		if(nowDate.equals("")  || nowDate.length() > 8) {
			// Empty input, or input longer than 8 characters, falls back to the shared calendar's
			// current date.
			checkDate = new SimpleDateFormat("MMdd").format(cal.getTime());
		} else {
			// For yyyyMMdd this leaves MMdd.
			checkDate= nowDate.substring(4);
		}
		for(String date:solarArr){
			if(checkDate.equals(date)){
				return true;
			}
		}
		return false;
	}
	
	public boolean isSunday(String nowDate){
		cal.set(Calendar.YEAR,	Integer.parseInt(nowDate.substring(0,4)));
		cal.set(Calendar.MONTH,	Integer.parseInt(nowDate.substring(4,6))-1);
		cal.set(Calendar.DATE,	Integer.parseInt(nowDate.substring(6)));
		if ( cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ){
			return true;
		}
		return false;
	}
	
	public String getDelvDate(){
		String delvDate = "";
		// Starts from tomorrow. Each branch steps one day while any of the solar, lunar or Sunday
		// checks still matches.
		cal.setTime(new Date(System.currentTimeMillis()));
		cal.add(Calendar.DAY_OF_MONTH, 1);
		delvDate = new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
		
		boolean isSolarHoliday = isHolidaySolar(delvDate);
		if(isSolarHoliday) {
			while(isSolarHoliday) {
				cal.add(Calendar.DAY_OF_MONTH,1);
				delvDate = new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
				isSolarHoliday = isHolidaySolar(delvDate);
				if(!isSolarHoliday) {
					isSolarHoliday = isHolidayLunar(delvDate);
				}
				if(!isSolarHoliday) {
					isSolarHoliday = isSunday(delvDate);
				}

			}
		} else { // 양력 휴일 아닌 경우,
			boolean isLunarHoliday = isHolidayLunar(delvDate);
			if(isLunarHoliday) { // 음력 휴일인 경우
				while(isLunarHoliday) {
					cal.add(Calendar.DAY_OF_MONTH,1);
					delvDate = new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
					isLunarHoliday = isHolidayLunar(delvDate);
					if(!isLunarHoliday) {
						isLunarHoliday = isHolidaySolar(delvDate);
					}
					if(!isLunarHoliday) {
						isLunarHoliday = isSunday(delvDate);
					}
				}
			} else { // 음력 휴일도 아닌 경우, 일요일인지 확인
				boolean isSunday = isSunday(delvDate);
				if(isSunday) {
					while(isSunday) {
						cal.add(Calendar.DAY_OF_MONTH,1);
						delvDate = new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
						isSunday = isSunday(delvDate);
						if(!isSunday) {
							isSunday = isHolidaySolar(delvDate);
						}
						if(!isSunday) {
							isSunday = isHolidayLunar(delvDate);
						}
					}
				}
			}
		}
		return delvDate;
	}
}
