package com.ixremex.johnnyzcasino.entities;

import com.google.b.a.c_2;

import java.util.List;

/**
 * There are no setters, so keyValueCollection stays null unless it is filled from outside. Check
 * it before iterating.
 */
public class HotSlotCollectionEntity {

	@c_2(a = "GroupName")
	private String groupName;

	@c_2(a = "KeyName")
	private String keyName;

	@c_2(a = "KeyValueCollection")
	private List<KeyValueCollectionEntity> keyValueCollection;

	@c_2(a = "ValueName")
	private String valueName;

	public String getGroupName() {
		return groupName;
	}

	public String getKeyName() {
		return keyName;
	}

	public List<KeyValueCollectionEntity> getKeyValueCollection() {
		return keyValueCollection;
	}

	public String getValueName() {
		return valueName;
	}
}
