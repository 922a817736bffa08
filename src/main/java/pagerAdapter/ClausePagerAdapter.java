/*
 * Shows two fixed pages, each a WebView loading the URL at the same index in the supplied list.
 * instantiateItem inflates a page, adds it to the container and returns the view itself as the
 * page key, which is why isViewFromObject compares by identity and destroyItem removes that view.
 * On an SSL certificate error a dialog lets the user continue loading or cancel, and cancelling
 * also finishes the hosting Activity.
 */
package pagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;

public class ClausePagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<String> items = new ArrayList<String>();

    public ClausePagerAdapter(Context c, ArrayList<String> items){
        mInflater = LayoutInflater.from(c);
        this.context = c;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Fixed at two whatever the list size, so items must hold at least two URLs or
        // get(position) throws.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position){
            case 0:
                return "서비스 이용약관";
            case 1:
                return "개인정보 취급방침";
        }

        // Any position other than 0 or 1 gets an empty title.
        return "";
    }

    @Override
    public void destroyItem(View container, int position, Object obj) {
        ((ViewPager) container).removeView((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View v = mInflater.inflate(R.layout.pager_clause, null);

        WebView webView = (WebView) v.findViewById(R.id.webView);
        // A zero value is fully transparent, so whatever lies behind the WebView shows through.
        webView.setBackgroundColor(0x00000000);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Loads the URL at this page's index; e.g. position 1 loads items.get(1).
        webView.loadUrl(items.get(position));


        // Index 0 inserts the page at the front of the container's children.
        container.addView(v, 0);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Uses the adapter's stored context, which must be an Activity for the dialog to
                // show and for the cast in the negative button.
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("이 사이트의 보안 인증서는 신뢰할 수 없습니다. 계속 하시겠습니까?");
                builder.setPositiveButton("계속", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancels the load and then closes the whole screen, not just this page.
                        handler.cancel();
                        ((Activity)context).finish();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // The view doubles as the page key that isViewFromObject matches and destroyItem removes.
        return v;
    }

}
