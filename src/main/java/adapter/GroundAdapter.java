/*
 * Fills list rows from bldg_Info records: month and day, amount, the JIMOK_NM and USE_REGN_NM
 * values, area in ㎡ with a 평 figure, and a 지분 marker. The constructor scans the list once and
 * records in lineArray which rows start a new month. getView reads those flags to draw a divider
 * above such rows. Rows are reused through a ViewHolder kept in each view's tag.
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

/**
 * 지적
 */
public class GroundAdapter extends BaseAdapter {

    String searchText = "";  //검색어

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<bldg_Info> bldgList;

    /**
     * One flag per record, set only in the constructor; true marks a record that starts a new
     * month group.
     */
    private boolean[] lineArray;


    public GroundAdapter(Context c, ArrayList<bldg_Info> glist) {
        context = c;
        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        bldgList = glist;

        lineArray = new boolean[bldgList.size()];

        // 월이 바뀌는 첫 항목에 구분선 표시
        int tmpMM = 0;
        // A record is flagged when its month differs from the last month seen or that month is 0.
        // For months 3, 3, 2, 2 the flags are true, false, true, false, and the first record is
        // always flagged because tmpMM starts at 0.
        for(int i=0; i<bldgList.size(); i++){
            bldg_Info info = bldgList.get(i);

            if(tmpMM == 0 || tmpMM != info.getMM()){
                tmpMM = info.getMM();
                lineArray[i] = true;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Child views are looked up only for a new row; a reused row gets its holder back from the
        // tag, so the fields below are set again on each call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.adapter_ground, null);
            //2.ADAPTER 레이아웃과 자바 연결
            holder.root = (LinearLayout) convertView.findViewById(R.id.root);

            holder.view_line = convertView.findViewById(R.id.view_line);

            holder.tv_month	= (TextView) convertView.findViewById(R.id.tv_month);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_amt = (TextView) convertView.findViewById(R.id.tv_amt);
            holder.tv_jimok = (TextView) convertView.findViewById(R.id.tv_jimok);
            holder.tv_use_regn_nm = (TextView) convertView.findViewById(R.id.tv_use_regn_nm);
            holder.tv_bldg_area = (TextView) convertView.findViewById(R.id.tv_bldg_area);
            holder.tv_jibun = (TextView) convertView.findViewById(R.id.tv_jibun);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row never gets a divider even though its flag is true, since nothing sits
        // above it.
        if (position != 0 && lineArray[position] == true) {
            holder.view_line.setVisibility(View.VISIBLE);
        } else {
            holder.view_line.setVisibility(View.GONE);
        }

        //2.그리드 텍스트변수에 배열변수 지정
        holder.tv_day.setText(getItem(position).getDD()+"일");
        holder.tv_month.setText(getItem(position).getMM()+"월");

        double berkArea = 0;
        // A null, empty or "-" area counts as 0 and gets no 평 figure. Otherwise commas are removed
        // and the ㎡ value is multiplied by 0.3025, e.g. "1,234.5" gives 373.43625; a parse failure
        // leaves 0.
        if(getItem(position).getBLDG_AREA() == null || getItem(position).getBLDG_AREA().equals("") || getItem(position).getBLDG_AREA().equals("-") ) {
            berkArea = 0;
        } else {
            try {
                berkArea = Double.valueOf(getItem(position).getBLDG_AREA().replace(",", "")) * 0.3025;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long sum_amt = 0;

        // A null or unparsable amount throws inside the try and leaves 0, so the row shows 0
        // instead of failing.
        try {
            sum_amt = Long.valueOf(getItem(position).getSUM_AMT().trim().replace(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Code "1" adds the 만 suffix and code "2" shows the plain number, both comma-grouped, e.g.
        // "12,500" becomes "12,500만" for code "1"; other codes set no amount text.
        if(getItem(position).getGubunCode().equals("1")) {
            holder.tv_amt.setText(String.format("%,d", sum_amt) + "만");
        } else if(getItem(position).getGubunCode().equals("2")) {
            holder.tv_amt.setText(String.format("%,d", sum_amt));
        }

        holder.tv_use_regn_nm.setText(getItem(position).getUSE_REGN_NM());

        String BLDG_AREA = getItem(position).getBLDG_AREA();

        String bldgArea = "";
        // The raw area string is shown with ㎡, and the 평 value is appended only when positive,
        // rounded to one decimal: 373.43625 → round(3734.3625) = 3734 → 373.4.
        if(BLDG_AREA != null && !BLDG_AREA.equals("-") && !BLDG_AREA.equals("0.0")) {
            bldgArea = BLDG_AREA + "㎡";
            if(berkArea > 0) {
                bldgArea += " (" + Math.round(berkArea*10)/10.0 + "평)";
            }
        }
        holder.tv_bldg_area.setText(bldgArea);

        String jibun_gbn = getItem(position).getJIBUN_GBN();
        //지분, 지분거래의 경우만 표시
        if("지분".equals(jibun_gbn) || "지분거래".equals(jibun_gbn)) {
            // INVISIBLE rather than GONE keeps the marker's space in the layout whether or not it
            // shows.
            holder.tv_jibun.setVisibility(View.VISIBLE);
        } else {
            holder.tv_jibun.setVisibility(View.INVISIBLE);
        }

        holder.tv_jimok.setText(getItem(position).getJIMOK_NM());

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

    public void clear(){
        // Empties the list passed to the constructor itself, so the caller's list is cleared too.
        bldgList.clear();
        notifyDataSetChanged();
    }

    private class ViewHolder {

        LinearLayout root;
        View view_line;
        TextView tv_month;
        TextView tv_day;
        TextView tv_amt;
        TextView tv_jimok;
        TextView tv_use_regn_nm;
        TextView tv_bldg_area;
        TextView tv_jibun;
    }

}
