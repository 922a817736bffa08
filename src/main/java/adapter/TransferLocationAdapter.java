/*
 * Feeds a two-level location picker in which each location_Info in items is a group and the
 * entries of its getLocationList are its children. Group rows show the location name and an
 * indicator chosen by child count, id and expanded state. Tapping a group that has children asks
 * the SelectLocationDialog to expand or collapse it. Tapping a childless group, or any child,
 * hands that location to the ISelectLocation callback when one was supplied.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import dialog.SelectLocationDialog;

import java.util.ArrayList;

import model.location_Info;

import widget.AnimatedExpandableListView;

/**
 * getRealChildrenCount and getRealChildView are the overrides through which child counts and child
 * rows are supplied.
 */
public class TransferLocationAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    /**
     * The caller's list is kept as given, so changes the caller makes to it show up here.
     */
    private ArrayList<location_Info> items = new ArrayList<>();

    private SelectLocationDialog selectLocationDialog;
    private SelectLocationDialog.ISelectLocation iSelectLocation;

    public TransferLocationAdapter(Context context, SelectLocationDialog selectLocationDialog, ArrayList<location_Info> items, SelectLocationDialog.ISelectLocation iSelectLocation) {
        this.context = context;
        this.items = items;
        this.selectLocationDialog = selectLocationDialog;
        this.iSelectLocation = iSelectLocation;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A group whose getLocationList is empty has no children and is treated as a selectable
        // leaf in getGroupView.
        return items.get(groupPosition).getLocationList().size();
    }

    @Override
    public location_Info getChild(int groupPosition, int childPosition) {
        // Sublist entries are cast to location_Info, so each getLocationList must hold
        // location_Info objects or this throws ClassCastException.
        return (location_Info) items.get(groupPosition).getLocationList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // hasStableIds returns true, so the ids from getId are expected to stay the same for the
        // same group or child while the list is shown.
        return items.get(groupPosition).getId();
    }

    @Override
    public location_Info getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ((location_Info) items.get(groupPosition).getLocationList().get(childPosition)).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final View view;
        final ViewHolderGroup viewHolderGroup;

        if (convertView == null) {
            viewHolderGroup = new ViewHolderGroup();
            // Inflating with the parent and false takes layout parameters from the parent but
            // leaves attaching the row to the list view.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_location_group, parent, false);

            viewHolderGroup.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            viewHolderGroup.iv_indicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            view = convertView;
            view.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
            view = convertView;
        }

        viewHolderGroup.tv_location.setText(getGroup(groupPosition).getLocationName());

        // This calls getChildrenCount rather than getRealChildrenCount. For example, a group with
        // 3 children shows the collapse or expand icon according to isExpanded. A childless group
        // with id 5 shows the right arrow. A childless group with id 0 hides the indicator.
        if (getChildrenCount(groupPosition) > 0) {
            if (isExpanded) {
                viewHolderGroup.iv_indicator.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_collapse));
            } else {
                viewHolderGroup.iv_indicator.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_expand));
            }
            viewHolderGroup.iv_indicator.setVisibility(View.VISIBLE);

        } else if (getGroupId(groupPosition) > 0) {
            viewHolderGroup.iv_indicator.setImageResource(R.drawable.icon_right_arrow);
            viewHolderGroup.iv_indicator.setVisibility(View.VISIBLE);

        } else {
            viewHolderGroup.iv_indicator.setVisibility(View.GONE);

        }

        // A new listener is set on every bind, replacing any earlier one so a recycled row acts
        // for its current group. The isExpanded it tests is the value from when this row was last
        // bound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getChildrenCount(groupPosition) > 0) {
                    if (isExpanded) {
                        selectLocationDialog.collapseGroup(groupPosition);
                    } else {
                        selectLocationDialog.expandGroup(groupPosition);
                    }

                } else {
                    // With no callback, tapping a childless group does nothing.
                    if(iSelectLocation != null){
                        iSelectLocation.onSelectLocation(getGroup(groupPosition));
                    }
                }
            }
        });

        return view;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Child rows use their own layout and holder, separate from group rows.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_location, parent, false);

            viewHolder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            view = convertView;
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_location.setText(getChild(groupPosition, childPosition).getLocationName());

        // As with groups, the listener is replaced on each bind so the captured positions match
        // the row's current child.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iSelectLocation != null){
                    iSelectLocation.onSelectLocation(getChild(groupPosition, childPosition));
                }
            }
        });

        return view;
    }

    /**
     * Every child is selectable, which lets the list view deliver taps on child rows.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private class ViewHolderGroup {
        TextView tv_location;
        ImageView iv_indicator;
    }

    private class ViewHolder {
        TextView tv_location;
    }
}
