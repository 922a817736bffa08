/*
 * Shows one row per InterestInfo: the rate with a % sign, then the monthly and yearly payments
 * formatted by EditComma.setComma. Each call inflates a new row layout and ignores convertView, so
 * no row view is reused.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.InterestInfo;

import util.EditComma;

public class InterestAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<InterestInfo> interestList;

    public InterestAdapter(Context c, ArrayList<InterestInfo> ilist) {
        context = c;
        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        interestList = ilist;
    }

    @Override
    public int getCount() {
        return interestList.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        convertView = layoutInflater.inflate(R.layout.adapter_interest, null);

        TextView interestText = (TextView) convertView.findViewById(R.id.interestText);
        TextView monthPayText = (TextView) convertView.findViewById(R.id.monthPayText);
        TextView yearPayText = (TextView) convertView.findViewById(R.id.yearPayText);

        interestText.setText(interestList.get(position).getInterest()+"%");

        // A monthly payment of 0 shows as an empty cell rather than "0"; a nonzero value is turned
        // into a string before formatting.
        if(interestList.get(position).getMonthPay() != 0) {
            monthPayText.setText(EditComma.setComma(String.valueOf(interestList.get(position).getMonthPay())));
        } else {
            monthPayText.setText("");
        }

        // Same rule as the monthly payment: 0 gives an empty cell.
        if(interestList.get(position).getYearPay() != 0) {
            yearPayText.setText(EditComma.setComma(String.valueOf(interestList.get(position).getYearPay())));
        } else {
            yearPayText.setText("");
        }

        return convertView;
    }

}
