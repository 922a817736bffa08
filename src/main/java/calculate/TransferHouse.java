/*
 * Computes a property-sale capital-gains tax and hands every intermediate figure to
 * TransferResultActivity for display. The gain is the sale price minus the purchase price and
 * expenses, floored at zero. Some branches then take a long-term holding deduction, halve the
 * remainder when soloCoupleCount is 1, and subtract the basic deduction to get the tax base. A
 * rate is chosen by nested branches on transferCase, houseCount, transferExceptCase, oldOrYongRok
 * and the region status. The tax is the base times the rate, less a progressive deduction from
 * For_TranferResult_getPer, plus 10% local tax.
 */
package calculate;

import activity.TransferResultActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import model.location_Info;

import util.EditComma;
import util.For_TranferResult_getPer;
import util.LogUtil;

/**
 * Holds no state; each call to calculate works only on its arguments and its locals, so calls are
 * independent of each other.
 */
public class TransferHouse {
    /**
     * Returns nothing: the only output is the Intent extras given to the activity it starts. That
     * launch casts context to Activity, so any other Context type throws ClassCastException.
     */
    public static void calculate(Context context, location_Info li,
                                 int transferCase, int transferExceptCase, int oldOrYongRok, int basicDeductionCase,
                                 int soloCoupleCount,
                                 int houseCount, long transferMoney, long buyMoney, long necessaryMoney) {
        // Every branch in this method that tests status compares it with 1, which switches on the
        // surcharge and removes the long-term deduction; status is also passed to the deduction
        // lookup.
        int status = Integer.valueOf(li.getStatus());
        // This can be negative on a loss. deductionMoney below floors it at zero, but the branch
        // for sales over 900,000,000 reads this raw value instead.
        long transferIncome = transferMoney - buyMoney - necessaryMoney;

        long transferIncome_BasicDeduction;

        //양도차익이 음수면 영(0)으로 만든다.
        long deductionMoney = transferIncome < 0 ? 0 : transferIncome;
        // These start at 0 and are shown on the result screen, so branches that never assign them
        // report 0.
        long old_Yongrok_Money = 0;
        long gradual_transferIncome = 0;
        float per = 0;

        // transfer_standard stays 0 unless a branch sets it; branches that assign it only when the
        // computed base is non-negative rely on this initial 0 to floor the base.
        long transfer_standard = 0;
        long transfer_per_result;
        long transfer_gradual_deduction;


        LogUtil.e("양도금액", EditComma.setComma(String.valueOf(transferMoney)));


        LogUtil.e("KCR", "!!!!!!!!!!!!!");
        //기본공제 250만원
        if (basicDeductionCase == 1) {
            transferIncome_BasicDeduction = 0;
        } else {
            transferIncome_BasicDeduction = 2500000;
        }


        // type is passed to the progressive-deduction lookup. Only the surcharge path in case 0
        // sets it to 1, so the final deduction matches the one used in that path's comparison.
        int type = 0;


        // transferCase 0 to 3 are handled. Any other value leaves the standard and the rate at 0, so
        // the computed tax before the progressive deduction is 0.
        switch (transferCase) {
            case 0:
                if (houseCount == 0) {
                    // Example: sale 500,000,000, purchase 300,000,000 and expenses 20,000,000 give
                    // 180,000,000. With soloCoupleCount 1 this halves to 90,000,000, and
                    // subtracting 2,500,000 leaves a base of 87,500,000.
                    gradual_transferIncome = deductionMoney - 0;

                    if (soloCoupleCount == 1) {
                        // Integer division truncates, so an odd amount drops one unit: 90,000,001
                        // becomes 45,000,000.
                        gradual_transferIncome = gradual_transferIncome / 2;
                    }

                    transfer_standard = gradual_transferIncome - transferIncome_BasicDeduction;

                    //양도소득금액이 음수면 영(0)으로 만든다.
                    if (transfer_standard < 0) {
                        transfer_standard = 0;
                    }

                    Toast.makeText(context, String.valueOf(transferCase), Toast.LENGTH_SHORT);

                    if (transferCase == 0) {
                        // Surcharge path: transferExceptCase 1 adds 10 points to the bracket rate,
                        // 2 adds 20 points, and any other nonzero value gives a rate of 0.
                        if (status == 1 && transferExceptCase != 0) {
                            float basePer = For_TranferResult_getPer.getPer(transfer_standard);
                            if (transferExceptCase == 1) {
                                per = basePer + 0.1F;
                            } else if (transferExceptCase == 2) {
                                per = basePer + 0.1F + 0.1F;
                            } else {
                                per = 0.0F;
                            }

                            //가산세율 적용 세액과 40% 세율 적용 세액을 비교한다.
                            float standard = transfer_standard;
                            // The surcharged tax here already has the type-1 progressive deduction
                            // taken off. It is compared with a flat 40% tax that has no deduction.
                            long heavyTax = (long) (standard * per)
                                    - For_TranferResult_getPer.get_Transfer_Gradual_Deduction(transfer_standard, houseCount, transferCase, oldOrYongRok, status, 1);
                            long shortTermTax = (long) (standard * 0.4F);
                            // If the surcharged tax is at least the flat one, the surcharged rate
                            // is kept and type becomes 1. Otherwise the rate falls to 40% and the
                            // later lookup uses type 0.
                            if (heavyTax >= shortTermTax) {
                                type = 1;
                            } else if (heavyTax >= shortTermTax) {
                                per = basePer;
                            } else {
                                per = 0.4F;
                            }
                        } else {
                            // Without status 1, or when transferExceptCase is 0, a flat 40% rate
                            // applies to the base.
                            per = 0.4F;
                        }
                    } else {
                        per = 0.5F;
                    }
                } else {
                    // houseCount is nonzero in this branch, and the rate rules are chosen first by
                    // transferExceptCase.
                    if (transferExceptCase == 0) {
                        if (houseCount == 0) {
                            gradual_transferIncome = deductionMoney - 0;
                            if (soloCoupleCount == 1) {
                                gradual_transferIncome = gradual_transferIncome / 2;
                            }
                            long standard = gradual_transferIncome - transferIncome_BasicDeduction;
                            //양도소득금액이 음수면 영(0)으로 만든다.
                            transfer_standard = standard < 0 ? 0 : standard;
                            Toast.makeText(context, String.valueOf(transferCase), Toast.LENGTH_SHORT);
                            per = transferCase == 0 ? 0.4F : 0.5F;
                        } else if (transferMoney > 900000000L && houseCount >= 2) {
                            LogUtil.e("KCR", "양도가액  : " + transferMoney);
                            LogUtil.e("KCR", "취득가액  : " + buyMoney);
                            LogUtil.e("KCR", "필요경비  : " + necessaryMoney);

                            if (houseCount >= 2) {
                                //양도가액 중 9억원 초과분의 비율만큼만 양도차익으로 본다.
                                float taxableGain = transferIncome * ((float) (transferMoney - 900000000L) / transferMoney);
                                LogUtil.e("KCR", String.valueOf(taxableGain));
                                deductionMoney = (long) taxableGain;
                                LogUtil.e("KCR", String.valueOf(taxableGain));

                                //장기보유특별공제액
                                old_Yongrok_Money = (long) (deductionMoney * For_TranferResult_getPer.getTransfer_Old_Special_Deduction_Per(houseCount, 0));

                                gradual_transferIncome = deductionMoney - old_Yongrok_Money;

                                if (soloCoupleCount == 1) {
                                    gradual_transferIncome = gradual_transferIncome / 2;
                                }

                                long standard = gradual_transferIncome - transferIncome_BasicDeduction;
                                // A negative base leaves transfer_standard at its initial 0.
                                if (standard >= 0) {
                                    transfer_standard = standard;
                                }

                                per = For_TranferResult_getPer.getPer(transfer_standard);
                            } else {
                                old_Yongrok_Money = 0;
                                gradual_transferIncome = 0;
                                per = 0.0F;
                            }
                        } else if (houseCount == 1) {
                            gradual_transferIncome = deductionMoney - 0;
                            if (soloCoupleCount == 1) {
                                gradual_transferIncome = gradual_transferIncome / 2;
                            }
                            transfer_standard = gradual_transferIncome - transferIncome_BasicDeduction;
                            //양도소득금액이 음수면 영(0)으로 만든다.
                            if (transfer_standard < 0) {
                                transfer_standard = 0;
                            }
                            per = For_TranferResult_getPer.getPer(transfer_standard);
                            old_Yongrok_Money = 0;
                        } else {
                            // Reached for houseCount of 2 or more with a price up to 900,000,000,
                            // and for negative counts. Base and rate stay 0, so the tax is 0 minus
                            // whatever the lookup returns for a zero base.
                            old_Yongrok_Money = 0;
                            gradual_transferIncome = 0;
                            per = 0.0F;
                        }
                    } else if (transferExceptCase == 1) {
                        if (houseCount == 0) {
                            gradual_transferIncome = deductionMoney - 0;
                            if (soloCoupleCount == 1) {
                                gradual_transferIncome = gradual_transferIncome / 2;
                            }
                            transfer_standard = gradual_transferIncome - transferIncome_BasicDeduction;
                            //양도소득금액이 음수면 영(0)으로 만든다.
                            if (transfer_standard < 0) {
                                transfer_standard = 0;
                            }
                            float basePer = For_TranferResult_getPer.getPer(transfer_standard);
                            if (status == 1) {
                                basePer = (float) (basePer + 0.1);
                            }
                            per = basePer < 0.4F ? 0.4F : basePer;
                            Toast.makeText(context, String.valueOf(transferCase), Toast.LENGTH_SHORT);
                            old_Yongrok_Money = 0;
                        } else {
                            //장기보유특별공제액
                            old_Yongrok_Money = (long) (deductionMoney * For_TranferResult_getPer.getTransfer_Old_Special_Deduction_Per(houseCount, 1));
                            if (status == 1) {
                                old_Yongrok_Money = 0;
                            }
                            gradual_transferIncome = deductionMoney - old_Yongrok_Money;
                            if (soloCoupleCount == 1) {
                                gradual_transferIncome = gradual_transferIncome / 2;
                            }
                            long standard = gradual_transferIncome - transferIncome_BasicDeduction;
                            if (standard >= 0) {
                                transfer_standard = standard;
                            }
                            float basePer = For_TranferResult_getPer.getPer(transfer_standard);
                            // basePer + 0.1 is computed in double and then narrowed back to float.
                            per = status == 1 ? (float) (basePer + 0.1) : basePer;
                        }
                    } else if (transferExceptCase == 2) {
                        if (houseCount == 0) {
                            gradual_transferIncome = deductionMoney - 0;
                            if (soloCoupleCount == 1) {
                                gradual_transferIncome = gradual_transferIncome / 2;
                            }
                            transfer_standard = gradual_transferIncome - transferIncome_BasicDeduction;
                            //양도소득금액이 음수면 영(0)으로 만든다.
                            if (transfer_standard < 0) {
                                transfer_standard = 0;
                            }
                            float basePer = For_TranferResult_getPer.getPer(transfer_standard);
                            if (status == 1) {
                                basePer = (float) (basePer + 0.2);
                            }
                            per = basePer < 0.4F ? 0.4F : basePer;
                            Toast.makeText(context, String.valueOf(transferCase), Toast.LENGTH_SHORT);
                            old_Yongrok_Money = 0;
                        } else {
                            //장기보유특별공제액
                            old_Yongrok_Money = (long) (deductionMoney * For_TranferResult_getPer.getTransfer_Old_Special_Deduction_Per(houseCount, 1));
                            if (status == 1) {
                                old_Yongrok_Money = 0;
                            }
                            gradual_transferIncome = deductionMoney - old_Yongrok_Money;
                            if (soloCoupleCount == 1) {
                                gradual_transferIncome = gradual_transferIncome / 2;
                            }
                            long standard = gradual_transferIncome - transferIncome_BasicDeduction;
                            if (standard >= 0) {
                                transfer_standard = standard;
                            }
                            per = For_TranferResult_getPer.getPer(transfer_standard);
                        }
                        // The 20-point surcharge needs both status 1 and a positive houseCount, so
                        // negative counts get the plain bracket rate.
                        if (houseCount > 0 && status == 1) {
                            per = (float) (per + 0.2);
                        }
                    } else {
                        // Unknown transferExceptCase values leave the base at 0 and the rate at 0.
                        old_Yongrok_Money = 0;
                        gradual_transferIncome = 0;
                        per = 0.0F;
                    }
                }
                break;


            // houseCount 0 taxes the floored base at a flat 50%. houseCount 1 picks its rate by
            // oldOrYongRok. Other counts take the long-term deduction and the bracket table.
            case 1:
                if (houseCount == 0) {
                    gradual_transferIncome = deductionMoney - 0;

                    if (soloCoupleCount == 1) {
                        gradual_transferIncome = gradual_transferIncome / 2;
                    }

                    long standard = gradual_transferIncome - transferIncome_BasicDeduction;

                    per = 0.5F;

                    //양도소득금액이 음수면 영(0)으로 만든다.
                    transfer_standard = standard < 0 ? 0 : standard;
                } else if (houseCount == 1) {
                    gradual_transferIncome = deductionMoney - 0;

                    if (soloCoupleCount == 1) {
                        gradual_transferIncome = gradual_transferIncome / 2;
                    }

                    transfer_standard = gradual_transferIncome - transferIncome_BasicDeduction;

                    //양도소득금액이 음수면 영(0)으로 만든다.
                    if (transfer_standard < 0) {
                        transfer_standard = 0;
                    }

                    Log.e("kcr", "1번");
                    if (oldOrYongRok == 0) {
                        Log.e("kcr", "2번");
                        per = 0.4F;
                    } else if (oldOrYongRok == 1) {
                        Log.e("kcr", "3번");
                        Log.e("kcr", "전 : " + String.valueOf(per));
                        Log.e("kcr", "전 : " + String.valueOf(transfer_standard));
                        Log.e("kcr", "전 : " + String.valueOf(For_TranferResult_getPer.getPer(transfer_standard)));

                        // A base above 242,500,000 gets the bracket rate plus 10 points; at or
                        // below it, the flat 40% applies.
                        if (transfer_standard > 242500000) {
                            per = (float) (For_TranferResult_getPer.getPer(transfer_standard) + 0.1);
                        } else {
                            per = 0.4F;
                        }
                    } else {
                        // Here the base is still computed and shown, but the rate is 0, so the tax
                        // before the deduction is 0.
                        per = 0.0F;
                    }
                } else {
                    // oldOrYongRok 0 and 1 both take the long-term deduction with argument 1; they
                    // differ only in the 10 points added under 1.
                    if (oldOrYongRok == 0) {
                        //장기보유특별공제액
                        old_Yongrok_Money = (long) (deductionMoney * For_TranferResult_getPer.getTransfer_Old_Special_Deduction_Per(houseCount, 1));
                        gradual_transferIncome = deductionMoney - old_Yongrok_Money;
                        if (soloCoupleCount == 1) {
                            gradual_transferIncome = gradual_transferIncome / 2;
                        }
                        long standard = gradual_transferIncome - transferIncome_BasicDeduction;
                        if (standard >= 0) {
                            transfer_standard = standard;
                        }
                        per = For_TranferResult_getPer.getPer(transfer_standard);
                    } else if (oldOrYongRok == 1) {
                        //장기보유특별공제액
                        old_Yongrok_Money = (long) (deductionMoney * For_TranferResult_getPer.getTransfer_Old_Special_Deduction_Per(houseCount, 1));
                        gradual_transferIncome = deductionMoney - old_Yongrok_Money;
                        if (soloCoupleCount == 1) {
                            gradual_transferIncome = gradual_transferIncome / 2;
                        }
                        long standard = gradual_transferIncome - transferIncome_BasicDeduction;
                        if (standard >= 0) {
                            transfer_standard = standard;
                        }
                        per = (float) (For_TranferResult_getPer.getPer(transfer_standard) + 0.1);
                    } else {
                        // Other oldOrYongRok values report a zero base, rate, deduction and
                        // income.
                        per = 0.0F;
                        old_Yongrok_Money = 0;
                        gradual_transferIncome = 0;
                    }
                }
                break;

            // 분양권 (3) is taxed as 건축권 (2): 50 % under a year, 40 % under two, then the brackets.
            case 3:
            // houseCount values 0 and 1 give the two flat rates in the comment above. Any other
            // value, negatives included, takes the long-term deduction and the bracket table.
            case 2:
                if (houseCount == 0) {
                    gradual_transferIncome = deductionMoney - 0;

                    if (soloCoupleCount == 1) {
                        gradual_transferIncome = gradual_transferIncome / 2;
                    }

                    transfer_standard = gradual_transferIncome - transferIncome_BasicDeduction;

                    //양도소득금액이 음수면 영(0)으로 만든다.
                    if (transfer_standard < 0) {
                        transfer_standard = 0;
                    }

                    per = 0.5F;
                } else if (houseCount == 1) {
                    gradual_transferIncome = deductionMoney - 0;

                    if (soloCoupleCount == 1) {
                        gradual_transferIncome = gradual_transferIncome / 2;
                    }

                    transfer_standard = gradual_transferIncome - transferIncome_BasicDeduction;

                    //양도소득금액이 음수면 영(0)으로 만든다.
                    if (transfer_standard < 0) {
                        transfer_standard = 0;
                    }

                    per = 0.4F;
                } else {
                    //장기보유특별공제액
                    old_Yongrok_Money = (long) (deductionMoney * For_TranferResult_getPer.getTransfer_Old_Special_Deduction_Per(houseCount, 1));

                    gradual_transferIncome = deductionMoney - old_Yongrok_Money;

                    if (soloCoupleCount == 1) {
                        gradual_transferIncome = gradual_transferIncome / 2;
                    }

                    long standard = gradual_transferIncome - transferIncome_BasicDeduction;
                    if (standard >= 0) {
                        transfer_standard = standard;
                    }

                    per = For_TranferResult_getPer.getPer(transfer_standard);
                }
                break;

            default:
                break;
        }

        //산출세액
        transfer_per_result = (long) (transfer_standard * per);

        //누진공제
        transfer_gradual_deduction = For_TranferResult_getPer.get_Transfer_Gradual_Deduction(transfer_standard, houseCount, transferCase, oldOrYongRok, status, type);


        //양도세액
        long result_Transfer_Tax = transfer_per_result - transfer_gradual_deduction;

        //지방소득세
        long result_People_Tax = (long) (result_Transfer_Tax * 0.1);


        //양도세액 합계
        long totalResult = result_Transfer_Tax + result_People_Tax;

        // By now the tax is the base times the rate, computed in float and truncated toward zero,
        // minus the progressive deduction, and the local tax is 10% of that, truncated. Example: a
        // base of 87,500,000 at 0.4 gives 35,000,000 before the deduction.
        Intent intent = new Intent(context, TransferResultActivity.class);
        intent.putExtra("Transfer_Transfer_Money", transferMoney);
        intent.putExtra("Transfer_Acquisition_Money", buyMoney);
        intent.putExtra("Transfer_Need_Money", necessaryMoney);
        // This is the gain floored at zero, or the prorated share from the over-900,000,000
        // branch.
        intent.putExtra("Transfer_Deduction_Money", deductionMoney);
        intent.putExtra("Transfer_Old_Special_Deduction", old_Yongrok_Money);
        // Carries the income after the long-term deduction and any halving, not the raw gain.
        intent.putExtra("Transfer_Transfer_Income", gradual_transferIncome);
        intent.putExtra("Transfer_Transfer_Income_Basic_Deduction", transferIncome_BasicDeduction);
        intent.putExtra("Transfer_Standard", transfer_standard);
        // The rate is sent as a float fraction such as 0.4, not as a percentage.
        intent.putExtra("Transfer_Per", per);
        intent.putExtra("Transfer_Per_Result", transfer_per_result);
        intent.putExtra("Transfer_Gradual_Deduction", transfer_gradual_deduction);
        intent.putExtra("Transfer_Transfer_Tax", result_Transfer_Tax);
        intent.putExtra("Transfer_People_Tax", result_People_Tax);
        intent.putExtra("Transfer_TotalResult", totalResult);
        intent.putExtra("SoloCoupleCount", soloCoupleCount);


        // Logs the chosen rate through the comma formatter; the activity launch follows, and it
        // needs context to be an Activity.
        LogUtil.e("양도금액1", EditComma.setComma(String.valueOf(per)));

        ((Activity) context).startActivity(intent);
    }
}
