/*
 * Computes gift tax from a gift amount and a type code, then opens GiftTaxResultActivity with
 * every intermediate figure as an extra. The type picks a deduction; the taxable base is the
 * amount minus that deduction, floored at zero. A bracket rate and progressive deduction give the
 * computed tax, types 4 and 5 add 30%, and a 3% filing credit is subtracted to give the final
 * "result".
 */
package calculate;

import activity.GiftTaxResultActivity;

import android.content.Context;
import android.content.Intent;

import util.LogUtil;

/**
 * 증여세 계산기
 */
public class GiftTax {
	
	public static void calculate(Context context, long property, int type) {
		// 증여재산
		long gift_property = property;
		// 공제소급금액
		long deduction_money = 0;
		// 기본세율 입력
		long per_gift_tax = 0;
		// 증여세 결과값
		long gift_tax_temp_result = 0;
		// 신고세액공제
		long self_deduction_money = 0;
		// 증여 유형 (4, 5는 산출세액의 30% 할증)
		int generation_type = type;
		// 증여공제금액
		switch (generation_type) {
		// Deductions are in won by type; an unknown type gets no deduction, and since it matches
		// no case in the later switch it gets no surcharge either.
		case 0:
			deduction_money = 600000000;
			break;
		case 1:
			deduction_money = 50000000;
			break;
		case 2:
			deduction_money = 50000000;
			break;
		case 3:
			deduction_money = 20000000;
			break;
		case 4:
			deduction_money = 50000000;
			break;
		case 5:
			deduction_money = 20000000;
			break;
		case 6:
			deduction_money = 10000000;
			break;

		default:
			deduction_money = 0;
			break;
		}
		// 증여재산가액
		long standard_assessment = gift_property - deduction_money;
		long progressive_deduction = 0;
		// A gift below the deduction is taxed on a zero base, so every later amount is 0.
		if (standard_assessment < 0) {
			per_gift_tax = 0;
			progressive_deduction = 0;
			standard_assessment = 0;
		} else if (standard_assessment <= 100000000) {
			per_gift_tax = 10;
			progressive_deduction = 0;
		} else if (standard_assessment > 100000000
				&& standard_assessment <= 500000000) {
			per_gift_tax = 20;
			progressive_deduction = 10000000;
		} else if (standard_assessment > 500000000
				&& standard_assessment <= 1000000000) {
			per_gift_tax = 30;
			progressive_deduction = 60000000;
		} else if (standard_assessment > 1000000000
				&& standard_assessment <= 3000000000L) {
			per_gift_tax = 40;
			progressive_deduction = 160000000;
		} else if (standard_assessment > 3000000000L) {
			per_gift_tax = 50;
			progressive_deduction = 460000000;
		}
		LogUtil.e("KCR", String.valueOf(per_gift_tax));
		// The rate times the base, minus the progressive deduction, equals tax bracket by bracket.
		// For example, 350,000,000 with type 1 gives a base of 300,000,000, and 60,000,000 −
		// 10,000,000 = 50,000,000.
		gift_tax_temp_result = standard_assessment * per_gift_tax / 100L
				- progressive_deduction;
		// 세대생략 할증금액
		long one_whole_add_gift_tax = 0;
		switch (generation_type) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 6:
			one_whole_add_gift_tax = 0;
			break;
		case 4:
			// The long arithmetic truncates; a computed tax of 50,000,000 adds 15,000,000.
			one_whole_add_gift_tax = (long) (gift_tax_temp_result * 3 / 10);
			break;

		case 5:
			one_whole_add_gift_tax = (long) (gift_tax_temp_result * 3 / 10);
			break;
		}
		LogUtil.e("KCR", String.valueOf(one_whole_add_gift_tax));
		LogUtil.e("KCR", String.valueOf(gift_tax_temp_result));
		// 할증 후 산출세액
		long temp_result_add_one_whole = gift_tax_temp_result
				+ one_whole_add_gift_tax;
		// 신고세액
		self_deduction_money = (long) (temp_result_add_one_whole * 0.03);
		// The receiving activity reads these keys. Every extra is a long except type, which is an
		// int.
		Intent intent = new Intent(context, GiftTaxResultActivity.class);
		intent.putExtra("property", property);
		intent.putExtra("type", generation_type);
		intent.putExtra("self_deduction_money", self_deduction_money);
		intent.putExtra("per_gift_tax", per_gift_tax);
		intent.putExtra("gift_tax_temp_result", gift_tax_temp_result);
		intent.putExtra("deduction_money", deduction_money);
		intent.putExtra("standard_assessment", standard_assessment);
		// With the 65,000,000 surcharged tax, the 3% credit is 1,950,000, so the result is
		// 63,050,000.
		intent.putExtra("result", temp_result_add_one_whole
				- self_deduction_money);
		intent.putExtra("temp_result_add_one_whole", temp_result_add_one_whole);
		intent.putExtra("one_whole_add_gift_tax", one_whole_add_gift_tax);
		context.startActivity(intent);
		
	}
}
