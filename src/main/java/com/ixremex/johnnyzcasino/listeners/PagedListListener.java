/*
 * Reports a page load with its item ids, and single-item insert, remove and move positions.
 */
package com.ixremex.johnnyzcasino.listeners;

import java.util.List;

public interface PagedListListener {

    void onPageLoaded(int pagePosition, List<String> loadedItemIdList);

    void onItemInserted(int position);

    void onItemRemoved(int position);

    void onItemMoved(int position);
}
