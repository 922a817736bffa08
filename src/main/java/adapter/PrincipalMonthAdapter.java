/*
 * Shows one row per principal_Info entry, giving its period, loan balance, capital repayment,
 * interest and a result value. getView reuses a recycled row when the list supplies one, formats
 * the four money values through EditComma.setComma1, and then applies ListViewUtil background and
 * text colours to the row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import java.util.List;

import model.principal_Info;

import util.EditComma;
import util.ListViewUtil;

public class PrincipalMonthAdapter extends ArrayAdapter<principal_Info> {

    /**
     * Kept only so the ListViewUtil colour calls at the end of getView have a Context to read
     * from.
     */
    private Context context;
    private LayoutInflater layoutInflater;

    public PrincipalMonthAdapter(Context context, List<principal_Info> list) {
        super(context, R.layout.adapter_principal_month, list);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        // A new row is inflated and its five TextViews looked up only when there is no recycled
        // view, and the holder is stored in the tag so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.adapter_principal_month, null);

            viewHolder.tv_period = (TextView) view.findViewById(R.id.tv_period);
            viewHolder.tv_loan_balance = (TextView) view.findViewById(R.id.tv_loan_balance);
            viewHolder.tv_capital_repayment = (TextView) view.findViewById(R.id.tv_capital_repayment);
            viewHolder.tv_interest = (TextView) view.findViewById(R.id.tv_interest);
            viewHolder.tv_principal = (TextView) view.findViewById(R.id.tv_principal);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Each value is turned into text with String.valueOf. The period is shown as it is, while
        // the other four go through setComma1 for separator formatting.
        viewHolder.tv_period.setText(String.valueOf(getItem(position).getPeriod()));
        viewHolder.tv_loan_balance.setText(EditComma.setComma1(String.valueOf(getItem(position).getLoan_balance())));
        viewHolder.tv_capital_repayment.setText(EditComma.setComma1(String.valueOf(getItem(position).getCapital_repayment())));
        viewHolder.tv_interest.setText(EditComma.setComma1(String.valueOf(getItem(position).getInterest())));
        viewHolder.tv_principal.setText(EditComma.setComma1(String.valueOf(getItem(position).getResult())));

        // Colours are set again on every bind, not only at inflation, because a recycled view may
        // still carry the styling applied for the position it showed before.
        ListViewUtil.backgroundColor(context, position, view);
        ListViewUtil.textColor(context, viewHolder.tv_period);
        ListViewUtil.textColor(context, viewHolder.tv_loan_balance);
        ListViewUtil.textColor(context, viewHolder.tv_capital_repayment);
        ListViewUtil.textColor(context, viewHolder.tv_interest);
        ListViewUtil.textColor(context, viewHolder.tv_principal);

        return view;
    }

    private class ViewHolder {
        TextView tv_period;
        TextView tv_loan_balance;
        TextView tv_capital_repayment;
        TextView tv_interest;
        TextView tv_principal;
    }
}
