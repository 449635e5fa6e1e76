/*
 * Callback for a single click event that carries no data.
 */
package com.ixremex.johnnyzcasino.listeners;

public interface ClickListener {

    void onClick();
}
