/*
 * Holds the four text parts of a push notification: title, ticker text, summary text and one
 * content line. Each has a plain getter and setter, all are null until set, and no field is
 * checked or defaulted here.
 */
package com.ixremex.johnnyzcasino.entities;

public class PushNotificationEntity {

    private String title;
    private String tickerText;
    private String summaryText;
    private String notificationLine1;

    public String getNotificationLine1() {
        return notificationLine1;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public String getTickerText() {
        return tickerText;
    }

    public String getTitle() {
        return title;
    }

    public void setNotificationLine1(String notificationLine1) {
        this.notificationLine1 = notificationLine1;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    public void setTickerText(String tickerText) {
        this.tickerText = tickerText;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
