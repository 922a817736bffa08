/*
 * Turns formatted EditText text into numbers by stripping commas, unit suffixes and hyphens before
 * parsing; empty text gives 0, and other non-numeric text makes valueOf throw
 * NumberFormatException.
 */
package util;

import android.widget.EditText;

public class EditTo {
	public static Long toLong(EditText text){
		Long rtnVal=(long) 0;
		// 만원 is removed before 원, otherwise 만 would remain; removing hyphens drops any minus sign,
		// so "-5" gives 5.
		String beStr = text.getText().toString().replace(",", "").replace("만원", "").replace("원", "").replace("개월","").replace("-","");
		if(!beStr.equals("")){
			
			rtnVal = Long.valueOf(beStr);
		}
		return rtnVal;
	}
	public static int toInteger(EditText text){
		int rtnVal=0;
		String beStr = text.getText().toString().replace(",", "").replace("만원", "").replace("원", "").replace("개월","").replace("-","");
		if(!beStr.equals("")){
			rtnVal = Integer.valueOf(beStr);
		}
		return rtnVal;
	}
	
	public static float toFloat(EditText text){
		float rtnVal=0;
		String beStr = text.getText().toString().replace(",", "").replace("만원", "").replace("원", "").replace("%", "").replace("-","");
		if(!beStr.equals("")){
			rtnVal = Float.valueOf(beStr);
		}
		// Turns a percent into a fraction: "12.5%" gives 0.125.
		rtnVal = rtnVal/(float)100;
		return rtnVal;
	}
}
