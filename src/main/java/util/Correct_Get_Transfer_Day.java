package util;

import java.util.Calendar;

/**
 * 과거시간인지 판별 하는 함수
 */
public class Correct_Get_Transfer_Day {
	
	/**
	 * 현재시간 넣어야됨
	 * @param start 계약일
	 * @param current 현재일
	 * @return 현재일이 계약일보다 뒤면 true(계약일이 과거시간), 아니면 false 리턴
	 */
	public static boolean calculate( Calendar start, Calendar current ) {
		// Compares year, then month, then day. Time of day is ignored, so the same date gives
		// false.
		int startYear = start.get( Calendar.YEAR );
		int startMonth = start.get( Calendar.MONTH );
		int startDay = start.get( Calendar.DATE );

		int destYear = current.get( Calendar.YEAR );
		int destMonth = current.get( Calendar.MONTH );
		int destDay = current.get( Calendar.DATE );

		int year = destYear - startYear ;
		int month =  destMonth - startMonth ;
		int day = ( destDay - startDay );
		boolean result = false;

		if ( year > 0 ){
			result = true;
		} else {
			if ( year < 0 ){
				result = false;
			} else {
				//  연도가 같은 경우 ////////////////////////////
				if ( month > 0 ){
					result = true;
				} else {
					if ( month < 0 ){
						result = false;
					} else {
						//  월이 같은 경우 //////////////////
						if ( day > 0 ){
							result = true;
						}
					}
				}
			}
		}
		
		return result;
	}

}
