/*
 * Opens the interest tab in the app shell and checks that typing into either area field fills the
 * other. It then checks that calculating without an amount only alerts, and that a 1억 deposit
 * fills a 91-row rate table, read back row by row through the list's adapter.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import activity.InterestActivity;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Area and interest: ㎡ and 평 convert both ways (×0.3025, ×3.305); a deposit's interest at 1.0 % to 10.0 %. */
@RunWith(RobolectricTestRunner.class)
public class InterestTest extends CalcTest
{
	/**
	 * 100 ㎡ is 30.25평, 10평 is 33.05 ㎡; 1억 earns 1,000,000 a year (83,333 a month) at 1 %, 1,800,000 (150,000) at
	 * 1.8 %, 10,000,000 at 10 %.
	 */
	@Test
	public void areaAndInterestTable()
	{
		InterestActivity tab = openTab(startApp(), R.id.btn_interest);
		type(tab, R.id.m2Edit, "100");
		// 100 × 0.3025 = 30.25, shown with the 평 suffix.
		assertEquals("30.25평", text(tab, R.id.peongEdit));
		type(tab, R.id.peongEdit, "10");
		// 10 × 3.305 = 33.05; typing into the 평 field rewrites the ㎡ field.
		assertEquals("33.05m²", text(tab, R.id.m2Edit));

		tab.findViewById(R.id.calculateBtn).performClick();
		assertEquals("금액 미입력", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		type(tab, R.id.rentMoneyEdit, "100000000");
		tab.findViewById(R.id.calculateBtn).performClick();
		ListView list = tab.findViewById(R.id.resultList);
		// 91 rows cover 1.0 % to 10.0 % in 0.1 steps: (10.0 − 1.0) / 0.1 + 1 = 91, so row 8 is 1.8
		// % and row 90 is 10.0 %.
		assertEquals(91, list.getAdapter().getCount());
		// 1,000,000 / 12 = 83,333.33, shown as 83,333.
		assertRow(list, 0, "1.0%", "83,333원", "1,000,000원");
		assertRow(list, 8, "1.8%", "150,000원", "1,800,000원");
		assertRow(list, 90, "10.0%", "833,333원", "10,000,000원");
	}

	private static void assertRow(ListView list, int position, String rate, String month, String year)
	{
		ListAdapter adapter = list.getAdapter();
		// A null convertView makes the adapter build a fresh row, so the check does not depend on
		// which list items are laid out.
		View row = adapter.getView(position, null, list);
		assertEquals(rate, ((TextView) row.findViewById(R.id.interestText)).getText().toString());
		assertEquals(month, ((TextView) row.findViewById(R.id.monthPayText)).getText().toString());
		assertEquals(year, ((TextView) row.findViewById(R.id.yearPayText)).getText().toString());
	}
}
