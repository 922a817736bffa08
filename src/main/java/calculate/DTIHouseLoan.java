/*
 * Builds a plain-text summary of a jeonse loan calculation from result strings that are already
 * formatted, and hands it to Send.sendMessage with an empty first argument. Each of the three
 * sections is added only when its key field is non-empty. Every argument that is compared must be
 * non-null, because equals is called on it.
 */
package calculate;

import android.content.Context;

import util.Send;

public class DTIHouseLoan {
		public static void sms(Context context, 
				String resultTv_secondSpinner,
				String resultTv_jeonSeJoongGi, 
				String resultTv_ChooseSpinner,
				String yearMoneyChoose_0, 
				String yearMoneyChoose_1,
				String yearMoneyChoose_2,
				String yearResult,
				String resultTv_yeonMoneyDaeChul,
				String resultTv_interestResult,
				String resultTv_etcGeumOneDate,
				String resultTv_GeumAmountPossible) {
			StringBuilder str = new StringBuilder();
			// The deposit section is the only one that starts without a newline, so when it is
			// skipped the message begins with a line break.
			if (!resultTv_jeonSeJoongGi.equals("")) {
				str.append("전세보증금 × 80%");
				str.append("\n" + resultTv_secondSpinner + " × 80% ="
						+ resultTv_jeonSeJoongGi);
			}
			// The income section needs all three monthly values; if any one is empty, the whole
			// section is left out.
			if (!yearMoneyChoose_0.equals("") && !yearMoneyChoose_1.equals("")
					&& !yearMoneyChoose_2.equals("")) {
				str.append("\n추정소득계산방법 : " + resultTv_ChooseSpinner);
				str.append("\n최근 1개월 : " + yearMoneyChoose_0);
				str.append("\n최근 2개월 : " + yearMoneyChoose_1);
				str.append("\n최근 3개월 : " + yearMoneyChoose_2);
				str.append("\n추정 년소득결과 : " + yearResult);
			}
			// This section depends only on the final limit, so its other three lines are added
			// even when they are empty.
			if (!resultTv_GeumAmountPossible.equals("")) {
				str.append("\n년 소득금액 : " + resultTv_yeonMoneyDaeChul);
				str.append("\n대출금리 : " + resultTv_interestResult);
				str.append("\n타 부채금액 : " + resultTv_etcGeumOneDate);
				str.append("\n전세대출 한도 : " + resultTv_GeumAmountPossible);
			}
			Send.sendMessage(context, "", str.toString());
		}

}
