/*
 * Supplies header data to StickyHeaderDecoration: positions with equal getHeaderId values share
 * one header, which is created and bound here.
 */
package com.ixremex.johnnyzcasino.customviews.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    T createHeaderViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(T viewHolder, int position);
}
