/*
 * Binds housePriceResult_Info records to list rows showing the area, a lower and a common purchase
 * amount, and two percentage columns under each. Which two percentages appear depends on the
 * hosting activity's class and on the int its setColumnText() returns, so the context passed in is
 * expected to be one of the three activities checked in getView. Rows are reused through a
 * ViewHolder in the view tag, and ListViewUtil colours are reapplied on every bind. getItems and
 * clear work directly on the list the caller passed in.
 */
package adapter;

import activity.DTIHouseBuyActivity;
import activity.DTIHouseLoanActivity;
import activity.HousePriceActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.housePriceResult_Info;

import util.EditComma;
import util.ListViewUtil;

/**
 * 주택가격 결과
 */
public class HouseResultAdapter extends BaseAdapter {

    String searchText = "";  //검색어

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<housePriceResult_Info> housePriceResultList;


    public HouseResultAdapter(Context c, ArrayList<housePriceResult_Info> hlist) {
        context = c;
        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        housePriceResultList = hlist;
    }

    @Override
    public int getCount() {
        return housePriceResultList.size();
    }

    @Override
    public housePriceResult_Info getItem(int position) {
        return housePriceResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.adapter_house_result, null);
            //2.ADAPTER 레이아웃과 자바 연결
            holder.root = (LinearLayout) convertView.findViewById(R.id.root);

            holder.tv_area              = (TextView) convertView.findViewById(R.id.tv_area);
            holder.tv_purchase_lower    = (TextView) convertView.findViewById(R.id.tv_purchase_lower);
            holder.tv_purchase_lower_01    = (TextView) convertView.findViewById(R.id.tv_purchase_lower_01);
            holder.tv_purchase_lower_02    = (TextView) convertView.findViewById(R.id.tv_purchase_lower_02);
            holder.tv_purchase_common    = (TextView) convertView.findViewById(R.id.tv_purchase_common);
            holder.tv_purchase_common_01    = (TextView) convertView.findViewById(R.id.tv_purchase_common_01);
            holder.tv_purchase_common_02    = (TextView) convertView.findViewById(R.id.tv_purchase_common_02);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The background depends on position and is set on every bind, so a reused row takes the
        // colour for its new position.
        ListViewUtil.backgroundColor(context, position, convertView);

        // Text colours are reset on each bind because some of these views are turned red below and
        // may be reused for another row.
        ListViewUtil.textColor(context, holder.tv_area);
        ListViewUtil.textColor(context, holder.tv_purchase_lower);
        ListViewUtil.textColor(context, holder.tv_purchase_lower_01);
        ListViewUtil.textColor(context, holder.tv_purchase_lower_02);
        ListViewUtil.textColor(context, holder.tv_purchase_common);

        //2.그리드 텍스트변수에 배열변수 지정
        holder.tv_area.setText(getItem(position).getArea());

        // setColumnText() of the hosting activity is called for every row, and its int result
        // picks the column pair; a context that is none of the three leaves lti at 0.
        int lti = 0;                //화면에서 선택된 컬럼 구분값
        if(context instanceof HousePriceActivity) {
            lti = ((HousePriceActivity) context).setColumnText();
        } else if(context instanceof DTIHouseLoanActivity) {
            lti = ((DTIHouseLoanActivity) context).setColumnText();
        } else if(context instanceof DTIHouseBuyActivity) {
            lti = ((DTIHouseBuyActivity) context).setColumnText();
        }

        // Only the lower amount goes through EditComma.setComma1; the common amount is shown as
        // stored.
        holder.tv_purchase_lower.setText("(하한)" + EditComma.setComma1(getItem(position).getPurchaseLower()));
        holder.tv_purchase_common.setText("(일반)" + getItem(position).getPurchaseCommon());

        // Price and buy screens show the 60% and 70% values when lti is 0 and 70% and 80%
        // otherwise; the loan screen shows 70% and 75%, or 75% and 80%. In every case the red
        // column is the 70% one on price and buy screens and the 75% one on the loan screen.
        if(lti == 0) {
            if(context instanceof HousePriceActivity || context instanceof DTIHouseBuyActivity) {
                holder.tv_purchase_lower_01.setText(getItem(position).getPurchaseLower60());            //하한_0(60%)
                holder.tv_purchase_lower_02.setText(getItem(position).getPurchaseLower70());            //하한_1(70%)

                holder.tv_purchase_common_01.setText(getItem(position).getPurchaseCommon60());          //일반_0(60%)
                holder.tv_purchase_common_02.setText(getItem(position).getPurchaseCommon70());          //일반_1(70%)

                // Both common columns get a colour on every bind, one normal and one red, so a
                // reused row never keeps the red from its previous position.
                ListViewUtil.textColor(context, holder.tv_purchase_common_01);
                ListViewUtil.textRedColor(context, holder.tv_purchase_common_02);
            } else if(context instanceof DTIHouseLoanActivity) {
                holder.tv_purchase_lower_01.setText(getItem(position).getPurchaseLower70());            //하한_0(70%)
                holder.tv_purchase_lower_02.setText(getItem(position).getPurchaseLower75());            //하한_1(75%)

                holder.tv_purchase_common_01.setText(getItem(position).getPurchaseCommon70());          //일반_0(70%)
                holder.tv_purchase_common_02.setText(getItem(position).getPurchaseCommon75());          //일반_1(75%)

                ListViewUtil.textColor(context, holder.tv_purchase_common_01);
                ListViewUtil.textRedColor(context, holder.tv_purchase_common_02);
            }
        } else {
            if(context instanceof HousePriceActivity || context instanceof DTIHouseBuyActivity) {
                holder.tv_purchase_lower_01.setText(getItem(position).getPurchaseLower70());            //하한_0(70%)
                holder.tv_purchase_lower_02.setText(getItem(position).getPurchaseLower80());            //하한_1(80%)

                holder.tv_purchase_common_01.setText(getItem(position).getPurchaseCommon70());          //일반_0(70%)
                holder.tv_purchase_common_02.setText(getItem(position).getPurchaseCommon80());          //일반_1(80%)

                // The red moves to the first column here, since the 70% value now sits there.
                ListViewUtil.textRedColor(context, holder.tv_purchase_common_01);
                ListViewUtil.textColor(context, holder.tv_purchase_common_02);
            } else if(context instanceof DTIHouseLoanActivity) {
                holder.tv_purchase_lower_01.setText(getItem(position).getPurchaseLower75());            //하한_0(75%)
                holder.tv_purchase_lower_02.setText(getItem(position).getPurchaseLower80());            //하한_1(80%)

                holder.tv_purchase_common_01.setText(getItem(position).getPurchaseCommon75());          //일반_0(75%)
                holder.tv_purchase_common_02.setText(getItem(position).getPurchaseCommon80());          //일반_1(80%)

                ListViewUtil.textRedColor(context, holder.tv_purchase_common_01);
                ListViewUtil.textColor(context, holder.tv_purchase_common_02);
            }
        }
        return convertView;
    }

    public void setSearchText(String searText){
        searchText = searText;
        notifyDataSetChanged();
    }

    private void shareText(String subject, String body, String title) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

        context.startActivity(Intent.createChooser(sharingIntent, title));
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it reach the adapter
     * once notifyDataSetChanged is called.
     */
    public ArrayList<housePriceResult_Info> getItems(){
        return housePriceResultList;
    }

    public void clear(){
        // Clears the list passed to the constructor, which the caller also holds.
        housePriceResultList.clear();
        notifyDataSetChanged();
    }

    private class ViewHolder {

        LinearLayout root;

        TextView tv_area;
        TextView tv_purchase_lower;
        TextView tv_purchase_lower_01;
        TextView tv_purchase_lower_02;
        TextView tv_purchase_common;
        TextView tv_purchase_common_01;
        TextView tv_purchase_common_02;
    }

}
