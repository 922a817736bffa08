/*
 * Supplies rows to an AnimatedExpandableListView: each Menu in items is a group, and the entries
 * of its getChildList() are that group's children. Group rows show the menu name with a typeface
 * chosen by menu_type and no indicator; child rows show only the name. Both row kinds reuse views
 * through holders stored in the view tag. The base class is fed through getRealChildView and
 * getRealChildrenCount, and group and child ids come from Menu.getId().
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.Menu;

import widget.AnimatedExpandableListView;

public class MenuAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * The constructor replaces this with the caller's list, held by reference; every group and
     * child lookup below indexes into it.
     */
    private ArrayList<Menu> items = new ArrayList<>();
    private Context context;


    public MenuAdapter(Context context, ArrayList<Menu> items) {
        this.context = context;
        this.items = items;
    }

    //메인 리스트
    //그룹
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holder;
        if (convertView == null) {
            holder = new ViewHolderGroup();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_menu_group, parent, false);

            holder.tv_menu_nm = (TextView) convertView.findViewById(R.id.tv_menu_nm);
            holder.iv_indicator = (ImageView) convertView.findViewById(R.id.iv_indicator);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }

        // The indicator is hidden on every group row, whatever isExpanded says.
        holder.iv_indicator.setVisibility(View.GONE);

        String abbr = getGroup(groupPosition).getMenu_nm();

        holder.tv_menu_nm.setText(abbr);

        // menu_type 2 sets bold; 1 and 3 rebuild the current typeface as NORMAL, which clears bold
        // left on a reused row by a type-2 group. Other values leave the typeface as it was.
        if(getGroup(groupPosition).getMenu_type() == 1) {
            holder.tv_menu_nm.setTypeface(Typeface.create(holder.tv_menu_nm.getTypeface(), Typeface.NORMAL));
        } else if(getGroup(groupPosition).getMenu_type() == 2) {
            holder.tv_menu_nm.setTypeface(Typeface.DEFAULT_BOLD);
        } else if(getGroup(groupPosition).getMenu_type() == 3) {
            holder.tv_menu_nm.setTypeface(Typeface.create(holder.tv_menu_nm.getTypeface(), Typeface.NORMAL));
        }

        // An empty click listener makes the group row take the tap itself, so tapping it does
        // nothing instead of the list's own group click handling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {}
        });

        return convertView;
    }

    //차일드
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_menu, parent, false);

            holder.tv_menu_nm = (TextView) convertView.findViewById(R.id.tv_menu_nm);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_menu_nm.setText(getChild(groupPosition, childPosition).getMenu_nm());

        return convertView;
    }

    //차일드 개수
    @Override
    public int getRealChildrenCount(final int groupPosition) {
        // The child count comes from the group's own child list, so getChildList() must not return
        // null.
        return items.get(groupPosition).getChildList().size();
    }

    //그룹 개수
    @Override
    public int getGroupCount() {
        return items.size();
    }

    //각 그룹 객체
    @Override
    public Menu getGroup(final int groupPosition) {
        return items.get(groupPosition);
    }

    //각 차일드 객체
    @Override
    public Menu getChild(final int groupPosition, final int childPosition) {
        return items.get(groupPosition).getChildList().get(childPosition);
    }

    //고유 ID
    @Override
    public long getGroupId(final int groupPosition) {
        // Ids come straight from Menu.getId(); with hasStableIds true, they must stay the same for
        // the same item across data changes.
        return items.get(groupPosition).getId();
    }

    //고유 ID
    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return items.get(groupPosition).getChildList().get(childPosition).getId();
    }

    //getGroupId, getChildId의 로컬 변수를 고유ID로 사용 여부
    @Override
    public boolean hasStableIds() {
        return true;
    }

    //차일드 리스너 여부
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolderGroup {
        TextView tv_menu_nm;

        ImageView iv_indicator;
        View view_bottom_line;
    }

    private class ViewHolder {
        TextView tv_menu_nm;
        View view_bottom_line;
    }
}
