package realestate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import activity.ClausePagerActivity;
import activity.MainActivity;
import activity.WebViewActivity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cwsf.dapal.realestate.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
		waitFor(() -> list.getExpandableListAdapter() != null);
		// menus.tsv: the three top menus (their rows take the taps, so the groups stay closed).
		assertEquals("부동산 계산기|시세 조회|공지사항", rows(list));
	}

	@Test
	public void leftMenuTermsShowTheServersTwoPages() throws Exception
	{
		MainActivity main = startApp();
		forgetStarted();
		main.findViewById(R.id.frame_menu).findViewById(R.id.btn_view_clause).performClick();
		ClausePagerActivity terms = Robolectric.buildActivity(ClausePagerActivity.class, started()).setup().get();
		ViewPager pager = terms.findViewById(R.id.container);
		assertEquals("서비스 이용약관", terms.getTitle().toString());
		assertEquals("서비스 이용약관", page(pager, 0));
		pager.setCurrentItem(1);
		idle(100);
		assertEquals("개인정보 취급방침", terms.getTitle().toString());
		assertEquals("개인정보 취급방침", page(pager, 1));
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

	/** The title of the page the pager's web view at a position loads from the server. */
	private static String page(ViewPager pager, int position) throws Exception
	{
		String url = null;
		for (int i = 0; i < pager.getChildCount(); i++)
		{
			View child = pager.getChildAt(i);
			String loaded = shadowOf((WebView) child.findViewById(R.id.webView)).getLastLoadedUrl();
			if (loaded.endsWith(position == 0 ? "/clause_service.html" : "/clause_personal_information.html"))
				url = loaded;
		}
		try (InputStream in = new URL(url).openStream())
		{
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
		}
	}
}
