package com.ixremex.johnnyzcasino.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;

import java.io.File;
import java.util.List;

/**
 * Drawer menu as an expandable list. Each group is a top-level DynamicMenuEntity, and its children
 * come from that entity's getChildMenu().
 */
public class NavigationDrawerAdapter2 extends BaseExpandableListAdapter {

    /**
     * Expanded flags are keyed by group position. A position never recorded reads as false, so its
     * arrow starts unselected.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    private Context context;
    private List<DynamicMenuEntity> menuItems;

    public NavigationDrawerAdapter2(Context context,
                                    List<DynamicMenuEntity> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Callers must stay within getChildrenCount, which reports 0 for a null child menu, so
        // this is never reached for such groups.
        return this.menuItems.get(groupPosition).getChildMenu().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds() returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        DynamicMenuEntity child = (DynamicMenuEntity) getChild(groupPosition,
                childPosition);
        // Rows are recycled. Child rows keep no holder, so their views are looked up on every
        // bind.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.navigation_drawer_child_row, null);
        }

        final ImageView imgIcon = (ImageView) convertView
                .findViewById(R.id.imgIcon);

        TextView txtTitle = (TextView) convertView
                .findViewById(R.id.txtTitle);
        txtTitle.setText(child.getTitle());
        // The icon is shown only for a non-empty image URL. Otherwise it is GONE, so the title
        // takes the space.
        if (child.getImage() != null && child.getImage().getURL() != null && child.getImage().getURL().length() != 0) {
            imgIcon.setVisibility(View.VISIBLE);
            if (this.context != null) {
                // icons are read from the locally downloaded copy of the image
                String fileName = URLUtil.guessFileName(child.getImage().getURL(), null, null);
                String dirPath = NetworkUtils.getImageDirectory(context);
                String filePath = dirPath + File.separator + fileName;
                File file = new File(filePath);
                Logger.getInstance().log("@@@", "navigation drawer child image Path :: " + filePath + ", isExist :: " + file.exists());
                if (file.exists()) {
                    imgIcon.setImageURI(Uri.fromFile(file));
                }
            }
        } else {
            imgIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return (this.menuItems.get(groupPosition).getChildMenu() == null) ? 0 : this.menuItems.get(groupPosition).getChildMenu().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.menuItems.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.menuItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        DynamicMenuEntity group = (DynamicMenuEntity) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.drawer_listview_row_layout, null);
            holder = new GroupViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.title = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.badge = (TextView) convertView.findViewById(R.id.txtMessageCount);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.ivExpandCollapse);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // INVISIBLE rather than GONE keeps the arrow's space, so titles line up whether or not a
        // group has children.
        holder.expandIcon.setVisibility(group.isIshavingChild() ? View.VISIBLE : View.INVISIBLE);
        // Selected mirrors the state recorded by onGroupExpanded and onGroupCollapsed.
        holder.expandIcon.setSelected(expandedStates.get(groupPosition));
        holder.title.setText(group.getTitle());
        if (group.getImage() != null && group.getImage().getURL() != null && group.getImage().getURL().length() != 0) {
            holder.icon.setVisibility(View.VISIBLE);
            if (this.context != null) {
                String fileName = URLUtil.guessFileName(group.getImage().getURL(), null, null);
                String dirPath = NetworkUtils.getImageDirectory(context);
                String filePath = dirPath + File.separator + fileName;
                File file = new File(filePath);
                Logger.getInstance().log("@@@", "navigation drawer child image Path :: " + filePath + ", isExist :: " + file.exists());
                if (file.exists()) {
                    holder.icon.setImageURI(Uri.fromFile(file));
                }
            }
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // The badge can show only for groups flagged isBadgeCount.
        holder.badge.setVisibility(group.isBadgeCount() ? View.VISIBLE : View.GONE);
        if (group.isBadgeCount()) {
            // The context must be a DashboardActivity, or this cast throws. A count of 0 or less
            // hides the badge.
            int badgeCount = ((DashboardActivity) context).unreadCount;
            holder.badge.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
            holder.badge.setText(String.valueOf(badgeCount));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // State is stored by position. If menuItems is reordered, the flags stay with the old
        // positions.
        expandedStates.put(groupPosition, false);
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        expandedStates.put(groupPosition, true);
        super.onGroupExpanded(groupPosition);
    }

    /**
     * Caches group row views so recycled rows skip findViewById.
     */
    private class GroupViewHolder {
        TextView title, badge;
        ImageView icon, expandIcon;
    }
}
