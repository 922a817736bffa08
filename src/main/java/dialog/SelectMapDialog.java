/*
 * Shows a full-screen dialog fragment with a Google map where a point is picked by tapping, by
 * typing latitude and longitude, or by searching an address through the Geocoding web service.
 * Every way ends in setMarker, which keeps one marker, stores latLng and starts a reverse lookup
 * that fills the address text. Address search runs as chained AsyncTasks: DownloadTask fetches
 * JSON, ParserTask turns it into maps of lat, lng and formatted_address, and the first result is
 * pinned. Confirm centres the camera, waits, takes a map snapshot and passes address, point and
 * bitmap to IOnMapSelectListener before dismissing. The first two location fixes move the camera
 * to the device position.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LogUtil;
import util.ToastUtil;

public class SelectMapDialog extends DialogFragment implements View.OnClickListener
    , GoogleMap.OnMyLocationChangeListener, GoogleMap.OnMapClickListener{

    private Context context;

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;

    private Button btn_search;
    private Button btn_search1;
    private Button btn_confirm;
    private Button btn_cancel;

    private TextView tv_address;

    private EditText et_search;
    private EditText et_latitude;
    private EditText et_longitude;

    /**
     * Counts camera moves made from location fixes; once it reaches 2, later fixes leave the
     * camera alone.
     */
    private int myLocationMoveCount = 0;

    /**
     * Address of the current point; reset to empty on each new point and filled only by
     * GeocodeTask.
     */
    private String address = "";
    /**
     * Chosen point; null until setMarker runs, and confirm refuses to proceed while it is null.
     */
    private LatLng latLng = null;

    public interface IOnMapSelectListener {
        /**
         * Receives the address, which may be empty, the point and the map snapshot when confirm
         * finishes.
         */
        public void OnSelectedLocation(String address, LatLng latlng, Bitmap bitmap);
    }

    private IOnMapSelectListener iOnMapSelectListener;

    /**
     * Leaves mapFragment null, so a dialog made this way or through newInstance adds no map and
     * googleMap stays null.
     */
    public SelectMapDialog() {

    }

    /**
     * Only this constructor creates the map fragment that onCreateView adds as a child.
     */
    public SelectMapDialog(Context context, IOnMapSelectListener iOnMapSelectListener) {
        this.context = context;
        this.iOnMapSelectListener = iOnMapSelectListener;
        this.mapFragment = SupportMapFragment.newInstance();
    }

    public static SelectMapDialog newInstance() {

        SelectMapDialog dialog = new SelectMapDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().setTitle("주소 선택");
        View v = inflater.inflate(R.layout.dialog_select_map, container, false);

        btn_confirm = (Button)v.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        btn_cancel = (Button)v.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        tv_address = (TextView)v.findViewById(R.id.tv_address);

        et_search = (EditText)v.findViewById(R.id.et_search);
        et_latitude = (EditText)v.findViewById(R.id.et_latitude);
        et_longitude = (EditText)v.findViewById(R.id.et_longitude);

        btn_search = (Button)v.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        btn_search1 = (Button)v.findViewById(R.id.btn_search1);
        btn_search1.setOnClickListener(this);

        if(mapFragment != null) {
            // Added through the child fragment manager into the map_address container of this
            // dialog's own view.
            getChildFragmentManager().beginTransaction().add(R.id.map_address, mapFragment).commit();
            // googleMap stays null until onMapReady. The map callbacks use it assuming the map is
            // ready; the confirm and coordinate buttons check it first.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    if(googleMap != null) {

                        SelectMapDialog.this.googleMap = googleMap;
                        // Needs location permission granted beforehand; the Maps library throws
                        // SecurityException without it. The my-location layer is what feeds
                        // onMyLocationChange.
                        googleMap.setMyLocationEnabled(true);
                        googleMap.setOnMyLocationChangeListener(SelectMapDialog.this);
                        googleMap.setOnMapClickListener(SelectMapDialog.this);
                    }
                }
            });
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.btn_cancel : {

                dismiss();
                break;
            }
            case R.id.btn_confirm : {

                // latLng is set only by setMarker, so confirm before any point is chosen shows a
                // message and stays open.
                if(latLng == null) {
                    ToastUtil.show(context, "주소를 정해주세요.");
                    return;
                }
                if(googleMap == null) {
                    return;
                }

                // Runs after the snapshot is taken and reads address and latLng at that moment, so
                // address is still empty if the reverse lookup has not finished.
                GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {

                    Bitmap bitmap;
                    @Override
                    public void onSnapshotReady(Bitmap snapshot) {

                        bitmap = snapshot;
                        if(iOnMapSelectListener != null) {
                            iOnMapSelectListener.OnSelectedLocation(address, latLng, bitmap);
                        }
                        dismiss();
                    }
                };

                // Centres on the point, then zooms to 15, so the snapshot shows the chosen point
                // in the middle at a fixed zoom.
                CameraUpdate center = CameraUpdateFactory.newLatLng(latLng);
                googleMap.moveCamera(center);
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                googleMap.moveCamera(zoom);

                // 카메라 이동 후 잠시 기다렸다가 지도 스냅샷을 찍는다
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 300 ms later on the thread that created the Handler, here the UI
                        // thread where onClick runs.
                        googleMap.snapshot(callback);
                    }
                }, 300);
                break;
            }

            // 주소 검색
            case R.id.btn_search : {

                String text = et_search.getText().toString();
                if(text.trim().equals("")) {
                    ToastUtil.show(context, "검색어를 입력해주세요.");
                    return;
                }
                // Whitespace-only input is stopped above and never reaches the request.
                search(text);
                break;
            }

            case R.id.btn_search1 : {

                String latitude = et_latitude.getText().toString();
                String longitude = et_longitude.getText().toString();

                // Blank input is rejected here; text that is not a number is rejected when parsed.
                if(latitude.trim().equals("") || longitude.trim().equals("")) {
                    ToastUtil.show(getContext(), "위도와 경도를 입력해주세요.");
                    return;
                }
                if(googleMap == null) {
                    return;
                }
                LatLng latLng;
                try {
                    // LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so
                    // out-of-range numbers are accepted but moved.
                    latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                } catch (NumberFormatException e) {
                    ToastUtil.show(getContext(), "위도와 경도를 입력해주세요.");
                    return;
                }
                // Same path as a tap: one marker, stored point and reverse lookup, followed by the
                // same centre-then-zoom as confirm.
                setMarker(latLng);
                CameraUpdate center = CameraUpdateFactory.newLatLng(latLng);
                googleMap.moveCamera(center);
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                googleMap.moveCamera(zoom);
                break;
            }
        }
    }

    @Override
    public void onMyLocationChange(Location location) {

        // Only the first two fixes move the camera, the first at zoom 11 and the second at 15;
        // later fixes return here, so the camera then follows only the user.
        if(myLocationMoveCount >= 2)
            return;

        if(location != null) {

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

            CameraUpdate center =
                    CameraUpdateFactory.newLatLng(latLng);

            CameraUpdate zoom = CameraUpdateFactory.zoomTo(myLocationMoveCount == 0 ? 11 : 15);
            googleMap.moveCamera(center);
            // The centre jumps at once while the zoom animates.
            googleMap.animateCamera(zoom);

            myLocationMoveCount++;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        setMarker(latLng);
    }

    /**
     * Keeps at most one marker by removing the previous one. latLng is stored before geocoding,
     * which runs on a background thread, so confirm works even when no address is found. In that
     * case address is empty.
     */
    private void setMarker(LatLng latLng) {

        // A null point is ignored and leaves the current marker, point and address as they were.
        if(latLng != null) {

            if(marker != null) {
                marker.remove();
            }
            marker = googleMap.addMarker(new MarkerOptions().position(latLng));

            this.latLng = latLng;
            this.address = "";
            tv_address.setText("");

            // Points chosen in quick succession can leave several lookups running at once.
            new GeocodeTask().execute(latLng);
        }
    }

    /**
     * Current marker; removed before each new one is added, and null before the first point.
     */
    private Marker marker;
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if(dialog == null)
            return;
        // Sets the dialog window to full width and height; skipped when no dialog exists.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setLayout(width, height);
    }

    // 주소 검색 구글
    private void search(String addr) {

        try {
            // If encoding threw, the raw text would be used unchanged.
            addr = URLEncoder.encode(addr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String address = "address=" + addr;
        String sensor = "sensor=false";
        String parameters = address + "&" + sensor;
        String output = "json";

        // MainApplication.url receives the Geocoding base address; "json?address=...&sensor=false"
        // is appended to its result.
        String url = MainApplication.url("https://maps.googleapis.com/maps/api/geocode/") + output + "?" + parameters;

        // Runs the request off the UI thread; DownloadTask starts ParserTask when it finishes.
        DownloadTask dTask = new DownloadTask();
        dTask.execute(url);
    }

    /** A method to download json data from url */
    private String downloadUrl(String strUrl) throws IOException{
        // Returns an empty string when any step fails, since the exception is logged and
        // swallowed; only the close and disconnect calls in finally can still throw.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection conn = null;
        try{
            URL url = new URL(strUrl);
            conn = (HttpURLConnection) url.openConnection();

            conn.connect();

            iStream = conn.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            // Lines are joined without separators, which JSON parsing does not need.
            while( ( line = br.readLine()) != null){
                sb.append(line);
            }

            data = sb.toString();
            br.close();

        }catch(Exception e){
            LogUtil.d("aa", e.toString());
        }finally{
            if(iStream != null) {
                iStream.close();
            }
            if(conn != null) {
                conn.disconnect();
            }

        }
        return data;
    }

    /** Looks up the address of a point; the result is shown only while that point is still the chosen one. */
    private class GeocodeTask extends AsyncTask<LatLng, Void, String> {

        private LatLng point;

        @Override
        protected String doInBackground(LatLng... points) {
            // Saved so onPostExecute can compare it with the point chosen by then.
            point = points[0];
            try {
                // Requests at most one result with Korean-locale address lines; getFromLocation
                // blocks, so it runs here in the background.
                Geocoder geocoder = new Geocoder(context, Locale.KOREA);
                List<Address> listAddress = geocoder.getFromLocation(point.latitude, point.longitude, 1);
                if(!listAddress.isEmpty() && listAddress.size() > 0) {
                    Address address = listAddress.get(0);
                    String addr = "";
                    // With no address lines the index is -1 and the loop adds nothing; several
                    // lines are joined with no separator.
                    for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        addr += String.format("%s", address.getAddressLine(i));
                    }
                    return addr;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            // Null when no address was found or the lookup threw, so the text and address stay
            // empty.
            return null;
        }

        @Override
        protected void onPostExecute(String addr) {
            // LatLng.equals compares coordinates, so a result for a point replaced in the meantime
            // is dropped.
            if(addr != null && point.equals(latLng)) {
                tv_address.setText(addr);
                address = addr;
            }
        }
    }

    private class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Stays null only if downloadUrl throws; its own failures come back as an empty string.
         * Either value makes ParserTask return null.
         */
        String data = null;

        @Override
        protected String doInBackground(String... url) {

            try{
                data = downloadUrl(url[0]);

            }catch(Exception e){
                LogUtil.d("aa", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {

            // Started from onPostExecute on the UI thread, so parsing is a second background task.
            ParserTask parserTask = new ParserTask();

            parserTask.execute(result);
        }

    }

    class ParserTask extends AsyncTask<String, Integer, List<HashMap<String, String>>> {

        JSONObject jObject;

        @Override
        protected List<HashMap<String, String>> doInBackground(String... jsonData) {

            // Geocoding API answer: results[] with formatted_address and geometry.location (lat,
            // lng). No answer or a broken one gives null, so nothing is pinned.
            try {
                jObject = new JSONObject(jsonData[0]);
                // A missing results array throws and gives null; an empty array gives an empty
                // list, which pins nothing and shows no message.
                JSONArray jResults = jObject.getJSONArray("results");
                List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                for(int i = 0; i < jResults.length(); i++) {
                    JSONObject jPlace = jResults.getJSONObject(i);
                    JSONObject jLocation = jPlace.getJSONObject("geometry").getJSONObject("location");
                    HashMap<String, String> hmPlace = new HashMap<String, String>();
                    // Coordinates are stored as strings and parsed back to double in
                    // onPostExecute.
                    hmPlace.put("lat", jLocation.getString("lat"));
                    hmPlace.put("lng", jLocation.getString("lng"));
                    hmPlace.put("formatted_address", jPlace.getString("formatted_address"));
                    list.add(hmPlace);
                }
                return list;
            } catch (Exception e) {
                LogUtil.d("aa", e.toString());
            }
            return null;
        }

        // Executed after the complete execution of doInBackground() method
        @Override
        protected void onPostExecute(List<HashMap<String, String>> list) {

            // Only the first result is used. A null list shows a message.
            if(list == null) {
                ToastUtil.show(context, "주소를 검색하지 못했습니다.");
                return;
            }
            // i < 1 limits the loop to index 0; an empty list runs no iteration.
            for(int i = 0; list != null && i < list.size() && i < 1;i++){

                // Creating a marker
                MarkerOptions markerOptions = new MarkerOptions();

                // Getting a place from the places list
                HashMap<String, String> hmPlace = list.get(i);

                // Getting latitude of the place
                double lat = Double.parseDouble(hmPlace.get("lat"));

                // Getting longitude of the place
                double lng = Double.parseDouble(hmPlace.get("lng"));

                // Getting name
                String name = hmPlace.get("formatted_address");

                LatLng latLng = new LatLng(lat, lng);

                // Setting the position for the marker
                markerOptions.position(latLng);

                // Setting the title for the marker.
                markerOptions.title(name);

                // Goes through setMarker, so the shown address comes from reverse geocoding rather
                // than formatted_address.
                setMarker(latLng);

                CameraUpdate center =
                        CameraUpdateFactory.newLatLng(latLng);

                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                // Same centre-then-zoom sequence as the coordinate button, at zoom 15.
                googleMap.moveCamera(center);
                googleMap.moveCamera(zoom);
            }
        }
    }
}
