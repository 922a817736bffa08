/*
 * Checks both drawers against the test server. The right menu's rows name the server's top menus.
 * The left menu's terms button opens a two-page pager whose title follows the current page and
 * whose web views load the served pages. The fee table screen shows its title and loads the served
 * image.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import activity.ClausePagerActivity;
import activity.MainActivity;
import activity.WebViewActivity;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cwsf.dapal.realestate.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends ShellTest
{
	@Test
	public void rightMenuListsTheServersMenus()
	{
		MainActivity main = startApp();
		// The right drawer holds the menu (its slide does not run under Robolectric).
		ExpandableListView list = main.findViewById(android.R.id.list);
		// The adapter is set only once the server's menu list arrives.
		waitFor(() -> list.getExpandableListAdapter() != null);
		// menus.tsv: the three top menus (their rows take the taps, so the groups stay closed).
		assertEquals("부동산 계산기|시세 조회|공지사항", rows(list));
	}

	@Test
	public void leftMenuTermsShowTheServersTwoPages()
	{
		MainActivity main = startApp();
		// Clears the startup intents so that started() returns the one this click queues.
		forgetStarted();
		main.findViewById(R.id.frame_menu).findViewById(R.id.btn_view_clause).performClick();
		ClausePagerActivity terms = Robolectric.buildActivity(ClausePagerActivity.class, started()).setup().get();
		ViewPager pager = terms.findViewById(R.id.container);
		assertEquals("서비스 이용약관", terms.getTitle().toString());
		// The title follows the pager's current page.
		pager.setCurrentItem(1);
		idle(100);
		assertEquals("개인정보 취급방침", terms.getTitle().toString());
		// The test server serves the app host under a path of its own base URL.
		String site = server.getBaseUrl() + "/app-host.example/Data/RealEstate/";
		// The URLs are compared as a set, since the pager's children need not be in page order.
		assertEquals(Set.of(site + "clause_service.html", site + "clause_personal_information.html"), loaded(pager));
	}

	@Test
	public void feeTableOpensWithItsTitle()
	{
		MainActivity main = startApp();
		openFromDashboard(main, R.id.btn_mediation);
		forgetStarted();
		shadowOf(main).clickMenuItem(R.id.menu_mediation_table);
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started()).setup().get();
		assertEquals("보수료율", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(server.getBaseUrl() + "/realestate-images.example/image/mediation/mediation_table.png",
				shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	private static String rows(ViewGroup list)
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++)
			s.append(i > 0 ? "|" : "").append(((TextView) list.getChildAt(i).findViewById(R.id.tv_menu_nm)).getText());
		return s.toString();
	}

	/** The URLs the pager's web views load. */
	private static Set<String> loaded(ViewPager pager)
	{
		Set<String> urls = new HashSet<>();
		// With two pages and ViewPager's default offscreen limit of one, both pages have web views
		// to read.
		for (int i = 0; i < pager.getChildCount(); i++)
			urls.add(shadowOf((WebView) pager.getChildAt(i).findViewById(R.id.webView)).getLastLoadedUrl());
		return urls;
	}
}
