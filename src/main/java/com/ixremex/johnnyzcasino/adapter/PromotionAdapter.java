/*
 * Shows promotions as image tiles in a list and forwards taps on tiles that are not yet collected
 * to a listener. The promotion list and the collected-ID list are always replaced together through
 * updatePromotions, which then refreshes the view. On each bind, an ID lookup in the collected
 * list decides whether a tile gets the disabled overlay and loses its click handler. Counting the
 * items also shows or hides the empty-state view, so that view follows every refresh.
 */
package com.ixremex.johnnyzcasino.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.customviews.CustomTextView;
import com.ixremex.johnnyzcasino.listeners.IndexedValueListener;
import com.ixremex.johnnyzcasino.util.ImageLoader;
import com.ixremex.networkinterface.entity.Promotion;
import com.ixremex.promotionlibrary.manager.CasinoPromotionManager;
import com.ixremex.sitelibrary.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {


    /**
     * Rows shown, in order; replaced as a whole by updatePromotions, never edited in place.
     */
    private List<Promotion> promotions = new ArrayList<>();

    /**
     * IDs of promotions already collected; a promotion whose ID is in here is drawn disabled and
     * cannot be tapped.
     */
    private List<Long> promotionIds = new ArrayList<>();

    private LayoutInflater inflater;
    private IndexedValueListener<Promotion> listener;
    private Context context;
    private CustomTextView emptyView;

    public PromotionAdapter(Context context, CustomTextView emptyView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.emptyView = emptyView;

    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPromotionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        bindPromotionViewHolder(holder, position);
    }

    public PromotionViewHolder createPromotionViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.list_promotion_layout, parent, false);
        return new PromotionViewHolder(root);
    }

    /**
     * A null entry at the position is skipped, so a recycled holder keeps whatever it last showed.
     */
    public void bindPromotionViewHolder(final PromotionViewHolder holder, int position) {
        final Promotion promotion = promotions.get(position);
        if (promotion != null) {
            if (promotion.getThumbnail() != null) {
                ImageLoader.with(context).load(promotion.getThumbnail().getURL()).placeholder(R.drawable.default_placeholder_large).into(holder.image);
            } else {
                holder.image.setImageResource(R.drawable.default_placeholder_large);
            }
            if (promotion.isWebURL()) {
                // preload the background image of web promotions
                String promotionBGImageUrl = CasinoPromotionManager.getPromotionBGImageUrl(promotion.getId());
                if (!Utils.isValueNull(promotionBGImageUrl)) {
                    ImageLoader.with(context).load(promotionBGImageUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).preload();
                }
            }
            // Both branches set the overlay visibility and the click listener because holders are
            // recycled; setting only one branch would carry a previous row's state into this one.
            if (promotionIds.contains(promotion.getId())) {
                holder.disableOverlay.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(null);
            } else {
                holder.disableOverlay.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at tap time, not captured at bind time, so it
                            // stays correct after items shift.
                            listener.onValueChanged(holder.getAdapterPosition(), promotion);
                        }
                    }
                });
            }

        }
    }

    public void setOnPromotionClickListener(IndexedValueListener<Promotion> listener) {
        this.listener = listener;
    }

    /**
     * The lists are kept as the same references the caller passed, not copied. If either argument
     * is null, both are reset to empty, so the two lists never come from different updates.
     */
    public void updatePromotions(List<Promotion> promotions, List<Long> collectedPromotions) {
        if (promotions != null && collectedPromotions != null) {
            this.promotions = promotions;
            this.promotionIds = collectedPromotions;
        } else {
            this.promotions = new ArrayList<>();
            this.promotionIds = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this whenever it needs the count, for example after
        // notifyDataSetChanged, so the empty view is updated here as a side effect. With no
        // promotions it shows; with one or more it is gone.
        emptyView.setVisibility(promotions.size() > 0 ? View.GONE : View.VISIBLE);
        return promotions.size();
    }


    /**
     * Looks up the thumbnail view and the disabled-overlay view once per inflated row.
     */
    static class PromotionViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView image, disableOverlay;

        PromotionViewHolder(View itemView) {
            super(itemView);
            image = (AppCompatImageView) itemView.findViewById(R.id.imgVPromotions);
            disableOverlay = (AppCompatImageView) itemView.findViewById(R.id.imgVDisableEffect);
        }
    }


}
