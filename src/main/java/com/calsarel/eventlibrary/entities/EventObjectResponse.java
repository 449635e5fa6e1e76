/*
 * Carries one event's fields through plain getters and setters; lists of it are stored as JSON by
 * DbEventCollectionEntity, so Gson reads and writes these fields by their capitalised names, such
 * as "StartDateTime" or "AddToCalender".
 */
package com.calsarel.eventlibrary.entities;

import com.ixremex.networkinterface.entity.StylingEntity;

import java.io.Serializable;

/**
 * Java serialization of this object only succeeds if the two StylingEntity values are themselves
 * serializable or null.
 */
public class EventObjectResponse implements Serializable {

	/**
	 * Dates and times are kept as strings exactly as received; nothing here parses or checks their
	 * format.
	 */
	private String EndDateTime;
	private long Id;
	private String Image;
	/**
	 * Stays false when the key is missing from the JSON, since Gson leaves the primitive at its
	 * default.
	 */
	private boolean AddToCalender;
	private String AssetId;
	private String BookingLink;
	private String EventType;
	private StylingEntity Name;
	private StylingEntity Description;
	private String StartDateTime;
	private String StartDate;
	private String StartTime;

	public String getAssetId() {
		return AssetId;
	}

	public String getBookingLink() {
		return BookingLink;
	}

	public StylingEntity getDescription() {
		return Description;
	}

	public String getEndDateTime() {
		return EndDateTime;
	}

	public String getEventType() {
		return EventType;
	}

	public long getId() {
		return Id;
	}

	public String getImage() {
		return Image;
	}

	public StylingEntity getName() {
		return Name;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getStartDateTime() {
		return StartDateTime;
	}

	public String getStartTime() {
		return StartTime;
	}

	public boolean isAddToCalender() {
		return AddToCalender;
	}

	public void setAddToCalender(boolean addToCalender) {
		AddToCalender = addToCalender;
	}

	public void setAssetId(String assetId) {
		AssetId = assetId;
	}

	public void setBookingLink(String bookingLink) {
		BookingLink = bookingLink;
	}

	public void setDescription(StylingEntity description) {
		Description = description;
	}

	public void setEndDateTime(String endDateTime) {
		EndDateTime = endDateTime;
	}

	public void setEventType(String eventType) {
		EventType = eventType;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setImage(String image) {
		Image = image;
	}

	public void setName(StylingEntity name) {
		Name = name;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public void setStartDateTime(String startDateTime) {
		StartDateTime = startDateTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

}
