package com.ixremex.johnnyzcasino.entities;

import com.google.b.a.c_2;

import java.io.Serializable;
import java.util.List;

public class HotSlotsResponseEntity implements Serializable {

	@c_2(a = "HotSlotCollection")
	private List<HotSlotCollectionEntity> hotSlotCollection;

	/**
	 * May return null, so callers should check before iterating.
	 */
	public List<HotSlotCollectionEntity> getHotSlotCollection() {
		return hotSlotCollection;
	}
}
