/*
 * Formats numeric text in EditText fields with thousands separators and a unit suffix (원, 만원, 개월
 * or %), either by re-formatting the whole text (set* methods) or by appending a key-pad digit
 * (add* methods). Every method reads and writes the one static result, which keeps the last text
 * produced; the set* methods return early when their input equals it, so a repeated call with the
 * text just written does nothing. Because that field is shared by all fields and nothing
 * synchronizes it, calls belong on one thread.
 */
package util;

import android.widget.EditText;

import cwsf.dapal.realestate.R;

import java.text.DecimalFormat;

public class EditComma {
	static String result = "";
	/**
	 * Groups the integer part by three with up to four decimals, e.g. 1234567 becomes "1,234,567".
	 */
	static DecimalFormat DF = new DecimalFormat("###,###.####");
	
	public static void setPercent(CharSequence s , EditText editText){
		// Percent text is not parsed: every % sign is removed and one is added at the end, e.g.
		// "12%3" becomes "123%".
		if (!s.toString().equals(result)) {
			result = s.toString().replaceAll("%", "");
			if (!result.equals("")) {
				result += "%";
			}else{ result = "";}
			editText.setText(result);
			try {
				// Puts the cursor before the one-character suffix; on empty text the index is -1
				// and the thrown exception is swallowed.
				editText.setSelection(result.length()-1);
			} catch (Exception e) {
			}
		}
	}

	public static void setComma(CharSequence s , EditText editText){
		if (!s.toString().equals(result)) {
			
			try {
				// Commas and the suffix are stripped before parsing; non-digits or a value beyond
				// long range make result "" and clear the field.
				result = DF.format(Long.parseLong(s.toString().replaceAll(",", "").replaceAll("원", "")));
			} catch (Exception e) {result = "";}
			
			if (!result.equals("")) {
				result += "원";
			}else{ result = "";}
			editText.setText(result);
			try {
				editText.setSelection(result.length()-1);
			} catch (Exception e) {
			}
		}
	}
	
	public static void setCommaMan(CharSequence s , EditText editText){
		if (!s.toString().equals(result)) {
			
			try {
				result = DF.format(Long.parseLong(s.toString().replaceAll(",", "").replaceAll("만원", "")));
			} catch (Exception e) {result = "";}
			
			if (!result.equals("")) {
				result += "만원";
			}else{ result = "";}
			editText.setText(result);
			try {
				// 만원 is two characters, so the cursor goes to length minus 2.
				editText.setSelection(result.length()-2);
			} catch (Exception e) {
			}
		}
	}
	
	public static String setComma(String s ){
		String ss = s;
		// Returns "" both when s equals the last result and when it cannot be parsed; otherwise
		// returns the formatted value with 원, which also becomes result.
		if (!ss.equals(result)) {
			try {
				ss = DF.format(Long.parseLong(s.toString().replaceAll(",", "")));
				ss += "원";
				result = ss;
			} catch (Exception e) {ss = "";}
			

		}else {
			ss = "";
		}
		return ss;
	}
	
	public static String setCommaMan(String s ){
		String ss = s;
		if (!ss.equals(result)) {
			try {
				ss = DF.format(Long.parseLong(s.toString().replaceAll(",", "")));
				ss += "만원";
				result = ss;
			} catch (Exception e) {ss = "";}
			

		}else {
			ss = "";
		}
		return ss;
	}
	
	/**
	 * Same as setComma(String) but with no suffix.
	 */
	public static String setComma1(String s ){
		String ss = s;
		if (!ss.equals(result)) {
			try {
				ss = DF.format(Long.parseLong(s.toString().replaceAll(",", "")));
				result = ss;
			} catch (Exception e) {ss = "";}
			

		}else {
			ss = "";
		}
		return ss;
	}
	
	public static void addText(String num , EditText editText){
		
		int editId = editText.getId();
		
		
		
		try {
			result = editText.getText().toString()
					.replaceAll(",", "").replaceAll("만원", "").replaceAll("원", "");
		} catch (Exception e) {
			result = "";
		}
		
		boolean zeroAdd = false;
		// On an empty field a zero key becomes 1 followed by those zeros, e.g. "000" gives
		// "1,000원"; for the four listed fields the zeros are kept and parse to "0원".
		if(result.equals("") && (num.equals("0")||num.equals("00")||num.equals("000"))){
			if(editId!=R.id.needMoneyEdit&&
					editId!=R.id.investMoneyEdit&&
					editId!=R.id.depositMoneyEdit&&
					editId!=R.id.rentMonthEdit){
				zeroAdd = true;
			}
		}
		
		if(zeroAdd){
				result = "1"+num;
		}else{
				// Otherwise the key is appended to the digits, e.g. "12" plus "00" gives "1,200원".
				result += num;
		}
		
				try {
					LogUtil.e("aa", "변환전 : "+result);
					result = DF.format(Long.parseLong(result));
					LogUtil.e("aa", result);
				} catch (Exception e) {result = "";}
				
			if (!result.equals("")) {
				result += "원";
			}else{ result = "";}
			editText.setText(result);
			try {
				editText.setSelection(result.length()-1);
			} catch (Exception e) {
			}
	
	}
	
	public static void addTerm(String num , EditText editText){
		
		try {
			result = editText.getText().toString().replaceAll("개월", "");
			result = result.replaceAll(",", "");
		} catch (Exception e) {
			result = "";
		}

		// Reads as (field holds digits other than a lone 0) or (key is not 0), so a 0 key on an
		// empty or "0" field clears it; "3" plus "0" gives "30개월". Terms are not comma-formatted.
		if(!result.equals("") && !result.equals("0") || !num.equals("0")){
			result += num;
		}else{
			result = "";
		}
		


			
		if (!result.equals("")) {
			result += "개월";
		}else{ result = "";}
		editText.setText(result);
		try {
			editText.setSelection(result.length()-2);
		} catch (Exception e) {
		}
	}
	
	public static void addMan(String num , EditText editText){
		 
		try {
			result = editText.getText().toString()
					.replaceAll("만원", "").replaceAll(",", "");
		} catch (Exception e) {
			result = "";
		}
		
		// Same zero rule as addTerm, then comma formatting, e.g. "1234" plus "5" gives "12,345만원".
		if(!result.equals("") && !result.equals("0") || !num.equals("0")){
			result += num;
		}else{
			result = "";
		}
		
			try {
				LogUtil.e("aa", "변환전 : "+result);
				result = DF.format(Long.parseLong(result));
				LogUtil.e("aa", result);
			} catch (Exception e) {result = "";}
			
			if (!result.equals("")) {
				result += "만원";
			}else{ result = "";}
			editText.setText(result);
			try {
				editText.setSelection(result.length()-2);
			} catch (Exception e) {
			}
			
	}

	public static void addPercent(String num , EditText editText){
		
		try {
			result = editText.getText().toString().replaceAll("%", "");

		} catch (Exception e) {
			result = "";
		}

		// Allows one decimal point; a point on an empty field becomes "0.", shown as "0.%".
		if(result.contains(".") && num.equals(".")){
			return;
		}else if(result.equals("") && num.equals(".")){
			result = "0"+num;
		}else{
			result += num;
		}
			
		if (!result.equals("")) {
			result += "%";
		}else{ result = "";}
		editText.setText(result);
		try {
			editText.setSelection(result.length()-1);
		} catch (Exception e) {
		}
	
	}
	
	public static void setTerm(CharSequence s , EditText editText){
		if (!s.toString().equals(result)) {
			
			try {
				// Formats like setComma but with 개월 and the cursor two characters back.
				result = DF.format(Long.parseLong(s.toString().replaceAll(",", "").replaceAll("개월", "")));
			} catch (Exception e) {result = "";}
			
			if (!result.equals("")) {
				result += "개월";
			}else{ result = "";}
			editText.setText(result);
			try {
				editText.setSelection(result.length()-2);
			} catch (Exception e) {
			}
		}
	}

}
