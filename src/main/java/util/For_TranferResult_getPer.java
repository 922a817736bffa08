/*
 * Maps money amounts and year counts to fixed figures through hard-coded bracket tables, in three
 * static methods that share no state. get_Transfer_Gradual_Deduction picks a flat deduction for a
 * gain, and getPer picks a rate for a base. Both split amounts at 12, 46, 88, 150, 300 and 500
 * million, so the rate and deduction for one amount come from the same bracket.
 */
package util;

import android.util.Log;

public class For_TranferResult_getPer {
	/**
	 * Picks a flat amount from the gain's bracket, but which gains qualify depends on own_Year and
	 * the flags. The result stays 0 when no branch matches, which includes any gain up to
	 * 12,000,000. For example, a gain of 100,000,000 with own_Year 2 falls in (88M, 150M] and
	 * returns 14,900,000, while getPer gives 0.35 for the same amount.
	 */
	public static int get_Transfer_Gradual_Deduction(long CapitalGain,
			int own_Year, int under5_flag, int over60_flag, int regionPer,
			int addressCount) {
		int Gredution = 0;
		if (own_Year < 1) {

			// Passes only when regionPer is 1; any other value, or an addressCount other than 1,
			// leaves the result at 0 for own_Year below 1.
			if(regionPer!= 9 && regionPer == 1){
				Log.e("KCR", "조정지역임 ");
				if (addressCount == 1 && CapitalGain > 12000000) {
					if (CapitalGain <= 46000000 && CapitalGain > 12000000) {
						Gredution = 1080000;
					}else if(CapitalGain <= 88000000 && CapitalGain > 46000000) {
						Gredution = 5220000;
					}else if(CapitalGain <= 150000000 && CapitalGain > 88000000) {
						Gredution = 14900000;
					}else if (CapitalGain <= 300000000 && CapitalGain > 150000000) {
						Gredution = 19400000;
					}else if(CapitalGain <= 500000000 && CapitalGain > 300000000) {
						Gredution = 25400000;
					}else if(CapitalGain > 500000000) {
						Gredution = 35400000;
					}
				}
			} 
			
			Log.e("KCR", "누진공제액은 : "+String.valueOf(Gredution));
			
		}else if (own_Year >= 1 && own_Year < 2) {
			if (under5_flag != 0) {
				// With under5_flag set, only the case where both flags are 1 yields a deduction,
				// and only for gains above 242,500,000, so a gain of 200,000,000 here returns 0.
				if (under5_flag == 1 && over60_flag == 1) {
					if (CapitalGain <= 300000000 && CapitalGain > 242500000) {
						Gredution = 19400000;
					}else if (CapitalGain <= 500000000 && CapitalGain > 300000000) {
						Gredution = 25400000;
					}else if(CapitalGain > 500000000) {
						Gredution = 35400000;
					}
				}
			}else if (under5_flag == 0) {
				if (CapitalGain > 12000000) {
					if (CapitalGain <= 46000000 && CapitalGain > 12000000) {
						Gredution = 1080000;
					}else if(CapitalGain <= 88000000 && CapitalGain > 46000000) {
						Gredution = 5220000;
					}else if(CapitalGain <= 150000000 && CapitalGain > 88000000) {
						Gredution = 14900000;
					}else if (CapitalGain <= 300000000 && CapitalGain > 150000000) {
						Gredution = 19400000;
					}else if(CapitalGain <= 500000000 && CapitalGain > 300000000) {
						Gredution = 25400000;
					}else if(CapitalGain > 500000000) {
						Gredution = 35400000;
					}
				}
			}
		}else{
			if (CapitalGain > 12000000) {
				if (CapitalGain <= 46000000 && CapitalGain > 12000000) {
					Gredution = 1080000;
				}else if(CapitalGain <= 88000000 && CapitalGain > 46000000) {
					Gredution = 5220000;
				}else if(CapitalGain <= 150000000 && CapitalGain > 88000000) {
					Gredution = 14900000;
				}else if (CapitalGain <= 300000000 && CapitalGain > 150000000) {
					Gredution = 19400000;
				}else if(CapitalGain <= 500000000 && CapitalGain > 300000000) {
					Gredution = 25400000;
				}else if(CapitalGain > 500000000) {
					Gredution = 35400000;
				}
			}
		}

		return Gredution;
	}

	public static float getPer(long gradual_Deduction_TaxBase) {
		float per = 0;

		// Zero and negative bases keep the rate at 0, since the first bracket starts strictly
		// above 0. Upper bounds are inclusive: 46,000,000 gives 0.15, while 46,000,001 gives 0.24.
		if (gradual_Deduction_TaxBase >= 0) {
			if (gradual_Deduction_TaxBase > 0
					&& gradual_Deduction_TaxBase <= 12000000)
				per = (float) 0.06;
			else if (gradual_Deduction_TaxBase > 12000000
					&& gradual_Deduction_TaxBase <= 46000000)
				per = (float) 0.15;
			else if (gradual_Deduction_TaxBase > 46000000
					&& gradual_Deduction_TaxBase <= 88000000)
				per = (float) 0.24;
			else if (gradual_Deduction_TaxBase > 88000000
					&& gradual_Deduction_TaxBase <= 150000000)
				per = (float) 0.35;
			else if (gradual_Deduction_TaxBase > 150000000
					&& gradual_Deduction_TaxBase <= 300000000)
				per = (float) 0.38;
			else if (gradual_Deduction_TaxBase > 300000000
					&& gradual_Deduction_TaxBase <= 500000000)
				per = (float) 0.4;
			else if (gradual_Deduction_TaxBase > 500000000)
				per = (float) 0.42;

		}
		return per;
	}

	// 년수와 구분에 따른 특례 공제율 구하는 함수 (상한을 넘으면 최대 공제율)
	public static float getTransfer_Old_Special_Deduction_Per(int Tesukyear,
			int gubun) {
		float per = 0;
		// Schedule 0 rises by 0.08 a year from 3 to 10 years and stays at 0.8 beyond that; fewer
		// than 3 years, or a gubun other than 0 or 1, returns 0.
		if (gubun == 0) {
			switch (Tesukyear) {
			case 3:
				per = (float) 0.24;
				break;
			case 4:
				per = (float) 0.32;
				break;
			case 5:
				per = (float) 0.4;
				break;
			case 6:
				per = (float) 0.48;
				break;
			case 7:
				per = (float) 0.56;
				break;
			case 8:
				per = (float) 0.64;
				break;
			case 9:
				per = (float) 0.72;
				break;
			case 10:
				per = (float) 0.8;
				break;
			}
			if (Tesukyear > 10)
				per = (float) 0.8;
		} else if (gubun == 1) {
			// Schedule 1 rises by 0.02 a year from 3 to 15 years, so 12 years gives 0.24, and it
			// holds at 0.3 beyond 15.
			switch (Tesukyear) {
			case 3:
				per = (float) 0.06;
				break;
			case 4:
				per = (float) 0.08;
				break;
			case 5:
				per = (float) 0.1;
				break;
			case 6:
				per = (float) 0.12;
				break;
			case 7:
				per = (float) 0.14;
				break;
			case 8:
				per = (float) 0.16;
				break;
			case 9:
				per = (float) 0.18;
				break;
			case 10:
				per = (float) 0.2;
				break;
			case 11:
				per = (float) 0.22;
				break;
			case 12:
				per = (float) 0.24;
				break;
			case 13:
				per = (float) 0.26;
				break;
			case 14:
				per = (float) 0.28;
				break;
			case 15:
				per = (float) 0.3;
				break;
			}
			if (Tesukyear > 15)
				per = (float) 0.3;
		}
		return per;
	}
}
