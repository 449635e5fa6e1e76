/*
 * Pairs a message id with its updated-date string under the JSON keys Id and UpdatedDate; the date
 * stays text and is never parsed here.
 */
package com.ixremex.johnnyzcasino.entities;

import com.google.gson.annotations.SerializedName;

public class MessageRequest {

	@SerializedName("Id")
		private int id;

	@SerializedName("UpdatedDate")
		private String updatedDate;

	public int getId() {
		return id;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
}
