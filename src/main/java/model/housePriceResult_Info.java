/*
 * Holds one housing-price row whose amounts arrive as comma-grouped text, and derives display
 * strings from them. It builds an area label from exclusiveArea, pyeong and gubun, computes fixed
 * percentages of the lower and common purchase prices, and picks the common price according to
 * siseType. A blank amount, or one containing "-", is passed through as "-" or unchanged instead
 * of being parsed.
 */
package model;

import java.text.DecimalFormat;

public class housePriceResult_Info {
	private String houseName = "";
	private String supplyArea = "";		//공급면적
	private String exclusiveArea = "";	//전용면적
	private String gubun = "";			//앞평형 or 뒷평형
	
	private String purchaseLower = "";	//하위매매
	private String purchaseUpper = "";	//상위매매
	private String purchaseCommon = "";	//일반매매
	
	private String rentLower = "";	//하위 전세
	private String rentUpper = "";	//상위 전세
	
	private String pyeong = "";	//평수
	private String siseType = "";	//시세 타입
	
	private String purchaseLower60 = "";	//하위매매 60%
	private String purchaseLower70 = "";	//하위매매 70%
	private String purchaseCommon60 = "";	//일반매매 60%
	private String purchaseCommon70 = "";	//일반매매 70%
	
	/**
	 * Formats integers with thousands grouping and up to four decimals. It is shared by every
	 * derived getter below.
	 */
	DecimalFormat DF = new DecimalFormat("###,###.####");
	
	public String getSiseType() {
		return siseType;
	}

	public void setSiseType(String siseType) {
		this.siseType = siseType;
	}

	/**
	 * Example: exclusiveArea "84", pyeong "25" and gubun "A" give "84(25A)". A gubun containing
	 * "-" is left out, giving "84(25)".
	 */
	public String getArea() {
		if(gubun.contains("-")) {
			return exclusiveArea+"("+pyeong+")";
		} else {
			return exclusiveArea+"("+pyeong+gubun+")";
		}
	}
	
	/**
	 * Strips commas, then multiplies before dividing in int arithmetic, so the fraction is
	 * truncated. For example, "12,345" becomes 12345*6/10 = 7407, formatted as "7,407".
	 */
	public String getPurchaseLower60() {
		if(purchaseLower.trim().equals("") || purchaseLower.trim().contains("-")) {
			return "-";
		}
		
		int intMoney = Integer.valueOf(purchaseLower.replace(",", ""));
		int intResult = intMoney * 6 / 10;
		
		return DF.format(intResult);
	}
	
	/**
	 * Same steps as the 60% figure, using 7/10 of purchaseLower.
	 */
	public String getPurchaseLower70() {
		if(purchaseLower.trim().equals("") || purchaseLower.trim().contains("-")) {
			return "-";
		}
		
		int intMoney = Integer.valueOf(purchaseLower.replace(",", ""));
		int intResult = intMoney * 7/ 10;
		
		return DF.format(intResult);
	}
	
	/**
	 * Uses 75/100 instead of a tenth-based ratio. Because of the multiplication, the input must
	 * stay below about Integer.MAX_VALUE/75 for the int product to be exact.
	 */
	public String getPurchaseLower75() {
		if(purchaseLower.trim().equals("") || purchaseLower.trim().contains("-")) {
			return "-";
		}
		
		int intMoney = Integer.valueOf(purchaseLower.replace(",", ""));
		int intResult = intMoney * 75/ 100;
		
		return DF.format(intResult);
	}
	
	/**
	 * Same steps, using 8/10 of purchaseLower.
	 */
	public String getPurchaseLower80() {
		if(purchaseLower.trim().equals("") || purchaseLower.trim().contains("-")) {
			return "-";
		}
		
		int intMoney = Integer.valueOf(purchaseLower.replace(",", ""));
		int intResult = intMoney * 8/ 10;
		
		return DF.format(intResult);
	}
	
	/**
	 * The same four ratios (60, 70, 75 and 80 percent) as for purchaseLower, applied to
	 * purchaseCommon.
	 */
	public String getPurchaseCommon60() {
		if(purchaseCommon.trim().equals("") || purchaseCommon.trim().contains("-")) {
			return "-";
		}
		
		int intMoney = Integer.valueOf(purchaseCommon.replace(",", ""));
		int intResult = intMoney * 6/ 10;
		
		return DF.format(intResult);
	}
	
	public String getPurchaseCommon70() {
		if(purchaseCommon.trim().equals("") || purchaseCommon.trim().contains("-")) {
			return "-";
		}
		
		int intMoney = Integer.valueOf(purchaseCommon.replace(",", ""));
		int intResult = intMoney * 7/ 10;
		
		return DF.format(intResult);
	}
	
	public String getPurchaseCommon75() {
		if(purchaseCommon.trim().equals("") || purchaseCommon.trim().contains("-")) {
			return "-";
		}
		
		int intMoney = Integer.valueOf(purchaseCommon.replace(",", ""));
		int intResult = intMoney * 75/ 100;
		
		return DF.format(intResult);
	}
	
	public String getPurchaseCommon80() {
		if(purchaseCommon.trim().equals("") || purchaseCommon.trim().contains("-")) {
			return "-";
		}
		
		int intMoney = Integer.valueOf(purchaseCommon.replace(",", ""));
		int intResult = intMoney * 8/ 10;
		
		return DF.format(intResult);
	}
	
	public String getPyeong() {
		return pyeong;
	}
	
	public void setPyeong(String pyeong) {
		this.pyeong = pyeong;
	}
	
	/**
	 * A blank value, or one containing "-", is returned as is rather than as "-", unlike the
	 * percentage getters.
	 */
	public String getPurchaseCommon() {
		if(purchaseCommon.equals("") || purchaseCommon.contains("-")) {
			return purchaseCommon;
		} else {
			if (siseType.equals("KB")) {
				// This parses purchaseCommon without removing commas, so here it must be plain
				// digits, or NumberFormatException is thrown.
				return DF.format(Integer.valueOf(purchaseCommon));
			} else if(siseType.equals("KAB")) {
				// The KAB average is used only when both bounds are usable. This branch is reached
				// only when purchaseCommon itself is non-blank and has no "-".
				if(purchaseLower.equals("") || purchaseLower.contains("-") 
						|| purchaseUpper.equals("") || purchaseUpper.contains("-")) {
					return DF.format(Integer.valueOf(purchaseCommon));	
				} else {
					int intMoneyLower = Integer.valueOf(purchaseLower.replace(",", ""));
					int intMoneyUpper = Integer.valueOf(purchaseUpper.replace(",", ""));
					// Integer division drops the half. For example, "30,000" and "35,001" give
					// 65001/2 = 32500, shown as "32,500".
					int intResult = (intMoneyLower + intMoneyUpper) / 2;
					
					return DF.format(Integer.valueOf(intResult));
				}
			} else {
				return DF.format(Integer.valueOf(purchaseCommon));
			}
		}
	}
	
	public void setPurchaseCommon(String purchaseCommon) {
		this.purchaseCommon = purchaseCommon;
	}
	
	public String getHouseName() {
		return houseName;
	}
	
	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}
	
	public String getSupplyArea() {
		return supplyArea;
	}
	
	public void setSupplyArea(String supplyArea) {
		this.supplyArea = supplyArea;
	}
	
	public String getExclusiveArea() {
		return exclusiveArea;
	}
	
	public void setExclusiveArea(String exclusiveArea) {
		this.exclusiveArea = exclusiveArea;
	}
	
	public String getGubun() {
		return gubun;
	}
	
	public void setGubun(String gubun) {
		this.gubun = gubun;
	}
	
	public String getPurchaseLower() {
		return purchaseLower;
	}
	
	public void setPurchaseLower(String purchaseLower) {
		this.purchaseLower = purchaseLower;
	}
	
	public String getPurchaseUpper() {
		return purchaseUpper;
	}
	
	public void setPurchaseUpper(String purchaseUpper) {
		this.purchaseUpper = purchaseUpper;
	}
	
	public String getRentLower() {
		return rentLower;
	}
	
	public void setRentLower(String rentLower) {
		this.rentLower = rentLower;
	}
	
	public String getRentUpper() {
		return rentUpper;
	}
	
	public void setRentUpper(String rentUpper) {
		this.rentUpper = rentUpper;
	}

	@Override
	public String toString() {
		return getArea();
	}

}
