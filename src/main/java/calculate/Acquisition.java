/*
 * Works out the taxes and fees owed on a property acquisition from the user's selections and
 * price, then opens AcquisitionResultActivity with every figure passed as an Intent extra. The
 * selection flags either fix a row of the rate table or send the price through the price-band
 * path. The chosen rates are applied to the price, fees are added, and everything lands in one
 * total. Nothing is kept between calls, and each call starts a new activity from ctx.
 */
package calculate;

import activity.AcquisitionResultActivity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import util.LogUtil;

public class Acquisition {

    /**
     * homeOrExtra 0 always uses row 11. homeOrExtra 1 branches on seleAho, then on the
     * adjusted-zone flag and p. multi 0 or 1 picks between paired rows that differ only in the
     * third rate.
     */
    public static void calculate(final Context ctx, int homeOrExtra, int seleAho, int area, int multi, Long price, int isAd,
                                 int p, Long lawMediation, Long discountBond, Long filePrint, Long certificateStamp,
                                 Long recognizeStamp, Long addSpecial, int is_Adj_Zone) {
        long person2 = 0, plusTax = 0, result = 0, subTotal = 0, vat = 0, totalResult = 0;
        long mediation = 0, bond = 0, file = 10000, special = 0;
        long basicCommit = 150000;
        long certi = 14000;
        boolean taxed = false;
        // A value of -1 means no fixed row was chosen. It stays -1 in the middle price band, or
        // when no branch matches the inputs; in the second case every tax figure stays zero.
        int row = -1;
        boolean byPrice = false;
        // Each row holds three rates in the order of the header comment. They feed result, plusTax
        // and person2 in that order.
        float tax[][] = {
                //취득세율, 지방교육세율, 농어촌특별세율
                {0.010f, 0.001f, 0f},
                {0.010f, 0.001f, 0.002f},
                {0.020f, 0.002f, 0f},
                {0.020f, 0.002f, 0.001f},
                {0.030f, 0.003f, 0f},
                {0.030f, 0.003f, 0.002f},
                {0.040f, 0.004f, 0f},
                {0.040f, 0.004f, 0.002f},
                {0.030f, 0.003f, 0f},
                {0.030f, 0.003f, 0.0015f},
                {0.040f, 0.004f, 0.002f},
                {0.030f, 0.002f, 0.002f},
                {0.080f, 0.004f, 0f},
                {0.08f, 0.004f, 0.006f},
                {0.120f, 0.004f, 0f},
                {0.120f, 0.004f, 0.01f},
        };

        Log.e("KCR", String.valueOf(is_Adj_Zone));

        if (homeOrExtra == 0) {
            row = 11;
        } else if (homeOrExtra == 1) {
            if (seleAho == 0) {
                if (is_Adj_Zone == 1) {
                    // In an adjusted zone, only p=1 goes by price, p=2 takes rows 12/13, and p=3
                    // or 4 take rows 14/15. Any other p sets nothing.
                    switch (p) {
                        case 1:
                            byPrice = true;
                            break;
                        case 2:
                            if (multi == 0) {
                                row = 12;
                            } else if (multi == 1) {
                                row = 13;
                            }
                            break;
                        case 3:
                        case 4:
                            if (multi == 0) {
                                row = 14;
                            } else if (multi == 1) {
                                row = 15;
                            }
                            break;
                    }
                } else if (is_Adj_Zone == 0) {
                    // Outside an adjusted zone, the same rows apply one p value later: p=1 and p=2
                    // both go by price.
                    switch (p) {
                        case 1:
                        case 2:
                            byPrice = true;
                            break;
                        case 3:
                            if (multi == 0) {
                                row = 12;
                            } else if (multi == 1) {
                                row = 13;
                            }
                            break;
                        case 4:
                            if (multi == 0) {
                                row = 14;
                            } else if (multi == 1) {
                                row = 15;
                            }
                            break;
                    }
                }
            } else if (seleAho == 1) {
                row = 10;
            }
        }

        // Prices up to 600,000,000 use rows 0/1, and prices above 900,000,000 use rows 4/5.
        // Anything between gets a rate proportional to the price and leaves row at -1.
        if (byPrice) {
            if (price <= 600000000L) { //6억 이하
                Log.e("KCR", "비조정지역선택됐는지 유무 : " + String.valueOf(is_Adj_Zone));
                if (multi == 0) {
                    row = 0;
                } else if (multi == 1) {
                    row = 1;
                }
            } else if (price > 900000000L) { //9억 초과
                if (multi == 0) {
                    row = 4;
                } else if (multi == 1) {
                    row = 5;
                }
            } else {
                //6억 초과 9억 이하: 가격에 비례하는 세율
                LogUtil.e("도나?", "???");
                // For a price of 750,000,000: 750,000,000/150,000,000 = 5.0, minus 3 gives a rate
                // of 2.00%. That makes result 15,000,000, plusTax 1,500,000 (a tenth of result),
                // and person2 either 0 or 1,500,000 depending on multi.
                double percentage_discount = Math.round((price / 150000000.0 - 3.0) * 100.0) / 100.0;
                if (multi == 0 || multi == 1) {
                    result = (long) (price * percentage_discount / 100.0);
                    plusTax = (long) (price * percentage_discount / 10.0 / 100.0);
                    person2 = (long) (price * tax[multi][2]);
                    taxed = true;
                }
            }
        }

        // Runs for every fixed row, including rows 0/1/4/5 chosen by price.
        if (row >= 0) {
            result = (long) (price * tax[row][0]);
            plusTax = (long) (price * tax[row][1]);
            person2 = (long) (price * tax[row][2]);
            taxed = true;
        }

        if (taxed) {
            subTotal = result + person2 + plusTax;
            // A price of 100,000,000 or less drops the 150,000,000 default stamp fee to zero.
            if (price <= 100000000L) { //1억 이하면 인지대 없음
                basicCommit = 0L;
            }
            bond = (long) (price * 0.00068);
            mediation = (long) (price * 0.00199);
            // With isAd 1, every fee is replaced by the caller's values, including the stamp fee
            // just zeroed.
            if (isAd == 1) {
                mediation = lawMediation;
                bond = discountBond;
                basicCommit = recognizeStamp;
                file = filePrint;
                certi = certificateStamp;
                special = addSpecial;
            } else {
                special = 0L;
                file = 10000L;
            }
            // For 750,000,000, mediation is 1,492,500, so vat is 149,250.
            vat = (long) (mediation * 0.1); //법무사 수수료의 10%
            totalResult = subTotal + mediation + vat + bond + file + certi + basicCommit + special;
        }

        //취득세 결과 화면으로 이동
        Intent acquISpectIntent = new Intent(ctx, AcquisitionResultActivity.class);
        // When nothing was taxed, file, certi and basicCommit still hold their defaults here while
        // every total is zero.
        acquISpectIntent.putExtra("acquireMoney", price);
        acquISpectIntent.putExtra("getAcuisitionTax", result);
        acquISpectIntent.putExtra("getStudyTaxResult", plusTax);
        acquISpectIntent.putExtra("getFarmTaxResult", person2);
        // This figure is never computed and is always sent as zero.
        acquISpectIntent.putExtra("getSaleFarmTaxResult", (long) 0);
        acquISpectIntent.putExtra("getResult", subTotal);
        acquISpectIntent.putExtra("getLawMediation", mediation);
        acquISpectIntent.putExtra("getVAT", vat);
        acquISpectIntent.putExtra("getDiscountBond", bond);
        acquISpectIntent.putExtra("getRecognizeStamp", basicCommit);
        acquISpectIntent.putExtra("getTotalResult", totalResult);
        acquISpectIntent.putExtra("getFilePrint", file);
        acquISpectIntent.putExtra("getCertificateStamp", certi);
        acquISpectIntent.putExtra("getAddSpecial", special);
        ctx.startActivity(acquISpectIntent);

    }


}
