/*
 * Shows a month calendar in a grid and lets the arrow buttons step back or forward one month at a
 * time. Each month change starts a CalendarTask, which builds the month off the main thread and
 * then installs a new DateAdapter on the grid. The task first adds null cells for the weekdays
 * before the 1st, then one CalData per day from getCalData. getCalData fills each day with a lunar
 * string, a leap-month flag, a holiday flag and a moving-day flag. The task reuses the shared
 * mCalToday and mCal fields as scratch calendars.
 */
package activity;

import adapter.DateAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.ULocale;

import cwsf.dapal.realestate.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import model.CalData;

import util.DateUtil;
import util.LogUtil;
import util.LunarCalendar;

public class MoveDayActivity extends FragmentActivity implements View.OnClickListener {

    private Button calendar_left_arrow;             // 이전 달력으로 버튼
    private Button calendar_right_arrow;            // 다음 달력으로 버튼
    private TextView calendar_month_year_textview;  // 달력 년도,월 텍스트뷰

    private ArrayList<CalData> arrData;             // gridAdapter와 연결할 데이터
    private GridView mGridView;                     // 그리드뷰(달력)
    private DateAdapter adapter;                    // 그리드뷰와 연결할 어댑터
    private Calendar mCalToday;                     // 이달
    private Calendar mCal;                          // 새로계산할 달
    final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
    /**
     * The month on screen: a 4-digit year and a 1-based month from 1 to 12, changed only by
     * onClick and passed to each new CalendarTask.
     */
    private int thisYear = 0;
    private int thisMonth = 0;
    private LunarCalendar lunarCalendar;
    private ChineseCalendar chineseCalendar;
    private DateUtil dateUtil;
    private Context context;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_day);
        context = this;
        // ICU calendar on the Korean dangi system; getCalData sets its time to each day and reads
        // only its leap-month field.
        chineseCalendar = (ChineseCalendar) com.ibm.icu.util.Calendar.getInstance(new ULocale("ko_KR@calendar=dangi"));                // 음력 (한국)
        lunarCalendar = new LunarCalendar();                    // 음력
        dateUtil = new DateUtil();
        // 레이아웃 리소스 파일에서 선언한 것과 id를 연결!
        calendar_left_arrow = (Button) findViewById(R.id.calendar_left_arrow);
        calendar_left_arrow.setOnClickListener(this);

        calendar_month_year_textview = (TextView) findViewById(R.id.calendar_month_year_textview);
        calendar_month_year_textview.setOnClickListener(this);

        calendar_right_arrow = (Button) findViewById(R.id.calendar_right_arrow);
        calendar_right_arrow.setOnClickListener(this);

        mGridView = (GridView) findViewById(R.id.calGrid);      // 그리드뷰

        mCalToday = Calendar.getInstance();                          // 이달
        mCal = Calendar.getInstance();                          // 새로계산할달(mutable)

        thisYear = mCal.get(Calendar.YEAR);                 // 올해

        thisMonth = mCal.get(Calendar.MONTH) + 1;           // 이번달

        // The first calendar shown is the current month.
        new CalendarTask(thisYear, thisMonth).execute();

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.calendar_left_arrow:// 이전 달력으로 아이콘
                // Steps back with a year wrap, for example 2024-01 becomes 2023-12; a new task is
                // started either way, so the whole grid is rebuilt.
                if (thisMonth > 1) {
                    thisMonth = thisMonth - 1;
                    new CalendarTask(thisYear, thisMonth).execute();
                } else {
                    thisYear = thisYear - 1;
                    thisMonth = 12;
                    new CalendarTask(thisYear, thisMonth).execute();
                }

                break;

            case R.id.calendar_right_arrow:// 다음 달력으로 아이콘
                // Steps forward with a year wrap, for example 2024-12 becomes 2025-01.
                if (thisMonth < 12) {
                    thisMonth = thisMonth + 1;
                    new CalendarTask(thisYear, thisMonth).execute();
                } else {
                    thisYear = thisYear + 1;
                    thisMonth = 1;
                    new CalendarTask(thisYear, thisMonth).execute();
                }

                break;

        }

    }





    /**
     * The year and month are copied in at construction, so later clicks do not change which month
     * this task builds or titles.
     */
    public class CalendarTask extends AsyncTask<Void, Void, ArrayList<CalData>> {

        private int Year;
        private int Month;

        public CalendarTask(int year, int month) {
            Year = year;
            Month = month;
        }

        @Override
        protected ArrayList<CalData> doInBackground(Void... params) {
            ArrayList<CalData> listData = new ArrayList<CalData>();
            // Java months are 0-based, hence Month - 1; DAY_OF_WEEK runs from 1 for Sunday to 7
            // for Saturday, so a month starting on Wednesday (4) gets 3 leading null cells.
            mCalToday.set(Year, Month - 1, 1);
            int nDayOfWeek = mCalToday.get(Calendar.DAY_OF_WEEK);
            // 첫 주의 1일 이전 칸은 빈 칸으로 채움
            if (nDayOfWeek != Calendar.SUNDAY) {
                for (int i = 0; i < nDayOfWeek - 1; i++) {
                    listData.add(null);
                }
            }

            // The day is set to 1 before the year and month, so that a current day such as the
            // 31st cannot roll a shorter target month into the next one before getActualMaximum
            // reads the month length.
            mCal.set(Calendar.DAY_OF_MONTH, 1);
            mCal.set(Calendar.YEAR, Year);
            mCal.set(Calendar.MONTH, Month - 1);
            // Adds one entry per day, from 1 to the month's length, for example 29 entries for
            // February 2024 after the leading nulls.
            for (int ii = 0; ii < mCal.getActualMaximum(Calendar.DATE); ii++) {
                mCalToday.set(mCal.get(Calendar.YEAR), Month - 1, ii + 1);
                // getCalData receives the 0-based month and a 1-based day.
                listData.add(getCalData(mCal.get(Calendar.YEAR), Month - 1, ii + 1));

            }

            return listData;

        }

        @Override
        protected void onPostExecute(ArrayList<CalData> result) {
            // Runs on the main thread, where the title and the grid adapter are replaced with the
            // finished list.
            super.onPostExecute(result);
            // 날짜 텍스트뷰에 년/월 삽입
            calendar_month_year_textview.setText("" + Year + "년 " + Month + "월");
            // GridView의 어댑터객체 얻어오기
            adapter = new DateAdapter(MoveDayActivity.this, result);
            // 그리드뷰에 이달에 대한 데이터를 어댑터에 지정
            mGridView.setAdapter(adapter);
        }
    }



    /**
     * Takes a 0-based month and a 1-based day. It builds a yyyyMMdd key that feeds the lunar
     * conversion and both holiday checks. It aligns the ICU calendar with the same instant.
     */
    private CalData getCalData(int year, int month, int day) {
        Calendar C = Calendar.getInstance();
        C.set(year, month, day);

        chineseCalendar.setTimeInMillis(C.getTimeInMillis());

        // 안드로이드에서는 month는 0~11로 세팅해야함
        String date = String.valueOf(C.get(Calendar.YEAR));
        // Zero-pads the month and the day, for example year 2024, month index 2 and day 5 give
        // "20240305".
        if (C.get(Calendar.MONTH) + 1 >= 10) {
            date = date + String.valueOf(C.get(Calendar.MONTH) + 1);
        } else {
            date = date + "0" + String.valueOf(C.get(Calendar.MONTH) + 1);
        }

        if (C.get(Calendar.DAY_OF_MONTH) >= 10) {
            date = date + String.valueOf(C.get(Calendar.DAY_OF_MONTH));
        } else {
            date = date + "0" + String.valueOf(C.get(Calendar.DAY_OF_MONTH));
        }

        String lunar = lunarCalendar.toLunar(date);

        // CalData gets the 0-based month and the weekday number (1 = Sunday).
        CalData data = new CalData(C.get(Calendar.YEAR), C.get(Calendar.MONTH), day, C.get(Calendar.DAY_OF_WEEK));

        data.setLunar(lunar);

        // ICU reports 1 when the lunar month is a leap month and 0 otherwise.
        int leapMonth = chineseCalendar.get(ChineseCalendar.IS_LEAP_MONTH);
        data.setLeap(leapMonth);

        // Solar holidays are checked first; the lunar holiday table is consulted only when the
        // date is not a solar holiday and is not in a leap lunar month.
        boolean isHoliday = dateUtil.isHolidaySolar(date);
        if(!isHoliday && chineseCalendar.get(ChineseCalendar.IS_LEAP_MONTH) == 0) {
            LogUtil.e("aa", "루나=" + lunar);
            isHoliday = dateUtil.isHolidayLunar(date);
        }

        data.setHoliday(isHoliday);

        // 이사길일 여부
            if (lunar.substring(lunar.length() - 1).equals("0") || lunar.substring(lunar.length() - 1).equals("9")) {
                // The day is flagged as a moving day when the last character of the lunar string
                // is "0" or "9"; any other ending clears the flag.
                data.setGoodMove(true);
            } else {
                data.setGoodMove(false);
            }

        return data;
    }


    @Override
    public void onBackPressed() {

        // When embedded under a MainActivity parent, Back asks that parent to exit instead of only
        // closing this screen.
        if (getParent() != null && getParent() instanceof MainActivity) {
            ((MainActivity) getParent()).exit();
        } else {
            super.onBackPressed();
        }
    }

}
