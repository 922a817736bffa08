package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.DTIHouseBuyActivity;
import activity.DTIHouseLoanActivity;
import activity.HousePriceActivity;
import activity.MainActivity;
import activity.WebViewActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** House price (KAB and KB), and the house-price panels of the purchase and jeonse loan screens with the KB area picker. */
@RunWith(RobolectricTestRunner.class)
public class HousePriceTest extends AppTest
{
	/** Picks the item named so once the spinner is enabled and holds it, as a user does. */
	static void pick(Spinner sp, String name)
	{
		waitFor(() -> sp.isEnabled() && position(sp, name) > 0);
		sp.setSelection(position(sp, name));
		idle(300);
	}

	/** Switches to KAB once the screen's KB sido list shows, and waits for the KAB list that replaces it. */
	static void kab(HousePriceActivity a)
	{
		Spinner sido = a.findViewById(R.id.sp_sido);
		waitFor(() -> sido.getCount() > 1);
		SpinnerAdapter kb = sido.getAdapter();
		a.findViewById(R.id.rb_kab).performClick();
		waitFor(() -> sido.getAdapter() != kb);
	}

	static int position(Spinner sp, String name)
	{
		for (int i = 1; i < sp.getCount(); i++)
			if (String.valueOf(sp.getItemAtPosition(i)).equals(name))
				return i;
		return -1;
	}

	/** The text a spinner shows once it is enabled, e.g. its hint. */
	static String shown(Spinner sp)
	{
		waitFor(() -> sp.isEnabled() && sp.getSelectedView() != null);
		return ((TextView) sp.getSelectedView()).getText().toString();
	}

	static String text(View root, int id)
	{
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A result row: area, lower and common price, then the two ratio columns of the common price. */
	static String row(ListView lv, int i)
	{
		View r = lv.getChildAt(i);
		return text(r, R.id.tv_area) + " " + text(r, R.id.tv_purchase_lower) + " " + text(r, R.id.tv_purchase_common) + " "
				+ text(r, R.id.tv_purchase_common_01) + " " + text(r, R.id.tv_purchase_common_02);
	}

	static ListView results(Activity a, int rows)
	{
		ListView lv = a.findViewById(R.id.lv_house_result);
		waitFor(() -> lv.getAdapter() != null && lv.getChildCount() == rows);
		return lv;
	}

	@Test
	public void kabChainFromTheTab()
	{
		HousePriceActivity a = openFromDashboard(startApp(), R.id.btn_house_price);
		kab(a);
		pick(a.findViewById(R.id.sp_sido), "경기도");
		pick(a.findViewById(R.id.sp_sigungu), "성남시");
		assertEquals("구 선택", shown(a.findViewById(R.id.sp_gu)));
		pick(a.findViewById(R.id.sp_gu), "분당구");
		assertEquals("동 선택", shown(a.findViewById(R.id.sp_dong)));
		pick(a.findViewById(R.id.sp_dong), "백현동");
		assertEquals("아파트 선택", shown(a.findViewById(R.id.sp_house)));
		pick(a.findViewById(R.id.sp_house), "백현마을5단지");
		ListView lv = results(a, 2);
		assertEquals("84.95(34A) (하한)158,000 (일반)166,500 99,900 116,550", row(lv, 0));
		assertEquals("59.98(24) (하한)118,000 (일반)124,000 74,400 86,800", row(lv, 1));
	}

	/** A sigungu without gus lists its dongs at once; the gu spinner stays off. */
	@Test
	public void kabSigunguWithoutGuListsDongs()
	{
		HousePriceActivity a = openFromDashboard(startApp(), R.id.btn_house_price);
		kab(a);
		pick(a.findViewById(R.id.sp_sido), "서울특별시");
		pick(a.findViewById(R.id.sp_sigungu), "강남구");
		Spinner dong = a.findViewById(R.id.sp_dong);
		pick(dong, "개포동");
		assertEquals(4, dong.getCount());
		assertFalse(a.findViewById(R.id.sp_gu).isEnabled());
		pick(a.findViewById(R.id.sp_house), "개포한빛");
		assertEquals("84.88(32) (하한)215,000 (일반)227,500 136,500 159,250", row(results(a, 1), 0));
	}

	/** KB is the source at first: its sido list loads with the screen. A third ratio box drops 60 %. */
	@Test
	public void kbChainFromTheTabAndRatioColumns()
	{
		HousePriceActivity a = openFromDashboard(startApp(), R.id.btn_house_price);
		pick(a.findViewById(R.id.sp_sido), "서울특별시");
		pick(a.findViewById(R.id.sp_sigungu), "강남구");
		pick(a.findViewById(R.id.sp_dong), "개포동");
		pick(a.findViewById(R.id.sp_house), "개포숲마을");
		ListView lv = results(a, 2);
		assertEquals("84.97(34A) (하한)236,900 (일반)253,400 152,040 177,380", row(lv, 0));

		a.findViewById(R.id.cb_80).performClick();
		idle(300);
		assertEquals("70%/80%", text(a.getWindow().getDecorView(), R.id.tv_percent1) + "/" + text(a.getWindow().getDecorView(), R.id.tv_percent2));
		assertEquals("84.97(34A) (하한)236,900 (일반)253,400 177,380 202,720", row(lv, 0));
	}

	/** A KB dong without apartments says so in the house spinner. */
	@Test
	public void kbDongWithoutApartments()
	{
		HousePriceActivity a = openFromDashboard(startApp(), R.id.btn_house_price);
		pick(a.findViewById(R.id.sp_sido), "서울특별시");
		pick(a.findViewById(R.id.sp_sigungu), "종로구");
		pick(a.findViewById(R.id.sp_dong), "세종로");
		Spinner house = a.findViewById(R.id.sp_house);
		waitFor(() -> house.getAdapter() != null && house.getSelectedView() != null);
		assertEquals("아파트가 없습니다.", ((TextView) house.getSelectedView()).getText().toString());
		assertEquals(1, house.getCount());
	}

	/** The KB area picker runs on the local area list and opens the KB page; its helper shows 60/70/80 %. */
	@Test
	public void kbAreaPicker()
	{
		HousePriceActivity a = openFromDashboard(startApp(), R.id.btn_house_price);
		View f = a.getSupportFragmentManager().findFragmentById(R.id.frame_sise).getView();
		pick(f.findViewById(R.id.sp_sido), "서울특별시");
		pick(f.findViewById(R.id.sp_sigungu), "강남구");
		pick(f.findViewById(R.id.sp_dong), "역삼동");
		f.findViewById(R.id.btn_go_kb).performClick();
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(URLDecoder.decode(page.getStringExtra("url")).endsWith(
				"/nland.kbstar.com/quics?page=B026375&대지역명=서울특별시&중지역명=강남구&소지역명=역삼동"));

		((EditText) f.findViewById(R.id.manwonEdit)).setText("12345");
		idle(300);
		assertEquals("7,407만원 8,641만원 9,876만원", text(f, R.id.result60Edit) + " " + text(f, R.id.result70Edit) + " "
				+ text(f, R.id.result80Edit));
	}

	/**
	 * The loan screen opens on the source saved on the price screen (KAB), takes the gu branch, and
	 * shows KAB prices with its 70/75 % columns; sharing offers 60 % of the chosen price.
	 */
	@Test
	public void loanScreenPanelOnSavedKabSource()
	{
		MainActivity main = startApp();
		HousePriceActivity price = openFromDashboard(main, R.id.btn_house_price);
		price.findViewById(R.id.rb_kab).performClick();
		DTIHouseLoanActivity a = openFromDashboard(main, R.id.btn_dti_house_loan);
		pick(a.findViewById(R.id.sp_sido), "경기도");
		pick(a.findViewById(R.id.sp_sigungu), "성남시");
		pick(a.findViewById(R.id.sp_gu), "분당구");
		pick(a.findViewById(R.id.sp_dong), "백현동");
		pick(a.findViewById(R.id.sp_house), "백현마을5단지");
		assertEquals("84.95(34A) (하한)158,000 (일반)166,500 116,550 124,875", row(results(a, 2), 0));

		a.findViewById(R.id.btn_sms).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		pick(dialog.findViewById(R.id.sp_area), "84.95(34A)");
		pick(dialog.findViewById(R.id.sp_sise), "(일반) 166,500");
		Spinner per = dialog.findViewById(R.id.sp_per);
		waitFor(() -> per.getCount() == 5);
		assertEquals("(60%) 99,900", per.getItemAtPosition(1));
	}

	/** The purchase screen loads the KB sido list with the screen and goes on from it. */
	@Test
	public void buyScreenPanelLoadsKbSidos()
	{
		DTIHouseBuyActivity a = openFromDashboard(startApp(), R.id.btn_dti_house_buy);
		pick(a.findViewById(R.id.sp_sido), "경기도");
		Spinner sigungu = a.findViewById(R.id.sp_sigungu);
		pick(sigungu, "성남시 분당구");
		pick(a.findViewById(R.id.sp_dong), "정자동");
		pick(a.findViewById(R.id.sp_house), "정자센트럴오피스텔");
		assertEquals("29.70(16) (하한)21,600 (일반)23,150 13,890 16,205", row(results(a, 1), 0));
	}
}
