/*
 * Shows denomination values as selectable rows, and shows a progress row for any null entry in the
 * list. setData supplies the list together with a SparseBooleanArray of selected positions, and
 * both are read again on every bind. Each tap sends the row's denomination text and position to
 * the SlotFinderFragment. When the RecyclerView uses a LinearLayoutManager, a scroll listener
 * calls loadMoreListener once the last visible row comes within loadMoreThreshold rows of the end.
 */
package com.ixremex.johnnyzcasino.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.slotfinderlibrary.entity.DenomEntity;
import com.ixremex.johnnyzcasino.fragments.SlotFinderFragment;
import com.ixremex.johnnyzcasino.listeners.ClickListener;

import java.util.List;

public class DenomAdapter extends RecyclerView.Adapter {
    /**
     * Set once a load-more request fires. While it is true, the scroll listener sends no further
     * requests.
     */
    private boolean isLoading;
    private int lastVisiblePosition;
    private SlotFinderFragment listener;
    public class DenomViewHolder extends RecyclerView.ViewHolder {
        public DenomViewHolder(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.txtPrice);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.rlParentDenom);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment receives the tapped row's denomination text and its layout
                    // position. Selection is not changed here, because rows read it from
                    // selectedStates when they are bound.
                    listener.onDenomToggled(denoms.get(getLayoutPosition()).getDenom(), getLayoutPosition());
                }
            });
        }
        public TextView priceText;
        private RelativeLayout parentLayout;
    }
    private List<DenomEntity> denoms;
    /**
     * Keyed by adapter position, not by denomination. A position that is missing from the array
     * reads as false, so that row shows as unselected.
     */
    private SparseBooleanArray selectedStates;
    public void setData(List<DenomEntity> denoms,SparseBooleanArray selectedStates) {
        this.denoms = denoms;
        this.selectedStates = selectedStates;
        // Rebinds every row, so the list and the selection highlights are redrawn together.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Until setData is called, denoms is null and the list shows no rows.
        if (denoms != null) {
            return denoms.size();
        } else return 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so TYPE_ITEM rows hold a denomination and any other
        // type gets the progress layout.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_search_by_denom, parent, false);
            return new DenomViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(v);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DenomViewHolder) {
            final DenomViewHolder h = (DenomViewHolder) holder;
            h.priceText.setText(denoms.get(position).getDenom());
            h.parentLayout.setSelected(selectedStates.get(position));
        } else {
            ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
            viewHolder.progressBar.setIndeterminate(true);
        }
    }
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }
    private final int TYPE_ITEM = 1;
    private final int TYPE_PROGRESS = 0;
    private ClickListener loadMoreListener;
    private int itemCount;
    private boolean canLoadMore;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int loadMoreThreshold = 5;
    public DenomAdapter(final SlotFinderFragment listener,RecyclerView recyclerView) {
        this.listener = listener;
        // The load-more listener is attached only for a LinearLayoutManager. With any other layout
        // manager, or none, no load-more request is ever made.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager)
                    recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    itemCount = layoutManager.getItemCount();
                    lastVisiblePosition =
                            layoutManager.findLastVisibleItemPosition();
                    if (!isLoading && canLoadMore) {
                        // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5
                        // holds and a request fires. At position 14, 20 <= 19 fails and nothing
                        // fires.
                        if (itemCount <= (lastVisiblePosition + loadMoreThreshold)) {
                            if (loadMoreListener != null) {
                                loadMoreListener.onClick();
                            }
                            // Set even when no listener is registered, which stops later checks
                            // for as long as it stays true.
                            isLoading = true;
                        }
                    }
                }
            });
        }
    }
    @Override
    public int getItemViewType(int position) {
        // A null entry in denoms marks the progress row. denoms must be non-null when this runs.
        if (denoms.get(position) != null) {
            return TYPE_ITEM;
        } else {
            return TYPE_PROGRESS;
        }
    }
}
