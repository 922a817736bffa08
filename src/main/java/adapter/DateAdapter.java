/*
 * Fills a month calendar grid from CalData cells, where a null entry is an empty cell. Each day
 * shows its number, coloured by day of week or holiday. Rows also show a moving-day icon, the
 * lunar date in short form, and a marker when the cell matches today's date.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;
import java.util.Calendar;

import model.CalData;

public class DateAdapter extends BaseAdapter {

    /**
     * Today's date, captured once at construction. Calendar.MONTH is zero-based, so a cell matches
     * today only if CalData months use the same base.
     */
    private int year = 0, month = 0, day = 0;
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<CalData> arrData;

    public DateAdapter(Context context, ArrayList<CalData> arrData) {
        this.context = context;
        this.arrData = arrData;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getCount() {
        return arrData.size();
    }

    @Override
    public CalData getItem(int position) {
        return arrData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_date, parent, false);
            holder.ViewText = (TextView) convertView.findViewById(R.id.ViewText);
            holder.tv_lunar = (TextView) convertView.findViewById(R.id.tv_lunar);
            holder.iv_move = (ImageView) convertView.findViewById(R.id.iv_move);
            holder.iv_today = (ImageView) convertView.findViewById(R.id.iv_today);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null cell blanks both texts and hides the move icon; its today marker is hidden below.
        if (arrData.get(position) == null) {
            holder.ViewText.setText("");
            holder.tv_lunar.setText("");
            holder.iv_move.setVisibility(View.GONE);
        } else {
            holder.ViewText.setText("" + arrData.get(position).getDay());

            // Day-of-week 1 or a holiday is red, 7 is blue, and any other day is black. The colour
            // is set on every call because recycled views keep their old colour.
            if (arrData.get(position).getDayofweek() == 1 || arrData.get(position).isHoliday()) {
                holder.ViewText.setTextColor(Color.RED);
            } else if (arrData.get(position).getDayofweek() == 7) {
                holder.ViewText.setTextColor(Color.BLUE);
            } else {
                holder.ViewText.setTextColor(Color.BLACK);
            }

            if(arrData.get(position).isGoodMove()) {
                holder.iv_move.setVisibility(View.VISIBLE);
            } else {
                holder.iv_move.setVisibility(View.GONE);
            }

            // The lunar string needs at least eight characters, with the month at 4–5 and the day
            // at 6–7, and leading zeros dropped. For example, "20240105" shows "1/5", or "(윤)1/5"
            // when leap is 1.
            String lunar = "";
            if(arrData.get(position).getLeap() == 1) {
                lunar += "(윤)";
            }
            if(arrData.get(position).getLunar().substring(4, 5).equals("0")) {
                lunar = lunar + arrData.get(position).getLunar().substring(5, 6) + "/";
            } else {
                lunar = lunar + arrData.get(position).getLunar().substring(4, 6) + "/";
            }
            if(arrData.get(position).getLunar().substring(6, 7).equals("0")) {
                lunar = lunar + arrData.get(position).getLunar().substring(7, 8);
            } else {
                lunar = lunar + arrData.get(position).getLunar().substring(6);
            }
            holder.tv_lunar.setText(lunar);
        }
        // The null check is repeated because this test sits outside the else branch and runs for
        // empty cells too.
        if(arrData.get(position) != null && arrData.get(position).getYear() == year && arrData.get(position).getMonth() == month && arrData.get(position).getDay() == day) {
            holder.iv_today.setVisibility(View.VISIBLE);
        } else {
            holder.iv_today.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView ViewText;
        TextView tv_lunar;
        ImageView iv_move;
        ImageView iv_today;
    }
}
