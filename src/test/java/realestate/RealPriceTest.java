package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static realestate.HousePriceTest.pick;
import static realestate.HousePriceTest.text;

import activity.RealPriceActivity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Real transaction prices, from the tab down to the deal list. */
@RunWith(RobolectricTestRunner.class)
public class RealPriceTest extends AppTest
{
	static final String LAST_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);

	/** Opens the tab, picks last year and the place, as a user does. */
	static RealPriceActivity open(String sigungu, String dong)
	{
		RealPriceActivity a = openFromDashboard(startApp(), R.id.btn_real_price);
		pick(a.findViewById(R.id.sp_year), LAST_YEAR);
		pick(a.findViewById(R.id.sp_sido), "서울특별시");
		pick(a.findViewById(R.id.sp_sigungu), sigungu);
		if (dong != null)
			pick(a.findViewById(R.id.sp_dong), dong);
		return a;
	}

	/** The deal rows once rows are shown. */
	static String deals(RealPriceActivity a, int rows)
	{
		ListView lv = a.findViewById(R.id.lv_dangi);
		waitFor(() -> lv.getChildCount() == rows);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows; i++)
		{
			View r = lv.getChildAt(i);
			sb.append(text(r, R.id.tv_month)).append(' ').append(text(r, R.id.tv_day)).append(' ').append(text(r, R.id.tv_amt));
			if (r.findViewById(R.id.tv_floor) != null)
				sb.append(' ').append(text(r, R.id.tv_floor));
			else
				sb.append(' ').append(text(r, R.id.tv_jimok)).append(' ').append(text(r, R.id.tv_use_regn_nm)).append(' ')
						.append(text(r, R.id.tv_bldg_area));
			sb.append('\n');
		}
		return sb.toString();
	}

	/** Runs the looper a while for tasks that should not change anything. */
	static void settle()
	{
		for (int i = 0; i < 15; i++)
		{
			idle(100);
			try
			{
				Thread.sleep(60);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	@Test
	public void saleDealsOfAComplex()
	{
		RealPriceActivity a = open("강남구", "개포동");
		pick(a.findViewById(R.id.sp_house), "개포숲마을");
		GridView areas = a.findViewById(R.id.gv_radio);
		assertEquals("7월 23일 182,900만 2층\n6월 25일 186,000만 17층\n3월 3일 177,400만 24층\n", deals(a, 3));
		assertEquals(2, areas.getAdapter().getCount());
		assertEquals("59.96", areas.getAdapter().getItem(0).toString());
	}

	/** Switching to rent reloads the complexes of the same dong; rents show deposit/monthly. */
	@Test
	public void rentReloadsTheSameDong()
	{
		RealPriceActivity a = open("강남구", "개포동");
		Spinner house = a.findViewById(R.id.sp_house);
		waitFor(() -> house.getCount() > 1);
		SpinnerAdapter sale = house.getAdapter();
		a.findViewById(R.id.rb_rent).performClick();
		waitFor(() -> house.getAdapter() != sale);
		pick(house, "개포숲마을");
		assertEquals("10월 5일 13,300/120 3층\n5월 1일 88,900/0 20층\n", deals(a, 2));
	}

	/** Land has no complex step: the dong lists its plot deals with land category and zoning. */
	@Test
	public void landDealsOfADong()
	{
		RealPriceActivity a = openFromDashboard(startApp(), R.id.btn_real_price);
		a.findViewById(R.id.rb_ground).performClick();
		pick(a.findViewById(R.id.sp_year), LAST_YEAR);
		pick(a.findViewById(R.id.sp_sido), "서울특별시");
		pick(a.findViewById(R.id.sp_sigungu), "종로구");
		pick(a.findViewById(R.id.sp_dong), "청운동");
		assertEquals("12월 18일 666,700만 잡종지 개발제한구역 773.1㎡ (233.9평)\n"
				+ "10월 5일 1,688,000만 대 개발제한구역 649.0㎡ (196.3평)\n"
				+ "7월 26일 640,700만 임야 준주거지역 699.3㎡ (211.5평)\n"
				+ "4월 18일 1,022,800만 대 제2종일반주거지역 485.4㎡ (146.8평)\n", deals(a, 4));
		assertEquals(View.GONE, a.findViewById(R.id.gv_radio).getVisibility());
	}

	/** A dong without apartments says so; as houses it has no deals either. */
	@Test
	public void dongWithoutDeals()
	{
		RealPriceActivity a = open("종로구", "세종로");
		Spinner house = a.findViewById(R.id.sp_house);
		waitFor(() -> house.getAdapter() != null && house.getSelectedView() != null);
		assertEquals("아파트가 없습니다.", ((TextView) house.getSelectedView()).getText().toString());
		a.findViewById(R.id.rb_single).performClick();
		waitFor(() -> a.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
	}

	/** Road addresses go through the initial-consonant step before the dongs. */
	@Test
	public void roadModeAsksTheInitialFirst()
	{
		RealPriceActivity a = openFromDashboard(startApp(), R.id.btn_real_price);
		a.findViewById(R.id.rb_road).performClick();
		pick(a.findViewById(R.id.sp_year), LAST_YEAR);
		pick(a.findViewById(R.id.sp_sido), "서울특별시");
		pick(a.findViewById(R.id.sp_sigungu), "강남구");
		Spinner chosung = a.findViewById(R.id.sp_chosung);
		waitFor(() -> chosung.getCount() == 5);
		assertFalse(a.findViewById(R.id.sp_dong).isEnabled());
		pick(chosung, "ㄱ");
		pick(a.findViewById(R.id.sp_dong), "개포동");
		pick(a.findViewById(R.id.sp_house), "개포한빛");
		ListView lv = a.findViewById(R.id.lv_dangi);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
	}

	/** After another sigungu, a year change must not load the complexes of the dong picked before. */
	@Test
	public void newSigunguForgetsTheOldDong()
	{
		RealPriceActivity a = open("강남구", "개포동");
		Spinner house = a.findViewById(R.id.sp_house);
		waitFor(() -> house.isEnabled());
		pick(a.findViewById(R.id.sp_sigungu), "종로구");
		waitFor(() -> !house.isEnabled());
		pick(a.findViewById(R.id.sp_year), String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2));
		settle();
		assertFalse(house.isEnabled());
	}
}
