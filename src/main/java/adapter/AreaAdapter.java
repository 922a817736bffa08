/*
 * Shows floor areas as radio buttons with at most one checked, keeping the checked state in
 * checkArray rather than in the views. Checking a row clears every other flag and sends the area
 * and its matching buildings to the hosting RealPriceActivity. The list is then redrawn from the
 * flags.
 */
package adapter;

import activity.RealPriceActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.bldg_Info;
import model.item_Info;

public class AreaAdapter extends BaseAdapter {
    /**
     * One flag per area, sized at construction, so the area list must not change size afterwards.
     */
    private boolean[] checkArray;
    String searchText = "";

    private ArrayList<bldg_Info> bldgList = new ArrayList<bldg_Info>();

    Context context;
    LayoutInflater inflater;
    ArrayList<item_Info> areaList = null;
    private String jongryuCode = "";

    public AreaAdapter(Context context, ArrayList<item_Info> areaList, ArrayList<bldg_Info> bldgList, String jongryuCode) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.areaList = areaList;
        this.bldgList = bldgList;
        this.jongryuCode = jongryuCode;

        this.checkArray = new boolean[areaList.size()];
    }

    @Override
    public int getCount() {
        return areaList.size();
    }

    @Override
    public item_Info getItem(int position) {
        return areaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_area, null);
        }

        RadioButton rb_area = (RadioButton) convertView.findViewById(R.id.rb_area);

        // The listener is detached before restoring the state, so setChecked on a recycled view
        // cannot fire the previous row's listener and check the wrong position.
        rb_area.setOnCheckedChangeListener(null);
        rb_area.setChecked(checkArray[position]);

        rb_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking reacts; unchecking is handled by checkItem clearing every flag.
                if(isChecked) {
                    checkItem(position);
                }
            }
        });

        rb_area.setText(getItem(position).getName() + "㎡");

        return convertView;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        this.notifyDataSetChanged();
    }

    public void checkItem(int position) {
        for (int i=0; i<checkArray.length; i++) {
            checkArray[i] = false;
        }
        checkArray[position] = true;
        ((RealPriceActivity)context).selectArea(getItem(position), getBldgList(getItem(position)));
        notifyDataSetChanged();
    }

    public ArrayList<bldg_Info> getBldgList(item_Info area) {
        ArrayList<bldg_Info> v = new ArrayList<>();
        // For jongryu codes other than "3" and "7", only buildings whose BLDG_AREA equals the
        // area's code are returned. For "3" and "7", the whole list object is returned unfiltered.
        if(!"3".equals(jongryuCode) && !"7".equals(jongryuCode)) {
            for(int i=0; i<bldgList.size(); i++) {
                if(((bldg_Info)bldgList.get(i)).getBLDG_AREA().equals(area.getCode())) {
                    v.add(bldgList.get(i));
                }
            }
            return v;
        } else {
            return this.bldgList;
        }
    }
}
