/*
 * Lists slot games grouped under sticky first-letter headers, with matching section names for a
 * fast scroller. The list can be narrowed by a name search and by a set of selected denominations.
 * slots holds the full set and filteredSlots the displayed subset. Each filter saves its own input
 * (searchQuery, selectedDenoms) and applies the other filter's saved input, so the two combine
 * whichever runs last. Tapping a row or its denomination strip opens the slot detail on the
 * hosting dashboard after a short delay. A single click timestamp shared by every row throttles
 * these taps.
 */
package com.ixremex.johnnyzcasino.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.slotfinderlibrary.entity.GameSlotItemEntity;
import com.calsarel.slotfinderlibrary.entity.SlotItemEntity;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.customviews.recycler.RecyclerViewFastScroller;
import com.ixremex.johnnyzcasino.customviews.recycler.StickyHeaderAdapter;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.ImageLoader;
import com.ixremex.sitelibrary.utility.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class SlotFinderAdapter extends RecyclerView.Adapter<SlotFinderAdapter.SlotViewHolder> implements RecyclerViewFastScroller.SectionIndexer,
        StickyHeaderAdapter {
    private final String TAG = SlotFinderAdapter.class.getSimpleName();
    /**
     * Shared by all rows, so a tap on any row within a second of a tap on another row is also
     * ignored.
     */
    private long lastClickTime = 0;
    private Context context;
    /**
     * filteredSlots is what the list displays; it stays null until setSlots, and it aliases slots
     * until a filter runs.
     */
    private List<SlotItemEntity> slots, filteredSlots;
    private LayoutInflater inflater;
    private NumberFormat currencyFormat;
    private String searchQuery = "";
    private String sourceScreen = "";
    /**
     * Denominations currently selected; an empty list means no denomination restriction in
     * filterByName.
     */
    private List<String> selectedDenoms = new ArrayList<>();

    public SlotFinderAdapter(Context context, String sourceScreen) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.sourceScreen = sourceScreen;
        try {
            // US currency format without decimals, so an amount of 5 is shown as "$5".
            currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
            currencyFormat.setMaximumFractionDigits(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the full list again without reapplying searchQuery or selectedDenoms, although both
     * remain stored for the next filter call.
     */
    public void setSlots(List<SlotItemEntity> slots) {
        this.slots = slots;
        this.filteredSlots = slots;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps slots whose name contains the query, ignoring case, so "GOLD" matches "Mega Gold". If
     * denominations are selected, a slot must also have at least one item whose denomination is in
     * selectedDenoms; here the comparison is exact, not case-insensitive. The order of slots is
     * kept, and the return value is the number of matches, which is 0 when slots is null.
     */
    public int filterByName(String query) {
        this.searchQuery = query;
        filteredSlots = new ArrayList<>();
        if (slots != null) {
            outerloop1:
            for (SlotItemEntity slot : slots) {
                if (slot.getGameName().toLowerCase().contains(query.toLowerCase())) {
                    if (selectedDenoms.isEmpty()) {
                        filteredSlots.add(slot);
                    } else {
                        for (GameSlotItemEntity slotItemEntity : slot.getGameSlotItem()) {
                            if (selectedDenoms.contains(slotItemEntity.getDenom())) {
                                filteredSlots.add(slot);
                                // Moves on to the next slot once one item matches, so a slot with
                                // several matching items is added only once.
                                continue outerloop1;
                            }
                        }

                    }
                }
            }

        }
        notifyDataSetChanged();
        return filteredSlots.size();
    }

    /**
     * Unlike filterByName, an empty denomination list yields no rows at all, because the outer
     * loop never runs. A slot passes if any item's denomination equals a selected one, ignoring
     * case. The saved query is matched against the name or against the amount's text, so "10"
     * matches an amount that prints as 100.
     */
    public int filterByDenoms(List<String> denoms) {
        selectedDenoms = denoms;
        filteredSlots = new ArrayList<>();
        for (String denom : denoms) {
            for (SlotItemEntity slotItemEntity : slots) {
                for (GameSlotItemEntity item : slotItemEntity.getGameSlotItem()) {
                    String itemDenom = item.getDenom().toLowerCase();
                    if (itemDenom.equalsIgnoreCase(denom.toLowerCase())) {
                        if (searchQuery.isEmpty() || (slotItemEntity.getGameName().toLowerCase().contains(searchQuery.toLowerCase()) || String.valueOf(slotItemEntity.getAmount()).toLowerCase().contains(searchQuery.toLowerCase()))) {
                            filteredSlots.add(slotItemEntity);
                        }
                    }
                }
            }
        }

        // drop duplicates added once per matching denomination
        HashSet<SlotItemEntity> set = new HashSet<>();
        set.addAll(filteredSlots);
        filteredSlots.clear();
        filteredSlots.addAll(set);

        // Set membership scrambles the order, so the list is sorted again by upper-cased name.
        // This keeps names with the same first letter next to each other under one header.
        Collections.sort(filteredSlots, new Comparator<SlotItemEntity>() {
            @Override
            public int compare(SlotItemEntity lhs, SlotItemEntity rhs) {
                return lhs.getGameName().toUpperCase().compareTo(rhs.getGameName().toUpperCase());
            }
        });

        notifyDataSetChanged();
        return filteredSlots.size();
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSlotViewHolder(parent, viewType);
    }

    public SlotViewHolder createSlotViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_slot_finder, parent, false);
        return new SlotViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder2(parent);
    }

    public HeaderViewHolder createHeaderViewHolder2(ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_slot_finder_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Passes to the typed overload below; the cast holds because createHeaderViewHolder only ever
     * returns a HeaderViewHolder. Overload resolution picks the more specific method, so this does
     * not call itself.
     */
    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeaderViewHolder) holder, position);
    }

    /**
     * Header text is the upper-cased first character of the name at this position, the same value
     * getSectionName returns.
     */
    public void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        SlotItemEntity slot = filteredSlots.get(position);
        holder.letter.setText("" + Character.toString(slot.getGameName().charAt(0)).toUpperCase());
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the upper-cased first character's code, so 'B' and 'b' share one group.
        return Character.toUpperCase(filteredSlots.get(position).getGameName().charAt(0));
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, int position) {
        bindSlotViewHolder(holder, position);
    }

    public void bindSlotViewHolder(SlotViewHolder holder, int position) {
        SlotItemEntity slot = filteredSlots.get(position);
        holder.name.setText(slot.getGameName());
        // A zero amount hides the price label instead of showing "$0".
        if (slot.getAmount() == 0) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(currencyFormat.format(slot.getAmount()));
        }
        // Sorts the slot's own item list in place, in ascending denomination value, on every bind,
        // so the chips appear from low to high.
        Collections.sort(slot.getGameSlotItem(), new Comparator<GameSlotItemEntity>() {

            @Override
            public int compare(GameSlotItemEntity left, GameSlotItemEntity right) {
                return left.getDenomValue() < right.getDenomValue() ? -1 : 1;
            }
        });
        // Removes repeated denomination labels while keeping the sorted order.
        List<String> denoms = new ArrayList<>();
        for (GameSlotItemEntity item : slot.getGameSlotItem()) {
            if (!denoms.contains(item.getDenom()))
                denoms.add(item.getDenom());
        }

        // Clears chips left over from the row this recycled holder showed before.
        holder.denomContainer.removeAllViews();
        for (String denom : denoms) {
            View container = View.inflate(context, R.layout.list_item_denom_inside_row, null);
            TextView denomTxt = (TextView) container.findViewById(R.id.txtDenom);
            denomTxt.setText(denom);
            // Highlights chips that match the current denomination filter.
            denomTxt.setSelected(selectedDenoms.contains(denom));
            holder.denomContainer.addView(container);
        }

        String imageUrl = slot.getImage().getURL();
        if (!Utils.isValueNull(imageUrl)) {
            // Caches all versions on disk and shows the small placeholder until the image loads.
            ImageLoader.with(context).load(imageUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.default_placeholder_small).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.default_placeholder_small);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero before setSlots has supplied any data.
        return filteredSlots == null ? 0 : filteredSlots.size();
    }

    @Override
    public String getSectionName(int position) {
        // Section label for the fast scroller: the upper-cased first character of the name, e.g.
        // "b" for "buffalo" gives "B".
        return String.valueOf(filteredSlots.get(position).getGameName().charAt(0)).toUpperCase();
    }

    /**
     * Declared as an inner (non-static) class so its click handlers can read the adapter's
     * filteredSlots, context, sourceScreen and shared lastClickTime.
     */
    class SlotViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView price;
        public TextView name;
        private LinearLayout denomContainer;

        SlotViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imgSlotFinder);
            name = (TextView) itemView.findViewById(R.id.txtSearchByGameName);
            price = (TextView) itemView.findViewById(R.id.txtPrice);
            denomContainer = (LinearLayout) itemView.findViewById(R.id.llDenomParent);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore clicks within a second of the previous one
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Opens the detail 250 ms later. The slot is looked up at tap time,
                    // and the context must be a DashboardActivity.
                    int position = getAdapterPosition();
                    // NO_POSITION occurs while the holder is being removed or a data change has
                    // not yet been laid out; indexing with it would fail.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Held in a final local, so the delayed task opens this entity even if the
                    // filtered list changes during the 250 ms wait.
                    final SlotItemEntity slotItemEntity = filteredSlots.get(position);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsTracker.trackEvent(context, "Floor Map Detail", "Slot_Finder", slotItemEntity.getGameName());
                            ((DashboardActivity) context).showSlotDetail(slotItemEntity, sourceScreen);
                        }
                    }, 250);
                }
            });
            // Repeats the row's tap handling for the denomination strip and uses the same
            // timestamp, so one tap on the strip opens the detail only once.
            denomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final SlotItemEntity slotItemEntity = filteredSlots.get(position);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsTracker.trackEvent(context, "Floor Map Detail", "Slot_Finder", slotItemEntity.getGameName());
                            ((DashboardActivity) context).showSlotDetail(slotItemEntity, sourceScreen);
                        }
                    }, 250);
                }
            });
        }
    }

    /**
     * Holds the letter label for a sticky first-letter group header.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView letter;

        HeaderViewHolder(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.txtSearchByNameGroup);
        }
    }

}
