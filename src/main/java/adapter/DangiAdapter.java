/*
 * Lists building transactions as rows of month, day, amount and area or floor, with a separator
 * line above each row that starts a new month. The constructor precomputes the month-start rows in
 * lineArray, and getView reads it while filling a ViewHolder kept on recycled views. Text
 * formatting depends on each item's gubun and jongryu codes.
 */
package adapter;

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

import model.bldg_Info;

import util.ListViewUtil;

public class DangiAdapter extends BaseAdapter {
    String searchText = "";
    private boolean[] lineArray;

    Context context;
    LayoutInflater inflater;
    ArrayList<bldg_Info> bldgList;

    public DangiAdapter(Context context, ArrayList<bldg_Info> bldgList) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bldgList = bldgList;

        // lineArray is sized once, so it must match the list passed here.
        lineArray = new boolean[bldgList.size()];
        // A month of 0 stands for no previous row. For example, months 5, 5, 4, 4 mark rows 0 and
        // 2 as month starts.
        int month = 0;
        for(int i=0; i<bldgList.size(); i++) {
            bldg_Info item = bldgList.get(i);
            if(month == 0 || month != item.getMM()) {
                lineArray[i] = true;
                month = item.getMM();
            } else {
                lineArray[i] = false;
            }
        }
    }

    @Override
    public int getCount() {
        return bldgList.size();
    }

    @Override
    public bldg_Info getItem(int position) {
        return bldgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_dangi, null);
            holder = new ViewHolder();
            holder.root = (LinearLayout) convertView.findViewById(R.id.root);
            holder.view_line = convertView.findViewById(R.id.view_line);
            holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_amt = (TextView) convertView.findViewById(R.id.tv_amt);
            holder.tv_floor = (TextView) convertView.findViewById(R.id.tv_floor);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        ListViewUtil.backgroundColor(context, position, convertView);
        ListViewUtil.textColor(context, holder.tv_month);
        ListViewUtil.textColor(context, holder.tv_day);
        ListViewUtil.textColor(context, holder.tv_amt);
        ListViewUtil.textColor(context, holder.tv_floor);

        // Row 0 is always a month start but never shows a line, since nothing sits above it.
        if(position == 0 || !lineArray[position]) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

        holder.tv_day.setText(getItem(position).getDD() + "일");
        holder.tv_month.setText(getItem(position).getMM() + "월");

        // Gubun "1" appends "만" to the amount and "2" shows it bare. Any other code leaves the
        // amount text untouched.
        if(getItem(position).getGubunCode().equals("1")) {
            // Surrounding and inner spaces are stripped; for example, " 12 500 " becomes "12500만".
            holder.tv_amt.setText(getItem(position).getSUM_AMT().trim().replaceAll(" ", "") + "만");

        } else if(getItem(position).getGubunCode().equals("2")) {
            holder.tv_amt.setText(getItem(position).getSUM_AMT().trim().replaceAll(" ", ""));

        }

        // For jongryu "3" the area is shown, plus the floor unless it is empty or "-"; for
        // example, area 84.9 and floor 7 give "84.9㎡/7층". Other codes show only the floor.
        if(getItem(position).getJongryuCode().equals("3")) {
            if(getItem(position).getAPTFNO().equals("") || getItem(position).getAPTFNO().equals("-") ) {
                holder.tv_floor.setText(getItem(position).getBLDG_AREA() + "㎡");
            } else {
                holder.tv_floor.setText(getItem(position).getBLDG_AREA() + "㎡"+ "/" + getItem(position).getAPTFNO() + "층");
            }

        } else {
            holder.tv_floor.setText(getItem(position).getAPTFNO() + "층");

        }

        return convertView;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        this.notifyDataSetChanged();
    }

    private class ViewHolder {
        LinearLayout root;
        View view_line;
        TextView tv_month;
        TextView tv_day;
        TextView tv_amt;
        TextView tv_floor;
    }

    /**
     * Builds a plain-text ACTION_SEND intent and shows the system chooser with the given title.
     */
    private void shareText(String subject, String share_text, String chooserTitle) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, share_text);
        context.startActivity(Intent.createChooser(intent, chooserTitle) );
    }

    /**
     * Empties the list object passed to the constructor, so the caller's list is emptied too;
     * getCount then returns 0.
     */
    public void clear() {
        bldgList.clear();
        notifyDataSetChanged();
    }
}
