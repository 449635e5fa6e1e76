/*
 * Shows key/value pairs as rows with alternating background colours. HotSlotGroupAdapter creates
 * one of these adapters for each group and passes that group's list to the constructor.
 */
package com.ixremex.johnnyzcasino.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.entities.KeyValueCollectionEntity;

import java.util.ArrayList;
import java.util.List;

public class HotSlotKeyValueAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Replaced by the list passed to the constructor, which must be non-null for getItemCount.
     */
    private List<KeyValueCollectionEntity> items = new ArrayList<>();

    static class KeyValueViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView keyText;
        AppCompatTextView valueText;

        KeyValueViewHolder(View itemView) {
            super(itemView);

            keyText = itemView.findViewById(R.id.txtKey);
            valueText = itemView.findViewById(R.id.txtValue);
        }
    }

    public HotSlotKeyValueAdapter(Context context, List<KeyValueCollectionEntity> items) {
        this.context = context;
        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createKeyValueViewHolder(parent, viewType);
    }

    public KeyValueViewHolder createKeyValueViewHolder(ViewGroup parent, int viewType) {
        View listViewItem = inflater.inflate(R.layout.row_hotslot_list_child_layout, parent, false);
        return  new KeyValueViewHolder(listViewItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((KeyValueViewHolder) holder, position);
    }

    public void bindViewHolder(KeyValueViewHolder holder, int position) {

        KeyValueCollectionEntity entity = items.get(position);

        // Striping goes by position: position 0 gets bg_2, 1 gets bg_1, 2 gets bg_2. The colour is
        // set before the null check, so null entries are striped too.
        if(position % 2 == 1)
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.hot_slot_list_row_bg_1));
        else
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.hot_slot_list_row_bg_2));

        // A null entry keeps the key and value texts from the row's last bind.
        if (entity != null) {
            holder.keyText.setText(entity.getKey());
            holder.valueText.setText(entity.getValue());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
