/*
 * Top of the hot-slots JSON: one list read from the HotSlotCollection key, which stays null if
 * that key is absent.
 */
package com.ixremex.johnnyzcasino.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HotSlotsResponseEntity implements Serializable {

	@SerializedName("HotSlotCollection")
	private List<HotSlotCollectionEntity> hotSlotCollection;

	public List<HotSlotCollectionEntity> getHotSlotCollection() {
		return hotSlotCollection;
	}
}
