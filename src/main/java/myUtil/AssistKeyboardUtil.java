/*
 * Applies on-screen keypad presses to whichever EditText has focus in the given Activity. input
 * sends text to an EditComma routine chosen by the field's view id, clear empties the field, and
 * clearOne removes the last digit after stripping unit suffixes and separators.
 */
package myUtil;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import cwsf.dapal.realestate.R;

import util.EditComma;

public class AssistKeyboardUtil {
	
	public static void input(Context context, String text) {
		// The context must be an Activity whose focused view is an EditText. Otherwise the cast or
		// getId fails before the try block is reached.
		EditText currentEdit = ((EditText)((Activity)context).getCurrentFocus());
		int editViewId = currentEdit.getId();
		
		try {
			// An empty key value wipes the field instead of being passed to a formatter.
			if (text.equals("")) {
				currentEdit.setText("");
			} else {
				// Price fields get the manwon formatter, loan-period fields the term formatter,
				// and the listed rate fields the percent formatter. Any other id falls back to
				// plain text.
				switch (editViewId) {
				case R.id.manwonEdit://가격 
					EditComma.addMan(text, currentEdit);
					break;
				case R.id.et_loan_period://장기(대출)-대출기간 
				case R.id.et_loan_term://보증금대출(전월세)-대출기간 
					EditComma.addTerm(text, currentEdit);
					break;
				case R.id.et_card_bill_percent://신용카드공제(연소득 25% 초과금액)-카드사용액 
				case R.id.et_loan_interest://장기(대출)-대출이자율
				case R.id.rentInterestEdit://전월세-전월세 전환 이율
				case R.id.et_debt_interest://보증금대출(전월세)-대출이자율
				case R.id.et_insurance_contribution_percent://보장성보험(연소득 12% 초과금액)-보험납입액
				case R.id.et_national_pension_percent://국민연금(연금보험료 납입금액)-연금보험료납입액
					EditComma.addPercent(text, currentEdit);
					break;
				default:
					EditComma.addText(text, currentEdit);
					break;
				}
			}
		} catch (Exception e) {}
	}

	public static void clear(Context context) {
		EditText currentEdit = ((EditText)((Activity)context).getCurrentFocus());
		currentEdit.setText("");
	}
	
	public static void clearOne(Context context) {
		EditText currentEdit = ((EditText)((Activity)context).getCurrentFocus());
		String text = currentEdit.getText().toString();
		// "만원" is removed before "원". Otherwise "만" would be left behind: "1,500만원" becomes
		// "1500", then "150".
		text = text.replace(",", "").replace("만원", "").replace("원", "").replace("개월", "").replace("-", "").replace("%", "");
		// The length check keeps an already empty field from causing substring(0, -1).
		if (text.length() > 0) {
			text = text.substring(0, text.length()-1);
		}
		currentEdit.setText(text);
	}
}
