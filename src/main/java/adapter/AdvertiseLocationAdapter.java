/*
 * Lists the chosen advertising locations, each with a delete button, then one extra trailing row
 * with an add button. getCount reports one more than the backing list so the trailing row exists,
 * and getView uses getRealCount to pick each row's layout. Both buttons forward to the fragment
 * given at construction, which performs the add or remove.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import fragment.InputStoreAdvertiseLocactionInfoFragment;

import java.util.ArrayList;

import model.Address;

public class AdvertiseLocationAdapter extends ArrayAdapter<Address> {
    private Context context;

    private LayoutInflater inflater = null;
    private InputStoreAdvertiseLocactionInfoFragment inputStoreAdvertiseLocactionInfoFragment;

    /**
     * Starts with an empty list and no fragment to receive the button clicks.
     */
    public AdvertiseLocationAdapter(Context context) {
        this(context, new ArrayList<Address>(), null);
    }

    public AdvertiseLocationAdapter(Context context, ArrayList<Address> items, InputStoreAdvertiseLocactionInfoFragment fragment) {
        super(context, R.layout.adapter_advertise_location, items);
        this.context = context;
        this.inputStoreAdvertiseLocactionInfoFragment = fragment;

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The extra count is the trailing add row; for example, 3 locations give 4 rows.
        return super.getCount() + 1;
    }

    public int getRealCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;

        // This means position is below the real count: with 3 locations, positions 0–2 are
        // locations and 3 is the add row. convertView is never reused, so a recycled view of the
        // other row type cannot be shown.
        if ((position+1) <= getRealCount()) {
            v = inflater.inflate(R.layout.adapter_advertise_location, parent, false);

            TextView tv = (TextView) v.findViewById(R.id.tv_location_name);
            tv.setText(getItem(position).getCode_full_nm());
            Button btn_delete = (Button) v.findViewById(R.id.btn_delete);
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up by position when the button is clicked.
                    inputStoreAdvertiseLocactionInfoFragment.removeLocation(getItem(position));
                }
            });
        } else {
            v = inflater.inflate(R.layout.adapter_add_advertise_location, parent, false);

            Button btn_add = (Button) v.findViewById(R.id.btn_add);
            btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputStoreAdvertiseLocactionInfoFragment.addLocation();
                }
            });
        }
        return v;
    }
}
