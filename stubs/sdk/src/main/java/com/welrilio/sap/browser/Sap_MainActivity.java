// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The SDK's browser, opened by the bar's search button with search_state "Y" and search_keyword
 * (the browser home address). A web address is loaded in a WebView; anything else shows a blank
 * page.
 */
public class Sap_MainActivity extends Activity
{

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		load(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		load(intent);
	}

	private void load(Intent intent)
	{
		String keyword = intent.getStringExtra("search_keyword");
		webView.loadUrl(keyword != null && URLUtil.isNetworkUrl(keyword) ? keyword : "about:blank");
	}

	@Override
	public void onBackPressed()
	{
		if (webView != null && webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		if (webView != null)
		{
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
