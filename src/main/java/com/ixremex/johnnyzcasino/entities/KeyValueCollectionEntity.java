/*
 * One key/value string pair read from the Key and Value JSON names; either is null when its key is
 * missing.
 */
package com.ixremex.johnnyzcasino.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KeyValueCollectionEntity implements Serializable {

	@SerializedName("Key")
	private String key;

	@SerializedName("Value")
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
