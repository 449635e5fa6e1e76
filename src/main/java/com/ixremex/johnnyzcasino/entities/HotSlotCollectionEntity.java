/*
 * Read-only mapping of one hot-slot group from JSON. It holds a group name, the names used for
 * keys and values, and a list of key/value pairs. The @SerializedName strings, not the Java field
 * names, decide which JSON keys are read.
 */
package com.ixremex.johnnyzcasino.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HotSlotCollectionEntity implements Serializable {

	@SerializedName("GroupName")
	private String groupName;

	@SerializedName("KeyName")
	private String keyName;

	@SerializedName("KeyValueCollection")
	private List<KeyValueCollectionEntity> keyValueCollection;

	@SerializedName("ValueName")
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
