package com.ixremex.johnnyzcasino.entities;

import com.google.b.a.c_2;

/**
 * Key and value are both plain text, and neither has a setter.
 */
public class KeyValueCollectionEntity {

	@c_2(a = "Key")
	private String key;

	@c_2(a = "Value")
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
