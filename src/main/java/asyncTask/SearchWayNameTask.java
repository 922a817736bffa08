/*
 * Runs a road-name address search in the background and feeds the results page by page into a list
 * on the calling screen. onPreExecute shows a progress dialog and locks the list through the
 * activity. doInBackground takes the page position from the activity and calls searchAddress,
 * which builds the query URL and fetches the HTML through openConnectionCheckRedirects. It then
 * scrapes the total count and each result entry into address_Info objects. onPostExecute either
 * flags "no result" or appends the entries to the list's adapter and advances the page counter,
 * then unlocks the list. The context is cast to WayNameActivity throughout, including from
 * searchAddress on the worker thread.
 */
package asyncTask;

import activity.WayNameActivity;

import adapter.WayNameAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cwsf.dapal.realestate.MainApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import model.address_Info;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import util.LogUtil;

import widget.CustomProgressDialog;

/**
 * 도로명 주소 검색
 */


public class SearchWayNameTask extends AsyncTask<Void, Void, ArrayList<address_Info>> {

    /**
     * Every callback casts this to WayNameActivity, so the task only works when it is started from
     * that activity.
     */
    Context context;
    String searchText = "";
    CustomProgressDialog progressDialog;
    /**
     * Sent as countPerPage and also used as the divisor when the total page count is derived from
     * the item count.
     */
    private static int COUNT_PER_PAGE = 50;//한페이지 몇개씩 불러올건지
    /**
     * Zero-based page index copied from the activity. The request asks for currentPage + 1, and
     * onPostExecute stores currentPage + 1 back. Example: 0 requests page 1 and then sets the
     * activity to 1, so the next run asks for page 2.
     */
    int currentPage = 0;
    int totalPage = 0;
    /**
     * Set only when a count element is present and its value is 0 or less. Unparseable count text
     * also lands here, because count keeps its initial 0.
     */
    private boolean isNoResult = false;
    ArrayList<address_Info> recommendList = new ArrayList<>();

    /**
     * Target list; when it has no adapter yet, onPostExecute creates one from the first batch.
     */
    ListView lv_way_name;

    public SearchWayNameTask(Context context, String searchText, ListView lv_way_name) {
        this.context = context;
        this.searchText = searchText;
        this.lv_way_name = lv_way_name;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is dismissed at the end of onPostExecute. The list is locked here and
        // unlocked there on both result paths.
        progressDialog = CustomProgressDialog.show(context, "", "", false, true);

        ((WayNameActivity) context).setNoResult(false);

        ((WayNameActivity) context).setmLockListView(true);


    }

    @Override
    protected ArrayList<address_Info> doInBackground(Void... nothing) {

        // The page state is read on the worker thread at the moment the task runs, not when it was
        // constructed.
        this.currentPage = ((WayNameActivity) context).getCurrentPage();
        this.totalPage = ((WayNameActivity) context).getTotalPage();

        // An IOException yields null, which onPostExecute treats like "no result"; runtime
        // exceptions from parsing are not caught here.
        try {
            return searchAddress();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<address_Info> list) {
        super.onPostExecute(list);
        // Null covers both a network failure and a page without result markup, and isNoResult
        // covers a zero count; all of these take the no-result path.
        if (isNoResult || list == null || list.size() < 0) {
            ((WayNameActivity) context).setNoResult(true);
        } else {
            // Appending assumes the list's adapter is a HeaderViewListAdapter wrapping a
            // WayNameAdapter. ListView wraps its adapter that way when header or footer views were
            // added.
            if (lv_way_name != null && lv_way_name.getAdapter() != null) {

                ((WayNameAdapter) ((HeaderViewListAdapter) lv_way_name.getAdapter()).getWrappedAdapter()).addItems(list);

            } else {
                // First batch: a new adapter is set. The cast just below then relies on the list
                // already having a header or footer view, so that getAdapter returns the wrapper.
                WayNameAdapter adapter = new WayNameAdapter(context, list);
                lv_way_name.setAdapter(adapter);
            }

            ((WayNameAdapter) ((HeaderViewListAdapter) lv_way_name.getAdapter()).getWrappedAdapter()).setSearchText(searchText);
            ((WayNameActivity) context).setCurrentPage(currentPage + 1);

            ((WayNameActivity) context).setNoResult(false);


            ((WayNameActivity) context).addRecommendItems(recommendList);
        }


        ((WayNameActivity) context).setmLockListView(false);

        // Runs after both branches, so the dialog closes whether or not results arrived.
        if (progressDialog != null) progressDialog.dismiss();


    }

    /**
     * Returns an empty list with isNoResult set when the page reports a count of 0 or less.
     * Returns null when the search_list block is absent or holds no inner_addr entries. Otherwise
     * returns one address_Info per inner_addr element, with fields that were not found left as "".
     */
    private ArrayList<address_Info> searchAddress() throws IOException {
        String _url = MainApplication.url("https://www.juso.go.kr/support/AddressMainSearch.do");
        // The single-argument URLEncoder.encode uses the platform default charset.
        String searchKeyword = "?searchKeyword=" + URLEncoder.encode(searchText);

        String countPerPage = "&countPerPage=" + COUNT_PER_PAGE;
        // Example: currentPage 2 produces "&currentPage=3", because the server's pages start at 1.
        String currentPage_ = "&currentPage=" + (currentPage + 1);

        String otherOptions = "&searchType=TOTAL&sortType=acc";

        String url = _url + searchKeyword + countPerPage + currentPage_ + otherOptions;

        /**
         * 건물명, 도로명, 지번 주소 중 어디의 결과를 가져올건지
         */
        String dssearchType1 = "&dssearchType1=road";


        // The road-name filter is appended last, after the paging and sort options.
        url += dssearchType1;

        LogUtil.d("tt", "도로명 주소 url : " + url);

        URL url_ = new URL(url);


        HttpURLConnection conn = (HttpURLConnection) url_.openConnection();

        // Redirects are followed by hand so that each hop can be checked before the HTML is read.
        InputStream in = openConnectionCheckRedirects(conn);

        // InputStreamReader without a charset decodes with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        String straddr;
        try {
            // Lines are rejoined with "\n". The finally block closes the reader and disconnects
            // even if reading throws.
            straddr = reader.lines().collect(Collectors.joining("\n"));
        } finally {
            reader.close();
            conn.disconnect();
        }

        Source source = new Source(straddr);
        // The whole document is parsed once, before the class-name lookups below.
        source.fullSequentialParse();

        LogUtil.d("aa", "도로명주소 결과=" + source.toString());

        address_Info ai;

        List<Element> listElements_ul;
        List<Element> listElements;

        ArrayList<address_Info> list = new ArrayList<>();

        /**
         * 전체 주소 개수 가져오기
         */
        listElements = source.getAllElementsByClass("count");

        // The count element is optional; when it is missing, count handling is skipped and parsing
        // goes straight to the result list.
        if (listElements != null && listElements.size() > 0) {

            // Thousands separators are stripped so the text parses. Example: "1,234" becomes
            // "1234".
            String countText = listElements.get(0).getTextExtractor().toString().replace(",", "");

            int count = 0;
            ((WayNameActivity) context).setTotalItemCountText(countText);
            try {

                // The page count is a ceiling division. Example: count 123 gives (123 + 49) / 50 =
                // 3 pages.
                count = Integer.valueOf(countText);

                ((WayNameActivity) context).setTotalPage((count + COUNT_PER_PAGE - 1) / COUNT_PER_PAGE);

                Log.e("aa", "countText=" + countText + "  " + Integer.valueOf(countText));

            } catch (Exception e1) {
                ((WayNameActivity) context).setTotalPage(1);
            }

            // Also reached when parsing failed, since count is still 0. The activity then gets "결과
            // 없음" and a total of one page.
            if (count <= 0) {
                ((WayNameActivity) context).setTotalItemCountText("결과 없음");
                ((WayNameActivity) context).setTotalPage(1);
                isNoResult = true;
                return list;
            }
        }

        listElements = source.getAllElementsByClass("search_list");

        // No result-list block means null, which the caller shows as no result.
        if (listElements == null || listElements.size() <= 0) {
            return null;
        }

        Element ol = listElements.get(0);

        List<Element> listElements2 = null;

        // An empty list element returns null before any entries are searched.
        if (!ol.isEmpty()) {
            listElements2 = ol.getAllElementsByClass("inner_addr");
        } else {
            return null;
        }

        if (listElements2.isEmpty()) return null;

        Log.e("aa", "ol개수=" + listElements2.size());

        // Each inner_addr element becomes one address_Info, in page order.
        for (int i = 0; i < listElements2.size() && listElements2.size() > 0; i++) {
            Log.e("aa", "포지션=" + i);

            ai = new address_Info();


            // Class names here must match the page markup exactly as written.
            listElements_ul = listElements2.get(i)
                    .getAllElementsByClass("subejct_1");

            //도로명 주소
            String addressWay = "";
            if (listElements_ul.size() > 0) {
                // Assumes the block contains a roadNameText element; get(0) on an empty match
                // would throw.
                addressWay = listElements_ul.get(0)
                        .getAllElementsByClass("roadNameText").get(0)
                        .getTextExtractor()
                        .setExcludeNonHTMLElements(false).toString();

                // Text from the first "상세주소" marker onward is dropped, keeping only the address
                // before it.
                if (addressWay.contains("상세주소")) {
                    addressWay = addressWay.substring(0, addressWay.indexOf("상세주소"));
                }
            }
            listElements_ul = listElements2.get(i)
                    .getAllElementsByClass("subejct_2");

            //지번 주소
            String address = "";
            // Lot-number address, taken from the roadNameText element inside the second subject
            // block.
            if (listElements_ul.size() > 0) {
                address = listElements_ul.get(0)
                        .getAllElementsByClass("roadNameText").get(0)
                        .getTextExtractor()
                        .setExcludeNonHTMLElements(false).toString();

            }
            listElements_ul = listElements2.get(i)
                    .getAllElementsByClass("zipcode");

            //우편번호
            String postNumber = "";
            if (listElements_ul.size() > 0) {
                // The postal code is the text of the first strong element inside the zipcode
                // block.
                postNumber = listElements_ul.get(0)
                        .getAllElements("strong").get(0)
                        .getTextExtractor()
                        .setExcludeNonHTMLElements(false).toString();

            }


            List<Element> detail_addr;
            /**
             * 상세 건물명 가져오기
             */
            detail_addr = listElements2.get(i)
                    .getAllElementsByClass("detail_addr");

            String alt = "";
            // The building name comes from the onclick text between "('" and the first "',", after
            // <b> tags are removed. Example: "fn('<b>ABC</b> Tower','1')" gives "ABC Tower".
            if (detail_addr != null && detail_addr.size() > 0) {
                alt = detail_addr.get(0).getAttributeValue("alt");

                if (alt != null && alt.contains("상세건물명")) {
                    String onclickValue = detail_addr.get(0).getAttributeValue("onclick");
                    onclickValue = onclickValue.replace("<b>", "").replace("</b>", "");

                    String building = onclickValue.substring(onclickValue.indexOf("('") + 2, onclickValue.indexOf("',"));

                    ai.setDetailBuilding(building);
                }
            }

            List<Element> addInfo = listElements2.get(i)
                    .getAllElementsByClass("add-info");

            // 좌표 링크는 두 번째 add-info 안에 있음
            if (addInfo.size() > 1) {
                List<Element> aList = addInfo.get(1).getAllElements("a");

                if (aList != null && aList.size() > 0) {
                    // The href of the last anchor in the second add-info block is used.
                    String onclick = aList.get(aList.size() - 1).getAttributeValue("href");

                    if (onclick.contains("goMapLocation")) {
                        // Example: "goMapLocation('953000','1950000','abc')" gives xyz
                        // "953000','1950000','abc". After splitting on commas and stripping
                        // quotes, this yields x 953000.0, y 1950000.0 and z "abc".
                        String xyz = onclick.substring(onclick.indexOf("('") + 2, onclick.indexOf("')"));

                        String[] strs = xyz.split(",");

                        String x = strs[0].replace("'", "");
                        String y = strs[1].replace("'", "");
                        String z = strs[2].replace("'", "");

                        ai.setX(Double.valueOf(x));
                        ai.setY(Double.valueOf(y));
                        ai.setZ(z);
                    }
                }
            }

            // Set after all lookups, so any part that was not found stays "".
            ai.setAddressWay(addressWay);
            ai.setAddress(address);
            ai.setPostNumber(postNumber);


            list.add(ai);

            Log.e("tt", "도로명 : " + addressWay + "   주소 : " + address + "   우편번호 : " + postNumber);
            Log.e("tt", "x : " + ai.getX() + "   y : " + ai.getY() + "   z : " + ai.getZ());
            Log.e("tt", "상세 건물명 : " + ai.getDetailBuilding());
        }


        return list;
    }

    /**
     * 리다이렉트 응답(3xx) 발생시, header 에 포함된 redirect URL 에 따라 재시도
     */

    private InputStream openConnectionCheckRedirects(URLConnection conn)
            throws IOException {
        // Reads the response stream first and then checks the code. For 300–307, other than 304
        // and 306, it resolves Location against the current URL, disconnects and opens the target.
        // It throws SecurityException on a missing Location, a non-http(s) target, or a sixth
        // redirect. It returns the stream of the first non-redirect response.
        boolean redir;
        int redirects = 0;
        InputStream in = null;
        do {
            // Redirects are switched off on every connection, including ones opened for a redirect
            // target, so the loop sees each 3xx itself.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).setInstanceFollowRedirects(false);
            }
            in = conn.getInputStream();

            redir = false;
            if (conn instanceof HttpURLConnection) {
                HttpURLConnection huc = (HttpURLConnection) conn;
                int code = huc.getResponseCode();
                // Example: 302 follows the Location header; 304 or 200 leaves the loop with the
                // stream already read.
                if (code >= 300 && code <= 307 && code != 306 && code != 304) {
                    redir = true;
                    URL base = huc.getURL();
                    String loc = huc.getHeaderField("Location");
                    URL target = null;
                    if (loc != null) {
                        // A relative Location such as "/x" resolves against the current URL.
                        target = new URL(base, loc);
                    }

                    huc.disconnect();

                    // Redirection should be allowed only for HTTP and HTTPS
                    // and should be limited to 5 redirections at most.
                    if (target == null
                            || !(target.getProtocol().equals("http") || target
                            .getProtocol().equals("https"))
                            || redirects >= 5) {
                        throw new SecurityException("illegal URL redirect");
                    }
                    redir = true;
                    conn = target.openConnection();
                    // The count is checked before this increment, so at most five redirects are
                    // followed.
                    redirects++;
                }
            }
        } while (redir);

        return in;
    }

}
