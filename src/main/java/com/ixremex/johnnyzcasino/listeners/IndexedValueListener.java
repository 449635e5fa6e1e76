/*
 * Reports a new value together with the index it belongs to.
 */
package com.ixremex.johnnyzcasino.listeners;

public interface IndexedValueListener<T> {

    void onValueChanged(int index, T value);
}
