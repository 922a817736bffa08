/*
 * Computes a brokerage fee and its VAT from amounts typed into up to three EditText fields, then
 * opens MediationResultActivity with the inputs and results as Intent extras. calculate picks the
 * rate scheme from houseCount and the deal type from mediConditionCount. houseCount 0 uses fixed
 * tiered percentages with caps on the two lowest tiers, houseCount 2 uses flat percentages, and
 * houseCount 1 uses the shared MainApplication.resultPer. On the houseCount 1 path, goPer opens
 * GetPerActivity for a result when getPerFlag is false, and the result screen opens only if
 * getPerFlag is true at the end. Empty fields or zero amounts caught by the checks show
 * NoMoneyAlert and leave the fee at 0.
 */
package calculate;

import activity.GetPerActivity;
import activity.MediationResultActivity;

import alert.NoMoneyAlert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import cwsf.dapal.realestate.MainApplication;

import java.math.BigDecimal;

import model.location_Info;

import util.EditTo;
import util.LogUtil;

/**
 * Holds two static methods and no fields, so calls share no state here; the shared state they read
 * is MainApplication.resultPer and the status of location_info.
 */
public class Mediation {



    /**
     * mediConditionCount 0 reads edit_mediationPrice as a sale price, 1 reads edit_mediationRent
     * as one lump sum, and 2 reads edit_mediationRent as a lump sum plus edit_mediationDeposit as
     * a monthly amount. getPerFlag is a by-value boolean, so only the local copy changes, and it
     * alone decides whether the result screen starts. A houseCount or mediConditionCount outside 0
     * to 2 computes nothing, and if getPerFlag came in true the result screen still opens with
     * every amount at 0.
     */
    public static void calculate(Context context, int houseCount, int mediConditionCount,
                                 EditText edit_mediationPrice,
                                 EditText edit_mediationRent, EditText edit_mediationDeposit,
                                 location_Info location_info, boolean getPerFlag, float valueAddedRate){

        // Every amount starts at 0 and is sent as an extra even when the chosen branch never sets
        // it, so UpperMoney is 0 for uncapped tiers and sellMoney is 0 for rent deals.
        long standardMoney=0, sellMoney=0, rentBigMoney=0, rentSmallMoney=0;
        // The status is written as "1" here, before the houseCount 0 branch reads it back through
        // getStatus.
        location_info.setStatus("1");
        // mediationResult holds rate times amount before any cap and mediationFinalResult holds
        // the fee after it; outside the capped tiers of houseCount 0 the two are equal.
        long mediationFinalResult=0;
        long mediationResult=0;
        BigDecimal tmp = new BigDecimal("0.009");
        BigDecimal tmp2 = new BigDecimal("0.009");
        // mediationPer stays 0 when no rate is chosen and is passed to the result screen as the
        // rate.
        float mediationPer=0f;
        // UpperMoney is set only by the two capped tiers of houseCount 0; every other path sends
        // 0.
        long UpperMoney=0;

        long VATResult;

        // houseCount 0 charges a tiered percentage where the two lowest tiers also have a cap; the
        // status "0" and status "1" branches apply the same tables.
        if (houseCount == 0) {
            if(location_info.getStatus().equals("0")) {
                // Sale tiers: under 50,000,000 at 0.6% capped at 250,000, then up to 200,000,000
                // at 0.5% capped at 800,000, then 0.4%, 0.5%, 0.6% and 0.7% uncapped, switching at
                // 900,000,000, 1,200,000,000 and 1,500,000,000.
                if (mediConditionCount == 0) { //만약 매매를 선택했다면
                    sellMoney = EditTo.toLong(edit_mediationPrice);
                    standardMoney = sellMoney;
                    // A zero price or an empty field stops here with the alert; getPerFlag keeps
                    // its passed value and the fee stays 0.
                    if (sellMoney == 0 || edit_mediationPrice.getText().toString().equals("")) {
                        NoMoneyAlert.show(context);
                    }else{
                        // Example: 45,000,000 times 0.006 is 270,000, above the 250,000 cap, so
                        // the fee is 250,000, while 40,000,000 gives 240,000 and is not capped.
                        // The long cast truncates any fraction of the float product, and a
                        // negative price matches no tier.
                        if (sellMoney > 0 && sellMoney < 50000000) {
                            mediationPer = 0.006f;
                            UpperMoney = 250000;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;

                            if (mediationResult > UpperMoney) {
                                mediationFinalResult = UpperMoney;
                            } else {
                                mediationFinalResult = mediationResult;
                            }
                        } else if (sellMoney >= 50000000 && sellMoney < 200000000) {
                            mediationPer = 0.005f;
                            UpperMoney = 800000;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;

                            if (mediationResult > UpperMoney) {
                                mediationFinalResult = UpperMoney;
                            } else {
                                mediationFinalResult = mediationResult;
                            }
                        } else if (sellMoney >= 200000000 && sellMoney < 900000000) {
                            mediationPer = 0.004f;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (sellMoney >= 900000000 && sellMoney < 1200000000) {
                            mediationPer = 0.005f;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        } else if (sellMoney >= 1200000000 && sellMoney < 1500000000) {
                            mediationPer = 0.006f;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        } else if (sellMoney >= 1500000000) {
                            mediationPer = 0.007f;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        }
                    }
                } else if (mediConditionCount == 1) {

                    // Lump-sum tiers: under 50,000,000 at 0.5% capped at 200,000, then up to
                    // 100,000,000 at 0.4% capped at 300,000, then 0.3%, 0.4%, 0.5% and 0.6%
                    // uncapped, switching at 600,000,000, 1,200,000,000 and 1,500,000,000.
                    rentBigMoney = EditTo.toLong(edit_mediationRent);
                    standardMoney = rentBigMoney;
                    if (rentBigMoney == 0 || edit_mediationRent.getText().toString().equals("")) {
                        NoMoneyAlert.show(context);
                    }else {
                        if (rentBigMoney > 0 && rentBigMoney < 50000000) {
                            mediationPer = 0.005f;
                            UpperMoney = 200000;
                            mediationResult = (long) (rentBigMoney * mediationPer);

                            getPerFlag = true;
                            if (mediationResult > UpperMoney) {
                                mediationFinalResult = UpperMoney;
                            } else {
                                mediationFinalResult = mediationResult;
                            }
                        } else if (rentBigMoney >= 50000000 && rentBigMoney < 100000000) {
                            mediationPer = 0.004f;
                            UpperMoney = 300000;
                            mediationResult = (long) (rentBigMoney * mediationPer);

                            getPerFlag = true;
                            if (mediationResult > UpperMoney) {
                                mediationFinalResult = UpperMoney;
                            } else {
                                mediationFinalResult = mediationResult;
                            }
                        } else if (rentBigMoney >= 100000000 && rentBigMoney < 600000000) {
                            mediationPer = 0.003f;
                            mediationResult = (long) (rentBigMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (rentBigMoney >= 600000000 && rentBigMoney < 1200000000) {
                            mediationPer = 0.004f;
                            mediationResult = (long) (rentBigMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (rentBigMoney >= 1200000000 && rentBigMoney < 1500000000) {
                            mediationPer = 0.005f;
                            mediationResult = (long) (rentBigMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (rentBigMoney >= 1500000000) {
                            mediationPer = 0.006f;
                            mediationResult = (long) (rentBigMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        }
                        // This mode has no monthly amount, so monthMoney is sent as 0.
                        rentSmallMoney = 0;
                    }
                } else if (mediConditionCount == 2) { //만약 보증금/월세를 선택했을때

                    // The check below tests only that the lump-sum text is non-empty, so a lump
                    // sum of 0 with a non-zero monthly amount still goes on to the conversion.
                    rentBigMoney = EditTo.toLong(edit_mediationRent);
                    rentSmallMoney = EditTo.toLong(edit_mediationDeposit);
                    if (edit_mediationRent.getText().toString().equals("") || rentSmallMoney == 0 || edit_mediationDeposit.getText().toString().equals("")) {
                        NoMoneyAlert.show(context);
                    }else {
                        // 월세를 보증금으로 환산 (5천만원 미만이면 70배)
                        standardMoney = rentBigMoney + (rentSmallMoney * 100);
                        // Example: lump sum 10,000,000 and monthly 300,000 give 40,000,000 at 100
                        // times, which is under 50,000,000, so the base is redone at 70 times as
                        // 31,000,000.
                        if (standardMoney < 50000000) {
                            standardMoney = rentBigMoney + (rentSmallMoney * 70);
                        }
                        // The converted base uses the same tiers and caps as mode 1; continuing
                        // the example, 31,000,000 at 0.5% is 155,000, below the 200,000 cap.
                        if (standardMoney > 0 && standardMoney < 50000000) {
                            mediationPer = 0.005f;
                            UpperMoney = 200000;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            if (mediationResult > UpperMoney)
                                mediationFinalResult = UpperMoney;
                            else
                                mediationFinalResult = mediationResult;
                        } else if (standardMoney >= 50000000 && standardMoney < 100000000) {
                            mediationPer = 0.004f;
                            UpperMoney = 300000;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            if (mediationResult > UpperMoney)
                                mediationFinalResult = UpperMoney;
                            else
                                mediationFinalResult = mediationResult;
                        } else if (standardMoney >= 100000000 && standardMoney < 600000000) {
                            mediationPer = 0.003f;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (standardMoney >= 600000000 && standardMoney < 1200000000) {
                            mediationPer = 0.004f;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (standardMoney >= 1200000000 && standardMoney < 1500000000) {
                            mediationPer = 0.005f;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (standardMoney >= 1500000000) {
                            mediationPer = 0.006f;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        }
                    }
                }
            }else if(location_info.getStatus().equals("1")) {
                if (mediConditionCount == 0) { //만약 매매를 선택했다면
                    sellMoney = EditTo.toLong(edit_mediationPrice);
                    standardMoney = sellMoney;
                    if (sellMoney == 0 || edit_mediationPrice.getText().toString().equals("")) {
                        NoMoneyAlert.show(context);
                    }else{
                        // The same sale example applies here: 45,000,000 is capped at 250,000, and
                        // 50,000,000 falls into the 0.5% tier.
                        if (sellMoney > 0 && sellMoney < 50000000) {
                            mediationPer = 0.006f;
                            UpperMoney = 250000;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;

                            if (mediationResult > UpperMoney)
                                mediationFinalResult = UpperMoney;
                            else
                                mediationFinalResult = mediationResult;
                        } else if (sellMoney >= 50000000 && sellMoney < 200000000) {
                            mediationPer = 0.005f;
                            UpperMoney = 800000;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;

                            if (mediationResult > UpperMoney)
                                mediationFinalResult = UpperMoney;
                            else
                                mediationFinalResult = mediationResult;
                        } else if (sellMoney >= 200000000 && sellMoney < 900000000) {
                            mediationPer = 0.004f;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (sellMoney >= 900000000 && sellMoney < 1200000000) {
                            mediationPer = 0.005f;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        } else if (sellMoney >= 1200000000 && sellMoney < 1500000000) {
                            mediationPer = 0.006f;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        } else if (sellMoney >= 1500000000) {
                            mediationPer = 0.007f;
                            mediationResult = (long) (sellMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        }
                    }
                } else if (mediConditionCount == 1) {

                    rentBigMoney = EditTo.toLong(edit_mediationRent);
                    standardMoney = rentBigMoney;
                    // As in the status "0" branch, a zero or empty lump sum shows the alert and
                    // leaves every result at 0.
                    if (rentBigMoney == 0 || edit_mediationRent.getText().toString().equals("")) {
                        NoMoneyAlert.show(context);
                    }else {
                        if (rentBigMoney > 0 && rentBigMoney < 50000000) {
                            mediationPer = 0.005f;
                            UpperMoney = 200000;
                            mediationResult = (long) (rentBigMoney * mediationPer);
                            getPerFlag = true;

                            if (mediationResult > UpperMoney) {
                                mediationFinalResult = UpperMoney;
                            } else {
                                mediationFinalResult = mediationResult;
                            }
                        } else if (rentBigMoney >= 50000000 && rentBigMoney < 100000000) {
                            mediationPer = 0.004f;
                            UpperMoney = 300000;
                            mediationResult = (long) (rentBigMoney * mediationPer);
                            getPerFlag = true;

                            if (mediationResult > UpperMoney) {
                                mediationFinalResult = UpperMoney;
                            } else {
                                mediationFinalResult = mediationResult;
                            }
                        } else if (rentBigMoney >= 100000000 && rentBigMoney < 600000000) {
                            mediationPer = 0.003f;
                            mediationResult = (long) (rentBigMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        } else if (rentBigMoney >= 600000000 && rentBigMoney < 1200000000) {
                            mediationPer = 0.004f;
                            mediationResult = (long) (rentBigMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        } else if (rentBigMoney >= 1200000000 && rentBigMoney < 1500000000) {
                            mediationPer = 0.005f;
                            mediationResult = (long) (rentBigMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        } else if (rentBigMoney >= 1500000000) {
                            mediationPer = 0.006f;
                            mediationResult = (long) (rentBigMoney * mediationPer);
                            getPerFlag = true;

                            mediationFinalResult = mediationResult;
                        }
                        // monthMoney is sent as 0 for the lump-sum mode.
                        rentSmallMoney = 0;
                    }
                } else if (mediConditionCount == 2) { //만약 보증금/월세를 선택했을때

                    rentBigMoney = EditTo.toLong(edit_mediationRent);
                    rentSmallMoney = EditTo.toLong(edit_mediationDeposit);
                    // A failed check leaves standardMoney at 0, since the conversion below runs
                    // only on valid input.
                    if (edit_mediationRent.getText().toString().equals("") || rentSmallMoney == 0 || edit_mediationDeposit.getText().toString().equals("")) {
                        NoMoneyAlert.show(context);
                    }else {
                        // 월세를 보증금으로 환산 (5천만원 미만이면 70배)
                        standardMoney = rentBigMoney + (rentSmallMoney * 100);
                        if (standardMoney < 50000000) {
                            standardMoney = rentBigMoney + (rentSmallMoney * 70);
                        }
                        // Bases at or below 0 match no tier, so getPerFlag keeps its passed value
                        // and no rate is set.
                        if (standardMoney > 0 && standardMoney < 50000000) {
                            mediationPer = 0.005f;
                            UpperMoney = 200000;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            if (mediationResult > UpperMoney)
                                mediationFinalResult = UpperMoney;
                            else
                                mediationFinalResult = mediationResult;
                        } else if (standardMoney >= 50000000 && standardMoney < 100000000) {
                            mediationPer = 0.004f;
                            UpperMoney = 300000;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            if (mediationResult > UpperMoney)
                                mediationFinalResult = UpperMoney;
                            else
                                mediationFinalResult = mediationResult;
                        } else if (standardMoney >= 100000000 && standardMoney < 600000000) {
                            mediationPer = 0.003f;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (standardMoney >= 600000000 && standardMoney < 1200000000) {
                            mediationPer = 0.004f;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (standardMoney >= 1200000000 && standardMoney < 1500000000) {
                            mediationPer = 0.005f;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        } else if (standardMoney >= 1500000000) {
                            mediationPer = 0.006f;
                            mediationResult = (long) (standardMoney * mediationPer);

                            getPerFlag = true;
                            mediationFinalResult = mediationResult;
                        }
                    }
                }
            }
        }else if(houseCount == 1){
            // houseCount 1 applies one rate from MainApplication.resultPer to the whole amount,
            // with no tiers or cap, so UpperMoney stays 0.
            if(mediConditionCount == 0) { //만약 매매를 선택했다면

                sellMoney = EditTo.toLong(edit_mediationPrice);
                standardMoney = sellMoney;
                if (sellMoney == 0 || edit_mediationPrice.getText().toString().equals("")) {
                    NoMoneyAlert.show(context);
                }else{
                    // With getPerFlag false, goPer opens GetPerActivity with flag 1;
                    // startActivityForResult returns at once, so the lines below still read the
                    // rate already stored in MainApplication.resultPer. This path never sets
                    // getPerFlag, so the result screen opens from houseCount 1 only when the
                    // caller passes it as true.
                    if(getPerFlag == false)
                        goPer(context, 1);
                    // The float form of the rate goes only into the mediationPer extra; the fee
                    // comes from the BigDecimal product.
                    mediationPer = MainApplication.resultPer.floatValue();
                    tmp = MainApplication.resultPer;
                    // The amount goes through its decimal string so the product is exact before
                    // longValue drops the fraction; a rate of 0.0045 times 300,000,000 gives
                    // 1,350,000, and times 1,000,001 gives 4,500.0045, truncated to 4,500.
                    tmp2 = new BigDecimal(String.valueOf(sellMoney));
                    tmp2 = tmp.multiply(tmp2);
                    mediationFinalResult = tmp2.longValue();
                    mediationResult = mediationFinalResult;
                }
            }
            else if(mediConditionCount == 1){


                rentBigMoney = EditTo.toLong(edit_mediationRent);
                standardMoney = rentBigMoney;
                if(rentBigMoney == 0 || edit_mediationRent.getText().toString().equals("")){
                    NoMoneyAlert.show(context);
                }else {
                    // The lump-sum and monthly modes both request the rate with flag 3.
                    if(getPerFlag == false)
                        goPer(context, 3);
                    mediationPer = MainApplication.resultPer.floatValue();
                    tmp = MainApplication.resultPer;
                    tmp2 = new BigDecimal(String.valueOf(rentBigMoney));
                    tmp2 = tmp.multiply(tmp2);
                    mediationFinalResult = tmp2.longValue();
                    mediationResult = mediationFinalResult;
                    // monthMoney is sent as 0 for the lump-sum mode.
                    rentSmallMoney = 0;
                }
            } else if(mediConditionCount == 2) { //만약 보증금/월세를 선택했을때

                rentBigMoney = EditTo.toLong(edit_mediationRent);
                rentSmallMoney = EditTo.toLong(edit_mediationDeposit);
                if (edit_mediationRent.getText().toString().equals("") || rentSmallMoney == 0 || edit_mediationDeposit.getText().toString().equals("")) {
                    NoMoneyAlert.show(context);
                }else {

                    // 월세를 보증금으로 환산 (5천만원 미만이면 70배)
                    standardMoney = rentBigMoney + (rentSmallMoney * 100);
                    // The base is converted before the rate is applied, so 10,000,000 plus 300,000
                    // monthly is charged on 31,000,000.
                    if (standardMoney < 50000000) {
                        standardMoney = rentBigMoney + (rentSmallMoney * 70);
                    }
                    // The same rate request as the lump-sum mode; the result screen opens only if
                    // getPerFlag was passed true.
                    if(getPerFlag == false)
                        goPer(context, 3);
                    mediationPer = MainApplication.resultPer.floatValue();
                    tmp = MainApplication.resultPer;
                    tmp2 = new BigDecimal(String.valueOf(standardMoney));
                    tmp2 = tmp.multiply(tmp2);
                    mediationFinalResult = tmp2.longValue();
                    mediationResult = mediationFinalResult;
                }
            }
        }else if(houseCount == 2){
            // houseCount 2 applies flat rates with no tiers or caps: 0.5% for a sale and 0.4% for
            // both rent modes.
            LogUtil.e("KCR", "주거용 오피스텔");
            if(mediConditionCount == 0) { //매매 오피스텔

                sellMoney = EditTo.toLong(edit_mediationPrice);
                standardMoney = sellMoney;
                // The fee is computed before the input check and reset to 0 when the check fails;
                // for example 300,000,000 gives 1,500,000.
                mediationFinalResult = (long)(sellMoney*0.005f);
                mediationResult = mediationFinalResult;
                if (sellMoney == 0 || edit_mediationPrice.getText().toString().equals("")) {
                    NoMoneyAlert.show(context);
                    mediationFinalResult = 0;
                    mediationResult = 0;
                }else{
                    mediationPer = 0.005f;
                    getPerFlag = true;
                }

            } else if(mediConditionCount == 1) {

                rentBigMoney = EditTo.toLong(edit_mediationRent);
                standardMoney = rentBigMoney;
                // Computed before the check like the sale mode, so 100,000,000 gives 400,000
                // unless the check below zeroes it.
                mediationFinalResult = (long)(rentBigMoney*0.004f);
                mediationResult = mediationFinalResult;
                if(rentBigMoney == 0 || edit_mediationRent.getText().toString().equals("")){
                    NoMoneyAlert.show(context);
                    rentSmallMoney = 0;
                    mediationFinalResult = 0;
                    mediationResult = 0;
                }else {
                    mediationPer = 0.004f;
                    getPerFlag = true;
                }

                // rentSmallMoney is cleared on both outcomes, so monthMoney is 0 for this mode.
                rentSmallMoney = 0;
            } else if(mediConditionCount == 2) { //보증금/월세 오피스텔

                rentBigMoney = EditTo.toLong(edit_mediationRent);
                rentSmallMoney = EditTo.toLong(edit_mediationDeposit);
                // On a failed check mediationPer and mediationResult are reset, while
                // mediationFinalResult and standardMoney keep their initial 0.
                if (edit_mediationRent.getText().toString().equals("") || rentSmallMoney == 0 || edit_mediationDeposit.getText().toString().equals("")) {
                    NoMoneyAlert.show(context);
                    mediationPer = 0f;
                    mediationResult = 0;
                }else {
                    // 월세를 보증금으로 환산 (5천만원 미만이면 70배)
                    standardMoney = rentBigMoney + (rentSmallMoney * 100);
                    if (standardMoney < 50000000) {
                        standardMoney = rentBigMoney + (rentSmallMoney * 70);
                    }

                    // Example: lump sum 10,000,000 and monthly 300,000 convert to 31,000,000,
                    // giving 124,000 at 0.4%.
                    mediationFinalResult = (long) (standardMoney * 0.004f);
                    mediationResult = mediationFinalResult;
                    mediationPer = 0.004f;
                    getPerFlag = true;
                }
            }
        }

        // VAT is the final fee times valueAddedRate, truncated by the long cast; 240,000 at a rate
        // of 0.1 gives 24,000, and a path that set no fee gives 0.
        VATResult = (long) (mediationFinalResult * valueAddedRate);

        // Only a true getPerFlag starts the result screen; alert paths with getPerFlag passed
        // false open nothing.
        if(getPerFlag) {
            // The cast below needs context to be an Activity; any other Context throws
            // ClassCastException.
            Intent intent = new Intent(context, MediationResultActivity.class);
            intent.putExtra("standardMoney", standardMoney);
            intent.putExtra("UpperMoney", UpperMoney);
            intent.putExtra("houseCount", houseCount);
            intent.putExtra("mediConditionCount", mediConditionCount);
            intent.putExtra("sellMoney", sellMoney);
            // rentMoney carries the lump sum from edit_mediationRent and monthMoney the amount
            // from edit_mediationDeposit, which is 0 outside mode 2.
            intent.putExtra("rentMoney", rentBigMoney);
            intent.putExtra("monthMoney", rentSmallMoney);
            intent.putExtra("mediationPer", mediationPer);
            // mediFinalResult is the fee after any cap and mediResult the product before it; they
            // differ only in the capped tiers of houseCount 0.
            intent.putExtra("mediFinalResult", mediationFinalResult);
            intent.putExtra("mediResult", mediationResult);
            intent.putExtra("VATResult", VATResult);
            intent.putExtra("vatRate", valueAddedRate);
            ((Activity) context).startActivity(intent);
        }
    }

    /**
     * Starts GetPerActivity with request code 1 and selectFlag set to the given flag, 1 for a sale
     * or 3 for rent from calculate; it returns without waiting for a result, and context must be
     * an Activity for the cast.
     */
    public static void goPer(Context context, int flag){
        Intent intent = new Intent(context, GetPerActivity.class);
        intent.putExtra("selectFlag", flag);
        ((Activity)context).startActivityForResult(intent, 1);
    }
}
