package com.ixremex.sitelibrary.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.sitelibrary.database.CasinoDBManager;
import com.ixremex.sitelibrary.entity.Beacon;
import com.ixremex.sitelibrary.entity.CasinoSiteCollection;
import com.ixremex.sitelibrary.entity.ContactUs;
import com.ixremex.sitelibrary.entity.DbFile;
import com.ixremex.sitelibrary.entity.DbSite;
import com.ixremex.sitelibrary.entity.GameDetail;
import com.ixremex.sitelibrary.entity.GeoFencing;
import com.ixremex.sitelibrary.entity.HotGames;
import com.ixremex.sitelibrary.entity.MiscImagesEntity;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.entity.MyAccountTierImage;
import com.ixremex.sitelibrary.entity.PromotionDefaultAsset;
import com.ixremex.sitelibrary.entity.SocialInfo;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * This class provides access to the cached casino site data, the downloaded files stored in the
 * database and the site related shared preferences.
 */
class CasinoDataHolder {

    private static CasinoDataHolder casinoDataHolder;
    private HashMap<Long, CasinoSiteCollection> casinoSiteCollectionHashMap = new HashMap<Long, CasinoSiteCollection>();

    public static CasinoDataHolder getInstance() {
        // The instance is created lazily without locking. Neither the instance nor the HashMap
        // cache is synchronized.
        if (casinoDataHolder == null) {
            casinoDataHolder = new CasinoDataHolder();
        }
        return casinoDataHolder;
    }

    /**
     * initialize the database manager.
     *
     * @param context
     */
    public void init(Context context) {
        // This only forwards the context to the database manager. The database-backed methods here
        // all go through that manager.
        CasinoDBManager.getInstance().init(context);

    }

    public void saveSiteCollectionData(List<DbSite> dbSites) {
        CasinoDBManager.getInstance().saveSiteCollectionData(dbSites);
    }

    /**
     * get all site collection data from local cache, loading it from the database when the cache is empty.
     */
    public HashMap<Long, CasinoSiteCollection> getAllCasinoData() {
        // The cache is filled from the database only while it is empty. Once it holds any site, it
        // is never reloaded here, and saveDataToDatabase keeps it current instead. If the database
        // has no sites, every call queries it again. The returned map is the live cache, so a
        // caller that changes it changes what every other getter sees.
        if (casinoSiteCollectionHashMap.isEmpty()) {
            List<DbSite> dbSiteList = CasinoDBManager.getInstance().getAllCasinoData();
            if (dbSiteList != null && dbSiteList.size() > 0) {
                for (DbSite dbSite : dbSiteList) {
                    casinoSiteCollectionHashMap.put(dbSite.getId(), dbSite.getCasinoSiteCollection());
                }
            }
        }
        return casinoSiteCollectionHashMap;

    }

    /**
     * Fetch all the casino data stored into the database.
     */
    public List<DbSite> getAllCasinoDataList() {
        // This always reads from the database and bypasses the cache. It therefore reflects rows
        // that getAllCasinoData may not have loaded.
        return CasinoDBManager.getInstance().getAllCasinoData();

    }

    /**
     * Fetch the name of the current casino site.
     */
    public String getCurrentCasinoSiteName(long casinoSiteId) {
        return getCasinoSiteCollection(casinoSiteId).getName();
    }

    /**
     * Fetch the latitude of the current property.
     */
    public double getLatitudeOfCurrentCasinoSite(int casinoSiteId) {
        // The location must be "latitude,longitude". For "36.1,-115.2" this returns 36.1. A value
        // that is not a number throws NumberFormatException. This reads through CasinoSiteManager
        // rather than directly from this cache.
        return Double.parseDouble(CasinoSiteManager.getInstance().getCasinoSiteCollection(casinoSiteId).getLocation().split(",")[0]);

    }

    /**
     * Fetch the longitude of current property.
     */
    public double getLongitudeOfCurrentCasinoSite(int casinoSiteId) {
        // Index 1 needs a comma in the location. Without one, this throws
        // ArrayIndexOutOfBoundsException. For "36.1,-115.2" this returns -115.2.
        return Double.parseDouble(CasinoSiteManager.getInstance().getCasinoSiteCollection(casinoSiteId).getLocation().split(",")[1]);

    }

    /**
     * Get the list of all the restaurant of current casino site.
     */
    public List<DynamicMenuEntity> getDinningList(long siteId) {
        // This getter and the others like it dereference the map entry directly, so an unknown
        // siteId throws NullPointerException. The null-checked getters return null or an empty
        // list instead.
        return getAllCasinoData().get(siteId).getDinning();
    }

    /**
     * Get the list of all the rooms of current casino site.
     */
    public List<DynamicMenuEntity> getRoomList(long siteId) {
        return getAllCasinoData().get(siteId).getRoom();
    }

    /**
     * Get the entity of contact us of current casino site.
     */
    public ContactUs getContactUsInfoByCurrentCasinoSite(long siteId) {
        return getCasinoSiteCollection(siteId).getContactUs();
    }

    /**
     * Get the entity of club rewards of current casino site.
     */
    public ContentObjectEntity getClubZRewardsByCurrentCasinoSite(long siteId) {
        // This throws NullPointerException if the site is unknown or has no club rewards entry.
        return getCasinoSiteCollection(siteId).getClubRewards().getContent();
    }

    /**
     * It returns the privacy policy data of particular casino site from casino site collection.
     *
     * @param casinoSiteId
     * @return DynamicMenuEntity dynamic menu entity.
     */
    public DynamicMenuEntity getPrivacyPolicySiteWise(int casinoSiteId) {
        return CasinoSiteManager.getInstance().getCasinoSiteCollection(casinoSiteId).getPrivacyPolicy();
    }


    /**
     * Get the gaming details of current casino site.
     */
    public GameDetail getGamingDetailOfCurrentCasinoSite(long siteId) {
        CasinoSiteCollection casinoSiteCollection = getCasinoSiteCollection(siteId);
        if (casinoSiteCollection != null) {
            return casinoSiteCollection.getGameDetail();
        }
        return null;
    }

    /**
     * Get the gallery images of current casino site, or an empty list if the site is unknown.
     */
    public List<ContentObjectEntity> getGalleryImagesOfCurrentCasinoSite(long siteId) {
        CasinoSiteCollection casinoSiteCollection = getCasinoSiteCollection(siteId);
        if (casinoSiteCollection != null) {
            return casinoSiteCollection.getImageGallery();
        }
        // Unlike getImageGalleryList, an unknown site gives an empty list here instead of an
        // exception.
        return new ArrayList<>();
    }

    /**
     * Get the social info of current casino site.
     */
    public SocialInfo getSocialInfoOfCurrentCasinoSite(long siteId) {
        CasinoSiteCollection casinoSiteCollection = getCasinoSiteCollection(siteId);
        if (casinoSiteCollection != null) {
            return casinoSiteCollection.getSocialInfo();
        }
        return null;
    }

    public CasinoSiteCollection getCasinoSiteCollection(long siteId) {
        return getAllCasinoData().get(siteId);
    }

    /**
     * Get the current list of national properties.
     */
    public List<DynamicMenuEntity> getNationalPropertiesList(long siteId) {
        return getAllCasinoData().get(siteId).getNational();
    }

    /**
     * Get the list of international properties.
     */
    public List<DynamicMenuEntity> getInterNationalPropertiesList(long siteId) {
        return getAllCasinoData().get(siteId).getInterNational();
    }

    /**
     * Gets the list of Las Vegas Properties.
     */
    public List<DynamicMenuEntity> getLasVegasPropertiesList(long siteId) {
        return getAllCasinoData().get(siteId).getLasVegas();
    }

    /**
     * Gets the casino list of the given site.
     */
    public List<DynamicMenuEntity> getCasinoList(long siteId) {
        return getAllCasinoData().get(siteId).getCasino();
    }

    /**
     * Gets the menu list of the given site.
     */
    public List<DynamicMenuEntity> getMenuList(long siteId) {
        return getAllCasinoData().get(siteId).getMenu();
    }

    /**
     * Gets the home tile list of the given site.
     */
    public List<DynamicMenuEntity> getHomeTileList(long siteId) {
        return getAllCasinoData().get(siteId).getHomeTile();
    }

    /**
     * Gets the bottom tile list of the given site.
     */
    public List<DynamicMenuEntity> getBottomTileList(long siteId) {
        return getAllCasinoData().get(siteId).getBottomTile();
    }

    /**
     * gets the type of {@link GeoFencing} object.
     */
    public List<GeoFencing> getGeoFencingList(long siteId) {
        CasinoSiteCollection casinoSiteCollection = getAllCasinoData().get(siteId);
        if (casinoSiteCollection != null) {
            return casinoSiteCollection.getGeoFencing();
        }
        return null;

    }

    /**
     * get the {@link GeoFencing} objects of all sites.
     */
    public List<GeoFencing> getGeoFenceList() {
        List<GeoFencing> geoFencingList = new ArrayList<>();
        HashMap<Long, CasinoSiteCollection> map = getAllCasinoData();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<Long, CasinoSiteCollection> entry : map.entrySet()) {
                CasinoSiteCollection casinoSiteCollection = entry.getValue();
                // addAll throws NullPointerException if any site's geofence list is null. Entries
                // come in HashMap order, so their order across sites is not fixed.
                geoFencingList.addAll(casinoSiteCollection.getGeoFencing());
            }
        }
        return geoFencingList;
    }

    /**
     * get the {@link Beacon} object for current property.
     */
    public List<Beacon> getBeaconList(long siteId) {
        CasinoSiteCollection casinoSiteCollection = getAllCasinoData().get(siteId);
        if (casinoSiteCollection != null) {
            return casinoSiteCollection.getBeacons();
        }
        return null;
    }

    /**
     * get the {@link Beacon} objects of all sites.
     */
    public List<Beacon> getBeaconList() {
        List<Beacon> beaconList = new ArrayList<>();
        HashMap<Long, CasinoSiteCollection> map = getAllCasinoData();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<Long, CasinoSiteCollection> entry : map.entrySet()) {
                CasinoSiteCollection casinoSiteCollection = entry.getValue();
                // The same rule applies here: every site needs a non-null beacon list. The order
                // across sites is not fixed.
                beaconList.addAll(casinoSiteCollection.getBeacons());
            }
        }
        return beaconList;
    }

    /**
     * get the hot game list of current property
     */
    public List<HotGames> getHotGamesList(long siteId) {
        return getAllCasinoData().get(siteId).getHotGames();
    }

    /**
     * get the image gallery list of current property
     */
    public List<ContentObjectEntity> getImageGalleryList(long siteId) {
        return getAllCasinoData().get(siteId).getImageGallery();
    }

    public List<MiscImagesEntity> getMiscImages(long siteId) {
        return getAllCasinoData().get(siteId).getMiscImages();
    }
    /**
     * get the mobile message list of current property
     */
    public List<MobileMessage> getMobileMessagesList(long siteId) {
        return getAllCasinoData().get(siteId).getMobileMessages();
    }

    /**
     * get the my account tier content of current property
     */
    public ContentObjectEntity getMyAccountTier(long siteId) {
        return getCasinoSiteCollection(siteId).getMyAccountTier();
    }

    /**
     * get the my account tier  image list of current property
     */
    public List<MyAccountTierImage> getMyAccountTierImageList(long siteId) {
        return getAllCasinoData().get(siteId).getMyAccountTierImage();
    }

    /**
     * get the My account tier image URL of current property
     */
    public String getMyAccountTierImageURL(long siteId) {
        CasinoSiteCollection casinoSiteCollection = getCasinoSiteCollection(siteId);
        // Both the site and its tier content may be missing, and either case gives null.
        if (casinoSiteCollection != null && casinoSiteCollection.getMyAccountTier() != null) {
            return casinoSiteCollection.getMyAccountTier().getURL();
        }
        return null;
    }

    /**
     * get the Promotion Default Asset list of current property
     */
    public List<PromotionDefaultAsset> getPromotionDefaultAssetList(long siteId) {
        return getAllCasinoData().get(siteId).getPromotionDefaultAsset();
    }

    /**
     * Get the name and other information of all casino site
     */
    public List<CasinoSiteCollection> getCasinoSiteList() {
        List<CasinoSiteCollection> casinoSiteCollections = new ArrayList<CasinoSiteCollection>();
        HashMap<Long, CasinoSiteCollection> map = getAllCasinoData();
        if (map != null && !map.isEmpty()) {
            // The list is a new copy, but it holds the same collection objects that the cache
            // holds.
            for (Map.Entry<Long, CasinoSiteCollection> entry : map.entrySet()) {
                CasinoSiteCollection casinoSiteCollection = entry.getValue();
                casinoSiteCollections.add(casinoSiteCollection);
            }

        }
        return casinoSiteCollections;
    }

    /**
     * This method checks whether the given feature is available for any of the cached sites
     *
     * @return true if any site has the feature
     */
    public boolean isSlotFinder(String feature) {
        // This returns true if any cached site has the feature, and false when no sites are
        // cached. Because of the rule in isFeatureAvailable, a single site with no feature list
        // makes this return true.
        List<Integer> list = getCasinoSiteIds();

        for (int i = 0; i < list.size(); i++) {
            int siteId = list.get(i);
            if (isFeatureAvailable(feature, siteId)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Get the list of site IDs
     */
    public List<Integer> getCasinoSiteIds() {
        HashMap<Long, CasinoSiteCollection> map = getAllCasinoData();
        List<Integer> siteIds = new ArrayList<Integer>();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<Long, CasinoSiteCollection> entry : map.entrySet()) {
                // Long keys are narrowed to int. An id above Integer.MAX_VALUE wraps, for example
                // 2147483648L becomes -2147483648, and that value no longer matches any key when
                // it is widened back for a lookup.
                siteIds.add(entry.getKey().intValue());

            }

        }
        return siteIds;
    }

    /**
     * @param features
     * @param siteId
     * @return boolean is the feature available for the given site id; true when the site lists no features
     */
    public boolean isFeatureAvailable(String features, int siteId) {
        // A site that lists no features counts as having every feature. Otherwise the name must
        // match an entry exactly, including case. The list is built twice because getFeaturesList
        // returns a new copy on each call.
        if (!getFeaturesList(siteId).isEmpty()) {
            return getFeaturesList(siteId).contains(features);
        }
        return true;
    }

    /**
     * @param siteId
     * @return list of application features for the given site id
     */
    private List<String> getFeaturesList(long siteId) {
        List<String> list = new ArrayList<String>();
        // An unknown siteId gives null here, and the next line then throws NullPointerException. A
        // null or empty feature list gives an empty copy.
        CasinoSiteCollection casinoSiteCollection = getCasinoSiteCollection(siteId);
        if (casinoSiteCollection.getAppFeatures() != null && !casinoSiteCollection.getAppFeatures().isEmpty()) {
            for (String siteId1 : casinoSiteCollection.getAppFeatures()) {
                list.add(siteId1);
            }

        }
        return list;
    }

    /**
     * This method is use to fetch available application features for the given site id
     *
     * @param siteId is the site id of a site
     * @return List of String containing available features
     */
    public List<String> getAppFeaturesList(long siteId) {
        return getAllCasinoData().get(siteId).getAppFeatures();
    }

    /**
     * This method takes the key, message, and title and from mobile message list at the given site id and return the mobile message  against the given key or
     * create new message and set the parameter title and message and returns the created object
     *
     * @param key     is the key of a message
     * @param message is a message
     * @param title   is the title of a message
     * @return mobile message
     */
    public MobileMessage getMobileMessage(String key, String message, String title, long siteId) {
        Map<String, MobileMessage> mMessagesMAp = new HashMap<String, MobileMessage>();
        MobileMessage mobileMessage;
        CasinoSiteCollection casinoSiteCollection = getCasinoSiteCollection(siteId);
        if (casinoSiteCollection != null && casinoSiteCollection.getMobileMessages() != null && !casinoSiteCollection.getMobileMessages().isEmpty()) {
            for (MobileMessage mobileMessage1 : casinoSiteCollection.getMobileMessages()) {
                // If two messages share an identifier, the later one in the list wins.
                mMessagesMAp.put(mobileMessage1.getIdentifier(), mobileMessage1);
            }
        }
        if (!mMessagesMAp.isEmpty() && mMessagesMAp.containsKey(key)) {
            return mMessagesMAp.get(key);
        } else {
            // The fallback message is built from the given text, has no identifier and is not
            // added to the site's list. Each miss therefore returns a new object.
            mobileMessage = new MobileMessage();
            mobileMessage.setMessage(message);
            mobileMessage.setTitle(title);
            return mobileMessage;
        }
    }


    public void saveDownloadedFile(DbFile dbFile) {
        CasinoDBManager.getInstance().saveDownloadedFile(dbFile);
    }

    /**
     * Save array list of dbfile into database
     * @param list
     */
    public void saveDownloadedFile(List<DbFile> list) {
        CasinoDBManager.getInstance().saveDownloadedFile(list);
    }

    /**
     * @param fileName
     * @return check if the file exist in database or not
     */
    public boolean isDBFileExist(String fileName){
        return CasinoDBManager.getInstance().isDBFileExist(fileName);
    }

    /**
     * @return fetch the list of file exist in the database
     */
    public List<DbFile> getAllDownloadedFiles(){
        return CasinoDBManager.getInstance().getAllDownloadedFiles();
    }

    /**
     * Function to get All Downloaded Image Files
     * @return return the downloaded image files which are stored into database
     */
    public List<DbFile> getAllDownloadedImageFiles(){
        return CasinoDBManager.getInstance().getAllDownloadedImageFiles();
    }

    /**
     * @return Asset files which are stored into database
     */
    public List<DbFile> getAllDownloadedAssetFiles(){
        return CasinoDBManager.getInstance().getAllDownloadedAssetFiles();
    }

    public void deleteDownloadFile(DbFile dbFile){
        CasinoDBManager.getInstance().deleteDownloadFile(dbFile);
    }

    /**
     * @param casinoSiteCollection it contains all the updated data related to casino sites
     * @param updateStatus       information as status whether data is updated or not
     */
    public void saveDataToDatabase(CasinoSiteCollection casinoSiteCollection, String updateStatus, boolean updateInDb) {
        // The cache is updated before the database write. If the write throws, the cache already
        // holds the new data. An existing entry with the same id is replaced.
        getAllCasinoData().put(casinoSiteCollection.getId(), casinoSiteCollection);
        CasinoDBManager.getInstance().saveDataToDatabase(casinoSiteCollection, updateStatus,updateInDb);

    }
    /**
     * This method will save a list of CasinoSiteCollection objects in the cache and the database along with the updateStatus.
     *
     * @param casinoSiteCollections it contains all the updated data related to casino sites
     * @param updateStatus       information as status whether data is updated or not
     */
    public void saveDataToDatabase(List<CasinoSiteCollection> casinoSiteCollections, String updateStatus, boolean updateInDb) {

        // Each site is cached and written one at a time. If one write fails, the sites after it
        // are not saved, and the sites before it stay saved.
        for (CasinoSiteCollection casinoSiteCollection : casinoSiteCollections) {
            saveDataToDatabase(casinoSiteCollection, updateStatus, updateInDb);
        }

    }

    public String getVersion(long siteId) {
        String version = CasinoDBManager.getInstance().getVersion(siteId);
        // A null or empty stored version becomes "-1", so this never returns null or an empty
        // string.
        if (TextUtils.isEmpty(version)) {
            version = "-1";
        }
        return version;
    }

    /**
     * This method will set appUpdate available key in shared preference.
     *
     * @param context is a context
     * @param value   is a boolean
     */
   void setAppUpdateAvailable(Context context, boolean value) {
        SiteSharedPreferenceManger.getInstance().setBoolean(context, SitePrefKeys.PREF_KEY_IS_APP_UPDATE_AVAILABLE, value);
    }

    /**
     * This method will return if app update available key is set to true or false.
     *
     * @param context is a context
     */
    boolean isAppUpdateAvailable(Context context) {
        // The default is false until setAppUpdateAvailable stores a value.
        return SiteSharedPreferenceManger.getInstance().getBoolean(context, SitePrefKeys.PREF_KEY_IS_APP_UPDATE_AVAILABLE, false);
    }
   public int getLocationDenyFrequency(Context context) {
       // The default is 6 when the preference has never been set.
       return SiteSharedPreferenceManger.getInstance().getInteger(context, SitePrefKeys.PREF_KEY_LOCATION_DENY_FREQUENCY, 6);
   }


    /**
     * Set the location deny frequency in shared preference
     *
     * @param frequency
     * @param context
     */
    public void setLocationDenyFrequency(Context context, int frequency) {
        SiteSharedPreferenceManger.getInstance().setInteger(context, SitePrefKeys.PREF_KEY_LOCATION_DENY_FREQUENCY, frequency);
    }

    public int getLocationDontAskAgainFrequency(Context context) {
        // The default is 6 when the preference has never been set.
        return SiteSharedPreferenceManger.getInstance().getInteger(context, SitePrefKeys.PREF_KEY_LOCATION_DONT_ASK_AGAIN_FREQUENCY, 6);
    }

    /**
     * Set the location dont ask again frequency in shared preference
     *
     * @param frequency
     * @param context
     */
    public void setLocationDontAskAgainFrequency(Context context, int frequency) {
        SiteSharedPreferenceManger.getInstance().setInteger(context, SitePrefKeys.PREF_KEY_LOCATION_DONT_ASK_AGAIN_FREQUENCY, frequency);
    }

    public int getLocationSnackBarTime(Context context) {
        // The default is 3000 when the preference has never been set.
        return SiteSharedPreferenceManger.getInstance().getInteger(context, SitePrefKeys.PREF_KEY_LOCATION_SNACK_BAR_TIMEOUT, 3000);
    }


    /**
     * Set the location snack bar timeout in shared preference
     *
     * @param timeOut
     * @param context
     */
    public void setLocationSnackBarTimeOut(Context context, int timeOut) {
        SiteSharedPreferenceManger.getInstance().setInteger(context, SitePrefKeys.PREF_KEY_LOCATION_SNACK_BAR_TIMEOUT, timeOut);
    }

    public boolean isDefaultAssetRequired(Context context){
        // The default is false until setDefaultAssetRequired stores a value.
        return SiteSharedPreferenceManger.getInstance().getBoolean(context, SitePrefKeys.PREF_KEY_IS_DEFAULT_ASSET_REQUIRED, false);
    }

    public void setDefaultAssetRequired(Context context,boolean status){
        SiteSharedPreferenceManger.getInstance().setBoolean(context, SitePrefKeys.PREF_KEY_IS_DEFAULT_ASSET_REQUIRED, status);
    }

    public int getNetworkRequestTimeOut(Context context) {
        // The default is 60 * 1000 = 60000 when the preference has never been set.
        return SiteSharedPreferenceManger.getInstance().getInteger(context, SitePrefKeys.PREF_KEY_NETWORK_REQUEST_TIMEOUT, 60 * 1000);
    }

    public void setNetworkRequestTimeOut(Context context, int timeOut) {
        SiteSharedPreferenceManger.getInstance().setInteger(context, SitePrefKeys.PREF_KEY_NETWORK_REQUEST_TIMEOUT, timeOut);
    }

    /**
     * These strings are the stored preference keys. Changing one loses the value already saved
     * under it. The mixed case in the network timeout key must be kept as it is.
     */
    class SitePrefKeys {
        static final String PREF_KEY_IS_APP_UPDATE_AVAILABLE = "pref_key_is_app_update_available";
        static final String PREF_KEY_LOCATION_DENY_FREQUENCY = "pref_key_location_deny_frequency";
        static final String PREF_KEY_LOCATION_DONT_ASK_AGAIN_FREQUENCY = "pref_key_location_dont_ask_again_frequency";
        static final String PREF_KEY_LOCATION_SNACK_BAR_TIMEOUT = "pref_key_location_snack_bar_timeout";
        static final String  PREF_KEY_IS_DEFAULT_ASSET_REQUIRED="pref_key_is_default_asset_required";
        static final String PREF_KEY_NETWORK_REQUEST_TIMEOUT = "pref_key_network_request_timeOut";

    }
}
