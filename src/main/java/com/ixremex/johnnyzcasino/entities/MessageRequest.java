package com.ixremex.johnnyzcasino.entities;

import com.google.b.a.c_2;

public class MessageRequest {

	@c_2(a = "Id")
		private int id;

	/**
	 * Kept as text and never parsed here. The id defaults to 0.
	 */
	@c_2(a = "UpdatedDate")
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
