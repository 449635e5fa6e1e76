/*
 * Holds the parameters of one promotion query, set only through the constructor and read through
 * getters, plus a helper that turns an id list into comma-separated text.
 */
package com.ixremex.promotionlibrary.manager;

import java.util.List;

class PromotionQuery {
    private String localPath;
    private String userId;
    private String siteId;
    private String playerId;
    private String promotionId;
    private String pkmsId;
    private String pdType;
    private String baseUrl;
    private List<Long> geofenceIds;
    private List<Long> microfenceIds;
    private boolean isWebURL;

    public PromotionQuery(String localPath,
                          String userId,
                          String siteId,
                          String playerId,
                          String promotionId,
                          String pkmsId,
                          String pdType,
                          String baseUrl,
                          List<Long> geofenceIds,
                          List<Long> microfenceIds,
                          boolean isWebURL) {
        this.localPath = localPath;
        this.userId = userId;
        this.siteId = siteId;
        this.playerId = playerId;
        this.promotionId = promotionId;
        this.pkmsId = pkmsId;
        this.pdType = pdType;
        this.baseUrl = baseUrl;
        this.geofenceIds = geofenceIds;
        this.microfenceIds = microfenceIds;
        this.isWebURL = isWebURL;
    }

    /**
     * Joins with commas and trims the trailing one, so [3, 5] gives "3,5"; null or an empty list
     * gives "", and a null element is written as "null".
     */
    public static String convertListToString(List<Long> dataList) {
        StringBuilder data = new StringBuilder();
        if (null != dataList) {
            for (Long datum : dataList) {
                data.append(datum).append(",");
            }
            // Only trims when something was appended, so an empty list does not shorten an empty
            // builder below zero.
            if (data.length() > 0)
                data.setLength(data.length() - 1);
        }
        return data.toString();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPdType() {
        return pdType;
    }

    public String getPkmsId() {
        return pkmsId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    /**
     * Returns the same localPath as getLocalPath.
     */
    public String getPromotionQueryPath() {
        return localPath;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getUserId() {
        return userId;
    }
}
