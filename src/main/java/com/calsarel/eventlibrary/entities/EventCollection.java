/*
 * Holds a list of events under a capitalised field name, which Gson would read from an
 * "EventCollection" key.
 */
package com.calsarel.eventlibrary.entities;

import java.util.List;

public class EventCollection {

	
	private List<EventObjectResponse> EventCollection=null;

	public List<EventObjectResponse> getEventCollection() {
		return EventCollection;
	}

	public void setEventCollection(List<EventObjectResponse> eventCollection) {
		this.EventCollection = eventCollection;
	}

}
