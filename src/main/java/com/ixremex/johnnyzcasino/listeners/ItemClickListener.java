/*
 * Reports a click on a list item with its view and position.
 */
package com.ixremex.johnnyzcasino.listeners;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View v, int position);

}
