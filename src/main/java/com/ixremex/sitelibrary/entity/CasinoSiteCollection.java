/*
 * Models one casino site as the server sends it and as it is cached. Gson fills every field from
 * the JSON keys named in the annotations, and DbSite.DataConverter turns the whole object back
 * into JSON for the database and parses it again on read. The keys therefore matter twice, once
 * for the network payload and once for rows already stored, so renaming one makes earlier cached
 * rows lose that field. The id doubles as the database id when CasinoDBManager.saveDataToDatabase
 * stores the site.
 */
package com.ixremex.sitelibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CasinoSiteCollection {

    @SerializedName(value = "Address")
    private String address;
    @SerializedName(value = "ClubRewards")
    private ClubRewards clubRewards;
    @SerializedName(value = "ContactUs")
    private ContactUs contactUs;
    @SerializedName(value = "FloorMapInfo")
    private FloorMapInfo floorMapInfo;
    @SerializedName(value = "GameDetail")
    private GameDetail gameDetail;
    /**
     * Copied into DbSite.id on save, so a second save of the same site replaces its row; an absent
     * key parses as 0, which the database treats as a new object and gives a fresh id.
     */
    @SerializedName(value = "Id")
    private long id;
    @SerializedName(value = "Location")
    private String location;
    @SerializedName(value = "MiscImages")
    private List<MiscImagesEntity> miscImages;
    @SerializedName(value = "MyAccountTier")
    private ContentObjectEntity myAccountTier;
    @SerializedName(value = "Name")
    private String name;
    @SerializedName(value = "PrivacyPolicy")
    private DynamicMenuEntity privacyPolicy;
    /**
     * Primitive int, so a missing "Range" reads as 0; Beacon's range, by contrast, is a nullable
     * Integer.
     */
    @SerializedName(value = "Range")
    private int range;
    @SerializedName(value = "SocialInfo")
    private SocialInfo socialInfo;
    @SerializedName(value = "WinLossStatement")
    private WinLossStatement winLossStatement;
    /**
     * Every list here starts null, and Gson leaves it null when the key is missing or null, so
     * callers must check before iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName(value = "ImageGallery")
    private List<ContentObjectEntity> imageGallery = null;
    @SerializedName(value = "Beacons")
    private List<Beacon> beacons = null;
    @SerializedName(value = "MyAccountTierImage")
    private List<MyAccountTierImage> myAccountTierImage = null;
    /**
     * Elements are untyped, so Gson turns JSON objects into maps, numbers into Double and arrays
     * into lists, and readers must cast to match.
     */
    @SerializedName(value = "pageDynamicScreen")
    private List<Object> pageDynamicScreen = null;
    @SerializedName(value = "Menu")
    private List<DynamicMenuEntity> menu = null;
    /**
     * The JSON key is spelled "Dinning" and must match the payload and the stored rows as it
     * stands.
     */
    @SerializedName(value = "Dinning")
    private List<DynamicMenuEntity> dinning = null;
    @SerializedName(value = "Entertainment")
    private List<DynamicMenuEntity> entertainment = null;
    @SerializedName(value = "Resort")
    private List<DynamicMenuEntity> resort = null;
    @SerializedName(value = "Casino")
    private List<DynamicMenuEntity> casino = null;
    @SerializedName(value = "Room")
    private List<DynamicMenuEntity> room = null;
    @SerializedName(value = "HomeTile")
    private List<DynamicMenuEntity> homeTile = null;
    @SerializedName(value = "BottomTile")
    private List<DynamicMenuEntity> bottomTile = null;
    @SerializedName(value = "GeoFencing")
    private List<GeoFencing> geoFencing = null;
    /**
     * This key starts in lower case, as does "pageDynamicScreen", unlike the other keys.
     */
    @SerializedName(value = "promotionDefaultAsset")
    private List<PromotionDefaultAsset> promotionDefaultAsset = null;
    @SerializedName(value = "MobileMessages")
    private List<MobileMessage> mobileMessages = null;
    @SerializedName(value = "AppFeatures")
    private List<String> appFeatures = null;
    @SerializedName(value = "HotGames")
    private List<HotGames> hotGames = null;
    @SerializedName(value = "LasVegas")
    private List<DynamicMenuEntity> lasVegas = null;
    @SerializedName(value = "National")
    private List<DynamicMenuEntity> national = null;
    @SerializedName(value = "International")
    private List<DynamicMenuEntity> interNational = null;

    public String getAddress() {
        return address;
    }

    public List<String> getAppFeatures() {
        return appFeatures;
    }

    public List<Beacon> getBeacons() {
        return beacons;
    }

    public List<DynamicMenuEntity> getBottomTile() {
        return bottomTile;
    }

    public List<DynamicMenuEntity> getCasino() {
        return casino;
    }

    public ClubRewards getClubRewards() {
        return clubRewards;
    }

    public ContactUs getContactUs() {
        return contactUs;
    }

    public List<DynamicMenuEntity> getDinning() {
        return dinning;
    }

    public List<DynamicMenuEntity> getEntertainment() {
        return entertainment;
    }

    public FloorMapInfo getFloorMapInfo() {
        return floorMapInfo;
    }

    public GameDetail getGameDetail() {
        return gameDetail;
    }

    public List<GeoFencing> getGeoFencing() {
        return geoFencing;
    }

    public List<DynamicMenuEntity> getHomeTile() {
        return homeTile;
    }

    public List<HotGames> getHotGames() {
        return hotGames;
    }

    public long getId() {
        return id;
    }

    public List<ContentObjectEntity> getImageGallery() {
        return imageGallery;
    }

    public List<DynamicMenuEntity> getInterNational() {
        return interNational;
    }

    public List<DynamicMenuEntity> getLasVegas() {
        return lasVegas;
    }

    public String getLocation() {
        return location;
    }

    public List<DynamicMenuEntity> getMenu() {
        return menu;
    }

    public List<MiscImagesEntity> getMiscImages() {
        return miscImages;
    }

    public List<MobileMessage> getMobileMessages() {
        return mobileMessages;
    }

    public ContentObjectEntity getMyAccountTier() {
        return myAccountTier;
    }

    public List<MyAccountTierImage> getMyAccountTierImage() {
        return myAccountTierImage;
    }

    public String getName() {
        return name;
    }

    public List<DynamicMenuEntity> getNational() {
        return national;
    }

    public List<Object> getPageDynamicScreen() {
        return pageDynamicScreen;
    }

    /**
     * A single entry, not a list like the other DynamicMenuEntity fields.
     */
    public DynamicMenuEntity getPrivacyPolicy() {
        return privacyPolicy;
    }

    public List<PromotionDefaultAsset> getPromotionDefaultAsset() {
        return promotionDefaultAsset;
    }

    public int getRange() {
        return range;
    }

    public List<DynamicMenuEntity> getResort() {
        return resort;
    }

    public List<DynamicMenuEntity> getRoom() {
        return room;
    }

    public SocialInfo getSocialInfo() {
        return socialInfo;
    }

    public WinLossStatement getWinLossStatement() {
        return winLossStatement;
    }

    /**
     * These three setters let a caller swap in different lists after parsing; the change reaches
     * the cache only if the object is saved again, because DbSiteCursor converts it to JSON at put
     * time.
     */
    public void setInterNational(List<DynamicMenuEntity> interNational) {
        this.interNational = interNational;
    }

    public void setLasVegas(List<DynamicMenuEntity> lasVegas) {
        this.lasVegas = lasVegas;
    }

    public void setNational(List<DynamicMenuEntity> national) {
        this.national = national;
    }

}
