/*
 * Lists address_Info results, each row showing the road-name address from getAddressWay, the
 * lot-number address from getAddress and, when it is not blank, a detail-building note. When the
 * search text is set, both addresses go through SearchUtil.searchHighlight before they are shown.
 * Tapping a row opens a dialog whose items come from the hosting WayNameActivity, and the tapped
 * index picks an action: open the road-name address in a maps app, or copy or share either
 * address. addItems, clearItems and setSearchText each change state and call notifyDataSetChanged
 * so visible rows redraw.
 */
package adapter;

import activity.WayNameActivity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.address_Info;

import util.SearchUtil;

public class WayNameAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<address_Info> addressList;
    /**
     * Starts empty, so rows show plain text until setSearchText is called. Text made only of
     * whitespace also counts as no search.
     */
    String searchText = "";

    String[] way_name_dialog_array = null;

    public WayNameAdapter(Context context, ArrayList<address_Info> addressList) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.addressList = addressList;
        // The cast means the context passed in must be a WayNameActivity, or construction throws
        // ClassCastException. The array's order must match the indices 0 to 4 handled in the
        // dialog listener.
        way_name_dialog_array = ((WayNameActivity) context).getWay_name_dialog_array();
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public address_Info getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.adapter_way_name, null);

            viewHolder.root = (LinearLayout) view.findViewById(R.id.root);
            viewHolder.tv_address_way = (TextView) view.findViewById(R.id.tv_address_way);
            viewHolder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            viewHolder.tv_detail_building = (TextView) view.findViewById(R.id.tv_detail_building);

            view.setTag(viewHolder);

        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both address views are set in either branch, so a recycled row never keeps highlighted
        // text from an earlier search.
        if (!searchText.trim().equals("")) {
            viewHolder.tv_address.setText(SearchUtil.searchHighlight(searchText, getItem(position).getAddress(), getItem(position).getAddress()));
            viewHolder.tv_address_way.setText(SearchUtil.searchHighlight(searchText, getItem(position).getAddressWay(), getItem(position).getAddressWay()));

        } else {
            viewHolder.tv_address_way.setText(getItem(position).getAddressWay());
            viewHolder.tv_address.setText(getItem(position).getAddress());
        }


        // Visibility is set in both branches, so a recycled row that showed a note hides it again
        // for an item whose detail building is blank.
        if(getItem(position).getDetailBuilding().trim().equals("")){
            viewHolder.tv_detail_building.setVisibility(View.GONE);

        }else{
            viewHolder.tv_detail_building.setVisibility(View.VISIBLE);
            // The note is shown after a fixed label prefix.
            viewHolder.tv_detail_building.setText("참고사항(상세건물명) : " + getItem(position).getDetailBuilding());

        }

        // The click listener is replaced on each bind, so the captured position always refers to
        // the item the row currently shows.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setItems(way_name_dialog_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {  //지도에서 보기
                            String input = getItem(position).getAddressWay();
                            // The text is cut at the first opening parenthesis before it is used
                            // as the map query. For example, "Main-ro 12 (Jung-dong)" gives index
                            // 11 and the input "Main-ro 12 ". Without a parenthesis, index is -1
                            // and the full address is used.
                            int index = getItem(position).getAddressWay().indexOf("(");

                            if (index >= 0) {
                                input = getItem(position).getAddressWay().substring(0, index);
                            }

                            // In a geo URI, 0,0 together with a q parameter asks the maps app to
                            // search for the query text rather than to open a coordinate.
                            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + input);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            // Setting an explicit component skips the app chooser. If that
                            // activity is not installed, startActivity throws
                            // ActivityNotFoundException, which is not caught here.
                            mapIntent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
                            context.startActivity(mapIntent);

                        } else if (which == 1) {  //도로명 주소 복사
                            // The shared clipboard manager on MainApplication holds the copied
                            // road-name address, and a short toast confirms the copy.
                            MainApplication.clipboardManager.setText(getItem(position).getAddressWay());
                            Toast.makeText(context, "복사되었습니다.", Toast.LENGTH_SHORT).show();

                        } else if (which == 2) {  //도로명 주소 전송
                            // The first and third arguments are the share subject and the chooser
                            // title, and the second is the text that is sent.
                            shareText("도로명 주소", getItem(position).getAddressWay(), "도로명 주소 전송");

                        } else if (which == 3) {  //지번 주소 복사
                            MainApplication.clipboardManager.setText(getItem(position).getAddress());
                            Toast.makeText(context, "복사되었습니다.", Toast.LENGTH_SHORT).show();

                        } else if (which == 4) {  //지번주소 전송
                            shareText("지번 주소", getItem(position).getAddress(), "지번 주소 전송");
                        }
                    }
                });

                android.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        return view;
    }

    public void addItems(ArrayList<address_Info> addressList) {
        // Appends to the same list the constructor received, so the caller's list grows too.
        this.addressList.addAll(addressList);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.addressList.clear();
        notifyDataSetChanged();
    }

    public void setSearchText(String searchText) {
        // Setting the text triggers a redraw, so every visible row is bound again with or without
        // highlighting.
        this.searchText = searchText;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        LinearLayout root;
        TextView tv_address_way;
        TextView tv_address;
        TextView tv_detail_building;
    }

    /**
     * Sends the text as a plain-text ACTION_SEND with a subject. Wrapping it in a chooser titled
     * with the title argument lets the user pick the receiving app each time.
     */
    private void shareText(String subject, String text, String title){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
