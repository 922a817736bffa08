package calculate;

import java.util.ArrayList;

import model.InterestInfo;

import util.LogUtil;

/**
 * 시장금리 계산기
 */
public class Interest {
	
	public static ArrayList<InterestInfo> calculate(long interest_value_text) {
		// 그래프를 그릴 1.0부터 10.0까지의 결과값
		ArrayList<InterestInfo> intereset_length_list = new ArrayList<InterestInfo>();
		// Starting at 0.9 makes the first step 1.0; 91 steps of 0.1 end at 10.0. A zero principal
		// leaves the pay fields unset. 100,000,000 at 1.0 gives 1,000,000 a year, 83,333 a month.
		// The float step is not exact (1.3f is 1.2999999...), so the year pay is taken at the rate's
		// one decimal and rounded to the won: 100,000,000 at 1.3 gives 1,300,000.
		float interest_base = 0.9f;
		for (int i = 0; i < 91; i++) {
			interest_base = (interest_base * 10 + 1) / 10;
			InterestInfo interest_info = new InterestInfo();
			if (interest_value_text != 0) {
				long integer_Value1 = Long
						.valueOf(Math.round(interest_value_text * Math.round(interest_base * 10) / 1000.0));
				
				long interest_text_divide_12 = integer_Value1 / 12;
				LogUtil.i("확인", "년이자 : " + integer_Value1 + " 월이자 : " + interest_text_divide_12);
				interest_info.setMonthPay(interest_text_divide_12);
				interest_info.setYearPay(integer_Value1);
			}
			interest_info.setInterest(interest_base);
			intereset_length_list.add(interest_info);
		}

		return intereset_length_list;

	}
}
