package realestate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import model.CalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The moving-day calendar, with lunar dates, holidays and 손없는날 (lunar days ending in 9 or 0). */
@RunWith(RobolectricTestRunner.class)
public class MoveDayTest extends AppTest
{
	/** Pages with the arrows from the shown month to the given one. */
	private static void page(Activity screen, int year, int month)
	{
		TextView title = screen.findViewById(R.id.calendar_month_year_textview);
		waitFor(() -> title.getText().length() > 0);
		String[] shown = title.getText().toString().replaceAll("[^0-9 ]", "").trim().split(" +");
		int steps = (year - Integer.parseInt(shown[0])) * 12 + month - Integer.parseInt(shown[1]);
		for (int i = 0; i < Math.abs(steps); i++)
			screen.findViewById(steps < 0 ? R.id.calendar_left_arrow : R.id.calendar_right_arrow).performClick();
		String target = year + "년 " + month + "월";
		waitFor(() -> title.getText().toString().equals(target));
	}

	/** The grid's cell for a day of the shown month, as the adapter draws it. */
	private static View day(Activity screen, int day)
	{
		GridView grid = screen.findViewById(R.id.calGrid);
		ListAdapter cells = grid.getAdapter();
		for (int i = 0; i < cells.getCount(); i++)
		{
			if (cells.getItem(i) != null && ((CalData) cells.getItem(i)).getDay() == day)
				return cells.getView(i, null, grid);
		}
		throw new AssertionError("no day " + day);
	}

	private static void assertDay(Activity screen, int day, String lunar, int color, boolean goodMove)
	{
		View cell = day(screen, day);
		assertEquals(day + " lunar", lunar, ((TextView) cell.findViewById(R.id.tv_lunar)).getText().toString());
		assertEquals(day + " colour", color, ((TextView) cell.findViewById(R.id.ViewText)).getCurrentTextColor());
		assertEquals(day + " 손없는날", goodMove ? View.VISIBLE : View.GONE, cell.findViewById(R.id.iv_move).getVisibility());
	}

	/**
	 * October 2025 starts on a Wednesday (3 blank cells). 추석 is 6 October (lunar 8/15); 3 October, 개천절, is a
	 * solar holiday; 1 October is lunar 8/10, a 손없는날, and 2 October (8/11) is not.
	 */
	@Test
	public void octoberFromTheTab()
	{
		Activity screen = openFromDashboard(startApp(), R.id.btn_move_day);
		page(screen, 2025, 10);

		assertEquals(34, ((GridView) screen.findViewById(R.id.calGrid)).getAdapter().getCount());
		assertDay(screen, 6, "8/15", Color.RED, false);
		assertDay(screen, 3, "8/12", Color.RED, false);
		assertDay(screen, 1, "8/10", Color.BLACK, true);
		assertDay(screen, 2, "8/11", Color.BLACK, false);
	}

	/**
	 * The lunar year 2024 ends with a 29-day month, so 설날's eve is 28 January 2025 (12/29); 31 January (1/3)
	 * is an ordinary Friday. 2025 has a leap sixth month: 1 August is (윤)6/8. 설날 2028 is 27 January in
	 * Korea (a day after China's), so 25 January (12/29) is a working Tuesday.
	 */
	@Test
	public void koreanLunarMonths()
	{
		Activity screen = openFromDashboard(startApp(), R.id.btn_move_day);
		page(screen, 2025, 1);
		assertDay(screen, 28, "12/29", Color.RED, true);
		assertDay(screen, 29, "1/1", Color.RED, false);
		assertDay(screen, 31, "1/3", Color.BLACK, false);

		page(screen, 2025, 8);
		assertDay(screen, 1, "(윤)6/8", Color.BLACK, false);

		page(screen, 2028, 1);
		assertDay(screen, 27, "1/1", Color.RED, false);
		assertDay(screen, 25, "12/29", Color.BLACK, true);
	}
}
