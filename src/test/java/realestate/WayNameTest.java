/*
 * Drives the road-name search. search opens the tab and submits a query, rows waits until the list
 * holds a given number of results, and scrollToEnd asks for the next page. count reads the total
 * and page labels. The expected values show pages of 50 results.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static realestate.HousePriceTest.text;

import activity.WayNameActivity;

import adapter.WayNameAdapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Road-name address search, its pages, and a row's copy action. */
@RunWith(RobolectricTestRunner.class)
public class WayNameTest extends AppTest
{
	static WayNameActivity search(String query)
	{
		WayNameActivity a = openFromDashboard(startApp(), R.id.btn_way_name);
		((EditText) a.findViewById(R.id.et_seaerch)).setText(query);
		a.findViewById(R.id.btn_search).performClick();
		return a;
	}

	static WayNameAdapter rows(WayNameActivity a, int count)
	{
		ListView lv = a.findViewById(R.id.lv_way_name);
		// The ListView wraps the adapter in a HeaderViewListAdapter with one extra header or
		// footer view, so its count is the row count plus 1.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count + 1);
		return (WayNameAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	/** Scrolls to the last row, where the next page is asked for. */
	static void scrollToEnd(WayNameActivity a)
	{
		ListView lv = a.findViewById(R.id.lv_way_name);
		// Selecting the last position scrolls the list to its end.
		lv.setSelection(lv.getCount() - 1);
		idle(300);
	}

	static String count(WayNameActivity a)
	{
		// Joins the total and the page label with a space, e.g. "106 1/3": 106 results on 3 pages
		// of 50, with page 1 loaded.
		return text(a.findViewById(R.id.root), R.id.tv_total_item_count) + " " + text(a.findViewById(R.id.root), R.id.tv_page);
	}

	@Test
	public void searchPagesOnScrollAndCopiesARow()
	{
		WayNameActivity a = search("테헤란로");
		rows(a, 50);
		assertEquals("106 1/3", count(a));
		scrollToEnd(a);
		// The second page adds 50 rows to the first 50, and the page label moves to 2/3.
		WayNameAdapter list = rows(a, 100);
		assertEquals("106 2/3", count(a));

		list.getView(0, null, a.findViewById(R.id.lv_way_name)).findViewById(R.id.root).performClick();
		// Item 1 of the row's action dialog copies the full address to the clipboard.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("서울특별시 강남구 테헤란로 101 (역삼동)", MainApplication.clipboardManager.getText().toString());
	}

	/** 100 results are two full pages: the list stays after the second, with no third asked for. */
	@Test
	public void fullLastPageKeepsTheList()
	{
		WayNameActivity a = search("과천대로");
		rows(a, 50);
		assertEquals("100 1/2", count(a));
		scrollToEnd(a);
		// 100 results fill exactly two pages, so after the second the total is reached.
		rows(a, 100);
		scrollToEnd(a);
		// Lets any request the last scroll might start finish before the labels and list are
		// checked.
		RealPriceTest.settle();
		assertEquals("100 2/2", count(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.lv_way_name).getVisibility());
	}

	@Test
	public void queryWithoutMatch()
	{
		WayNameActivity a = search("없는길");
		waitFor(() -> a.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.lv_way_name).getVisibility());
		// With no match the total label reads the no-result text and the page label reads 0/0.
		assertEquals("결과없음 0/0", count(a));
	}
}
