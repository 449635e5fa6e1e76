/*
 * Lists hot-slot groups. Each row shows a group name, key and value name labels, and a nested
 * RecyclerView of key/value pairs. On every bind, bindGroup builds a fresh LinearLayoutManager and
 * HotSlotKeyValueAdapter for the nested list, so the inner rows always match the group being
 * shown. setGroups replaces the data and redraws all rows.
 */
package com.ixremex.johnnyzcasino.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.entities.HotSlotCollectionEntity;
import com.ixremex.johnnyzcasino.entities.KeyValueCollectionEntity;

import java.util.ArrayList;
import java.util.List;

public class HotSlotGroupAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Starts empty. Because setGroups swaps a null argument for an empty list, this field is never
     * null.
     */
    private List<HotSlotCollectionEntity> groups = new ArrayList<>();

    static class HotSlotGroupViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView groupNameText;
        AppCompatTextView keyNameText;
        AppCompatTextView valueNameText;
        RecyclerView keyValueList;

        HotSlotGroupViewHolder(View itemView) {
            super(itemView);

            groupNameText = itemView.findViewById(R.id.txtGroupNameHotSLot);
            keyNameText = itemView.findViewById(R.id.txtKeyName);
            valueNameText = itemView.findViewById(R.id.txtValueName);

            keyValueList = itemView.findViewById(R.id.rvHotSlotsGroupList);
        }
    }

    public HotSlotGroupAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, and every row uses the same group layout.
     */
    public HotSlotGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View listViewItem = inflater.inflate(R.layout.row_hotslot_list_group_layout, parent, false);
        return  new HotSlotGroupViewHolder(listViewItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroup((HotSlotGroupViewHolder) holder, position);
    }

    public void bindGroup(HotSlotGroupViewHolder holder, int position) {

        HotSlotCollectionEntity entity = groups.get(position);

        // A null entry leaves the row's views exactly as they were at their last bind.
        if (entity != null) {
            holder.groupNameText.setText(entity.getGroupName());
            holder.keyNameText.setText(entity.getKeyName());
            holder.valueNameText.setText(entity.getValueName());

            List<KeyValueCollectionEntity> collectionEntities = entity.getKeyValueCollection();

            // A null or empty collection removes the nested adapter, so a recycled row doesn't
            // keep the previous group's pairs.
            if(collectionEntities != null && !collectionEntities.isEmpty()) {
                // A new layout manager is set on each bind, and the nested adapter receives the
                // group's list directly.
                holder.keyValueList.setLayoutManager(new LinearLayoutManager(context));

                HotSlotKeyValueAdapter adapter = new HotSlotKeyValueAdapter(context, collectionEntities);

                holder.keyValueList.setAdapter(adapter);
            } else {
                holder.keyValueList.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setGroups(List<HotSlotCollectionEntity> group) {
        if(group != null)
            this.groups = group;
        else
            this.groups = new ArrayList<>();

        // Redraws all groups, and each bound row rebuilds its nested list.
        notifyDataSetChanged();
    }
}
