/*
 * Shows a web page full screen. onCreate reads title, url and isBackground from the launching
 * intent, sets the title, enables JavaScript, DOM storage and zoom on the WebView, then loads the
 * URL. A WebViewClient shows a progress dialog while each page loads and makes the close button
 * visible once a page finishes; the close button finishes the activity.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cwsf.dapal.realestate.R;

import util.LogUtil;

import widget.CustomProgressDialog;

public class WebViewActivity extends FragmentActivity implements View.OnClickListener{

	private Context context;
	private View root;
	private WebView webView;
	private TextView tv_title;
	private Button btn_close;
	
	private String title = "", url = "";
	/**
	 * Replaced at every page start and dismissed when a page finishes.
	 */
	private CustomProgressDialog progressDialog;
	
	private boolean isBackground = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		context = this;
		
		Intent intent = getIntent();
		
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		
		isBackground = intent.getBooleanExtra("isBackground", false);
		
		if(url != null) LogUtil.e("aa", url);
		root = findViewById(R.id.root);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		
		// With isBackground true the root turns white; otherwise the layout's own background
		// stays.
		if(isBackground) root.setBackgroundColor(context.getResources().getColor(R.color.white));
		
		
		webView 		= (WebView) findViewById(R.id.webView);
		// A color of 0 is fully transparent, so the root's background shows through the page area.
		webView.setBackgroundColor(0);
		
		webView.setHorizontalScrollBarEnabled(false); // 수평 스클롤바 제거
		webView.setVerticalScrollBarEnabled(false); // 수직 스크롤바 제거
		webView.getSettings().setDomStorageEnabled(true); // 로컬 스토리지 허용
		webView.getSettings().setBuiltInZoomControls(true);// 내장 줌 사용 여부
		webView.getSettings().setSupportZoom(true); // 줌 사용 여부
		
		btn_close 	= (Button) findViewById(R.id.btn_close);
		
		btn_close.setOnClickListener(this);
		
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true); // javascript on
	
		 LinearInterpolator linearInterpolator = new LinearInterpolator(); 
		
		webView.setWebViewClient(new WebViewClient(){
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				LogUtil.e("aa", "onPageStarted");

				// Dismissing the earlier dialog first keeps successive page starts, such as
				// redirects, from stacking dialogs.
				if(progressDialog != null) progressDialog.dismiss();
				progressDialog = CustomProgressDialog.show(context, "", "", true, true, null);
				
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				LogUtil.e("aa", "onPageFinished");
				
				if(progressDialog != null) progressDialog.dismiss();
				
				// Once set visible after a finished page, the button is never hidden again here.
				btn_close.setVisibility(View.VISIBLE);
				
			}
			
			
		});
		
		webView.loadUrl(url);

	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_close:
			finish();
			break;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
}
