/*
 * Backs a list of Sponsor items with rows inflated from adapter_sponsor_image. Each row's root
 * view and profile ImageView are found once and kept in a ViewHolder tag. The row count comes from
 * itemList, and addItems and clearItems change that list and then notify the attached list view.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.Sponsor;

public class SponsorImageAdapter extends ArrayAdapter<Sponsor> {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<Sponsor> itemList = new ArrayList<>();

    public SponsorImageAdapter(Context context, ArrayList<Sponsor> itemList) {
        super(context, R.layout.adapter_sponsor_image, itemList);
        this.context = context;
        // The field now points at the caller's list object, so addItems and clearItems change the
        // caller's list too.
        this.itemList = itemList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.adapter_sponsor_image, null);

            viewHolder.root = view.findViewById(R.id.root);
            viewHolder.iv_profile = (ImageView) view.findViewById(R.id.iv_profile);
            view.setTag(viewHolder);

        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        return view;
    }

    @Override
    public int getCount() {
        // The count is read straight from itemList, so it follows every addItems and clearItems
        // call.
        return itemList.size();
    }

    private class ViewHolder {
        View root;
        ImageView iv_profile;
    }

    public void addItems(ArrayList<Sponsor> itemList){
        // Appends without checking for duplicates, and the notify call makes the list view ask for
        // the new count and rows.
        this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    public void clearItems(){
        this.itemList.clear();
        notifyDataSetChanged();
    }
}
