/*
 * Stand-in for the app's backend server, part 2: the API endpoints of shared/notes/server.md,
 * answered from the backend replacement's data folder and the request (see BackendServer).
 */
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

/**
 * The API of the backend replacement. The data folder holds:
 * <ul>
 * <li>{@code app.json}: site data {@code Version}, {@code ApplicationParameters},
 * {@code SlotFinderVersion}, {@code BlockedIps} (answered 7) and {@code BlockedUserIds} (8);</li>
 * <li>{@code gas.json}: {@code Tiers} [{Name, MinPoints, Discount}] by rising MinPoints;</li>
 * <li>{@code seasons.json}: pick'em {@code Periods} [{Id, SportName, ..., Games}];</li>
 * <li>per site {@code sites/<id>/}: {@code site.json} (the site as the app reads it);
 * {@code players.json} (PlayerId, Pin, PlayerName, Locked, account fields, Points, AccountInfo rows
 * whose {@code Field} takes the player's current value, Tier and TierProgress coming from the gas
 * tiers); {@code promotions.json} (Version, DefaultAssetsUpdatedTime, Promotions, OffersVersion,
 * Offers; a promotion may add PlayerIds, PlaysPerPlayer, Prizes [{Id, Name, Points}], DrawDate);
 * {@code messages.json} (each with its PlayerId, and PromotionRef naming a linked promotion);
 * {@code events.json} (dated MonthOffset months from this month, on Day, from Start to End);
 * {@code hotslots.json}; {@code slotfinder.json} (FloorMaps).</li>
 * </ul>
 * The data is read once; the run's changes (logins, account updates, message status, points,
 * plays) are kept in memory and never written back.
 */
final class BackendApi {

    private static final DateTimeFormatter MESSAGE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter EVENT_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter EVENT_TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.US);

    /** One site's data. */
    private static final class Site {
        JsonObject collection;
        JsonArray players;
        JsonObject promotions;
        JsonArray messages;
        JsonArray events;
        JsonArray hotSlots;
        JsonObject slotFinder;
    }

    private final JsonObject app;
    private final JsonArray gasTiers;
    private final JsonArray periods;
    private final Map<Integer, Site> sites = new TreeMap<>();
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();
    /** Promotion state per site, player and promotion id: plays, wins, drawing entries, picks. */
    private final Map<String, JsonObject> plays = new HashMap<>();
    private String remoteAddress = "";

    BackendApi(File dataDir) throws IOException {
        app = readJson(new File(dataDir, "app.json")).getAsJsonObject();
        gasTiers = readJson(new File(dataDir, "gas.json")).getAsJsonObject().getAsJsonArray("Tiers");
        periods = readJson(new File(dataDir, "seasons.json")).getAsJsonObject().getAsJsonArray("Periods");
        File[] siteDirs = new File(dataDir, "sites").listFiles(File::isDirectory);
        for (File dir : siteDirs == null ? new File[0] : siteDirs) {
            Site site = new Site();
            site.collection = readJson(new File(dir, "site.json")).getAsJsonObject();
            site.players = optional(new File(dir, "players.json"), new JsonArray()).getAsJsonArray();
            site.promotions = optional(new File(dir, "promotions.json"), new JsonObject()).getAsJsonObject();
            site.messages = optional(new File(dir, "messages.json"), new JsonArray()).getAsJsonArray();
            site.events = optional(new File(dir, "events.json"), new JsonArray()).getAsJsonArray();
            site.hotSlots = optional(new File(dir, "hotslots.json"), new JsonArray()).getAsJsonArray();
            site.slotFinder = optional(new File(dir, "slotfinder.json"), new JsonObject()).getAsJsonObject();
            sites.put(site.collection.get("Id").getAsInt(), site);
        }
        route("sites/GetCasinoSiteData", this::siteData);
        route("sites/GetCasinoSiteList", this::siteData);
        route("user/UserRegistration", r -> ok(new JsonPrimitive(register(r))));
        route("user/UpdateDeviceToken", r -> ok(new JsonPrimitive(register(r))));
        route("user/playerlogin", this::login);
        route("user/PlayerLogout", this::logout);
        route("account/getaccountinfo", r -> withPlayer(r, p -> ok(account(p))));
        route("account/UpdatePlayerData", this::updatePlayer);
        route("account/GetGasDiscount", r -> withPlayer(r, this::gasDiscount));
        route("hotslot/GetHotSlots", r -> withSite(r, s -> ok(object("HotSlotCollection", s.hotSlots))));
        route("promotions/GetAllPromotionsData", this::playerPromotions);
        route("promotions/GetAllPromotions", this::offers);
        route("promotions/GetPromotionStatus", r -> withPromotion(r, this::promotionStatus));
        route("promotions/ParticipateInPromotion", r -> withPromotion(r, this::participate));
        route("promotions/GetPrizes", r -> withPromotion(r, (q, p, promo, state) -> ok(prizes(promo, Integer.MAX_VALUE))));
        route("promotions/GetEligiblePrizes", r -> withPromotion(r, (q, p, promo, state) -> ok(prizes(promo, integer(p, "Points")))));
        route("promotions/DeductPoints", r -> withPromotion(r, this::deductPoints));
        route("promotions/GetDrawingStatus", r -> withPromotion(r, (q, p, promo, state) -> ok(drawing(promo, state))));
        route("promotions/ParticipateInDrawing", r -> withPromotion(r, this::participateInDrawing));
        route("seasons/GetPeriods", r -> withPromotion(r, (q, p, promo, state) -> ok(periods(text(q, "SportName")))));
        route("seasons/GetGames", r -> withPromotion(r, (q, p, promo, state) -> games(text(q, "PeriodId"))));
        route("seasons/SavePicks", r -> withPromotion(r, (q, p, promo, state) -> savePicks(state, text(q, "Picks"))));
        route("seasons/SeasonParticipateInPromotion", r -> withPromotion(r, (q, p, promo, state) -> seasonParticipate(state, text(q, "PeriodId"))));
        // A guest (no player id) has no messages; an unknown player is an invalid user.
        route("message/getMessages", r -> text(playerData(r), "PlayerId").isEmpty()
                ? ok(object("MessageCollection", new JsonArray())) : withPlayer(r, p -> messages(r, p)));
        route("message/GetMessageDetail", r -> withMessage(r, (q, s, m) -> ok(message(s, m))));
        route("message/UpdateMessageStatus", r -> withMessage(r, this::updateMessage));
        route("slotfinder/GetSlotFinderBySiteList", r -> slotFinder());
        route("events/GetEventList", r -> withSite(r, s -> ok(object("EventCollection", events(s)))));
        // Uploads: BackendServer records every request body; these only acknowledge them.
        route("location/MicroFencedRegionDetected", r -> ok(new JsonPrimitive(true)));
        route("location/GeoFencedRegionDetected", r -> ok(new JsonPrimitive(true)));
        route("logging/PromotionLogEvents", r -> ok(new JsonPrimitive(true)));
        route("userrating/UpdateUserRating", r -> ok(new JsonPrimitive(true)));
    }

    /** Reads a JSON file. */
    static JsonElement readJson(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }

    private static JsonElement optional(File file, JsonElement empty) throws IOException {
        return file.isFile() ? readJson(file) : empty;
    }

    private void route(String path, Function<JsonObject, JsonObject> handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** Whether the path is an API endpoint (case-insensitive). */
    boolean knows(String path) {
        return routes.containsKey(path.toLowerCase(Locale.ROOT));
    }

    /** Answers one API request with the app's response envelope. */
    synchronized JsonObject answer(String path, JsonObject request, String remoteAddress) {
        this.remoteAddress = remoteAddress;
        return routes.get(path.toLowerCase(Locale.ROOT)).apply(request);
    }

    // ---- Envelope and request helpers ----

    private static JsonObject reply(boolean result, int errorCode, String errorMessage, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        reply.addProperty("errorCode", errorCode);
        reply.addProperty("errorMessage", errorMessage);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    private static JsonObject ok(JsonElement data) {
        return reply(true, 0, "", data);
    }

    private static JsonObject fail(int errorCode, String errorMessage) {
        return reply(false, errorCode, errorMessage, null);
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    /** A member by name, ignoring case (the app's requests mix userId, UserId, userID ...). */
    private static JsonElement get(JsonObject object, String key) {
        if (object == null) {
            return null;
        }
        for (Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key) && !entry.getValue().isJsonNull()) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = get(object, key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static int integer(JsonObject object, String key) {
        try {
            return Integer.parseInt(text(object, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject object, String key) {
        return Boolean.parseBoolean(text(object, key));
    }

    /** The request's player data: the PlayerData object, or the request itself (flat SiteId/playerId). */
    private static JsonObject playerData(JsonObject request) {
        JsonElement playerData = get(request, "PlayerData");
        return playerData != null && playerData.isJsonObject() ? playerData.getAsJsonObject() : request;
    }

    /** The site a request names (PlayerData.CasinoSiteId, casinoSiteID or SiteId), or null. */
    private Site site(JsonObject request) {
        JsonObject playerData = playerData(request);
        int id = get(playerData, "CasinoSiteId") != null ? integer(playerData, "CasinoSiteId") : integer(playerData, "SiteId");
        if (id == 0) {
            id = get(request, "CasinoSiteId") != null ? integer(request, "CasinoSiteId") : integer(request, "SiteId");
        }
        return sites.get(id);
    }

    private static JsonObject findPlayer(Site site, String playerId) {
        for (JsonElement player : site.players) {
            if (text(player.getAsJsonObject(), "PlayerId").equals(playerId)) {
                return player.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject withSite(JsonObject request, Function<Site, JsonObject> handler) {
        Site site = site(request);
        return site == null ? fail(1, "Unknown casino site.") : handler.apply(site);
    }

    private JsonObject withPlayer(JsonObject request, Function<JsonObject, JsonObject> handler) {
        Site site = site(request);
        JsonObject player = site == null ? null : findPlayer(site, text(playerData(request), "PlayerId"));
        return player == null ? fail(1, "Invalid user.") : handler.apply(player);
    }

    // ---- Sites and users ----

    private JsonObject siteData(JsonObject request) {
        if (contains(app.getAsJsonArray("BlockedIps"), remoteAddress)) {
            return fail(7, "Access from your IP address is blocked.");
        }
        String userId = text(request, "userId");
        if (contains(app.getAsJsonArray("BlockedUserIds"), userId)) {
            return fail(8, "This user is blocked.");
        }
        JsonObject data = new JsonObject();
        data.add("ApplicationParameters", app.get("ApplicationParameters"));
        data.addProperty("UserId", register(request));
        String version = app.get("Version").getAsString();
        data.addProperty("Version", version);
        boolean current = version.equals(text(request, "currentVersion"));
        if (!current) {
            JsonArray collection = new JsonArray();
            for (Site site : sites.values()) {
                collection.add(site.collection);
            }
            data.add("CasinoSiteCollection", collection);
        }
        return reply(true, current ? -1 : 0, "", data);
    }

    private static boolean contains(JsonArray array, String value) {
        return array != null && array.contains(new JsonPrimitive(value));
    }

    /** The request's user id, or a new one for a user who has none yet. */
    private static String register(JsonObject request) {
        String userId = text(request, "userId");
        return userId.isEmpty() ? UUID.randomUUID().toString() : userId;
    }

    // ---- Players and accounts ----

    /** Checks PlayerData.PlayerId and PlayerData.Pin against the requested site's players. */
    private JsonObject login(JsonObject request) {
        Site site = site(request);
        if (site == null) {
            return fail(1, "Unknown casino site.");
        }
        JsonObject playerData = playerData(request);
        String playerId = text(playerData, "PlayerId");
        JsonObject player = findPlayer(site, playerId);
        if (player == null || !text(player, "Pin").equals(text(playerData, "Pin"))) {
            return fail(2, "The player number or PIN is wrong.");
        }
        if (bool(player, "Locked")) {
            return fail(9, "Your PIN is locked. Please visit the players club.");
        }
        player.addProperty("LoggedIn", true);
        JsonObject data = new JsonObject();
        data.addProperty("PlayerId", text(player, "PlayerId"));
        data.addProperty("PlayerName", text(player, "PlayerName"));
        return ok(data);
    }

    private JsonObject logout(JsonObject request) {
        return withPlayer(request, player -> {
            player.addProperty("LoggedIn", false);
            return ok(new JsonPrimitive(true));
        });
    }

    /** The account as the app reads it; info rows with a Field take the player's current value. */
    private JsonObject account(JsonObject player) {
        JsonObject account = new JsonObject();
        account.addProperty("Email", text(player, "Email"));
        account.addProperty("EmailAllowed", bool(player, "EmailAllowed"));
        account.addProperty("MobileNumber", text(player, "MobileNumber"));
        account.addProperty("PushNotificationAllowed", bool(player, "PushNotificationAllowed"));
        account.addProperty("SmsAllowed", bool(player, "SmsAllowed"));
        JsonArray info = new JsonArray();
        for (JsonElement element : player.getAsJsonArray("AccountInfo")) {
            JsonObject row = element.getAsJsonObject();
            String field = text(row, "Field");
            JsonObject out = new JsonObject();
            out.addProperty("Label", text(row, "Label"));
            out.addProperty("Value", field.isEmpty() ? text(row, "Value") : fieldValue(player, field));
            out.addProperty("Display", bool(row, "Display"));
            info.add(out);
        }
        account.add("AccountInfo", info);
        return account;
    }

    private String fieldValue(JsonObject player, String field) {
        JsonObject tier = tier(integer(player, "Points"));
        switch (field) {
            case "Tier":
                return text(tier, "Name");
            case "TierProgress":
                return String.valueOf(tierProgress(integer(player, "Points")));
            default:
                return text(player, field);
        }
    }

    /** Email and phone change when given (non-empty); the three opt-ins always. */
    private JsonObject updatePlayer(JsonObject request) {
        return withPlayer(request, player -> {
            if (!text(request, "PlayerEmail").isEmpty()) {
                player.addProperty("Email", text(request, "PlayerEmail"));
            }
            if (!text(request, "PlayerPhone").isEmpty()) {
                player.addProperty("MobileNumber", text(request, "PlayerPhone"));
            }
            player.addProperty("EmailAllowed", bool(request, "AllowEmail"));
            player.addProperty("SmsAllowed", bool(request, "AllowSMS"));
            player.addProperty("PushNotificationAllowed", bool(request, "AllowPushNotification"));
            return ok(new JsonPrimitive(true));
        });
    }

    /** The highest gas tier whose MinPoints the points reach (tiers are listed by MinPoints). */
    private JsonObject tier(int points) {
        JsonObject current = gasTiers.get(0).getAsJsonObject();
        for (JsonElement tier : gasTiers) {
            if (integer(tier.getAsJsonObject(), "MinPoints") <= points) {
                current = tier.getAsJsonObject();
            }
        }
        return current;
    }

    /** Percent of the way from the current tier to the next one (100 at the top tier). */
    private int tierProgress(int points) {
        int from = integer(tier(points), "MinPoints");
        for (JsonElement tier : gasTiers) {
            int to = integer(tier.getAsJsonObject(), "MinPoints");
            if (to > points) {
                return (points - from) * 100 / (to - from);
            }
        }
        return 100;
    }

    private JsonObject gasDiscount(JsonObject player) {
        JsonObject tier = tier(integer(player, "Points"));
        JsonObject data = new JsonObject();
        data.addProperty("CurrentTier", text(tier, "Name"));
        data.add("TierDiscount", tier.get("Discount"));
        data.addProperty("TierProgress", tierProgress(integer(player, "Points")));
        return ok(data);
    }

    // ---- Promotions ----

    /** Promotions for a player (those without PlayerIds are for every player) and the site's offers. */
    private JsonObject playerPromotions(JsonObject request) {
        return withPlayer(request, player -> {
            JsonObject all = site(request).promotions;
            JsonArray mine = new JsonArray();
            for (JsonElement promotion : all.getAsJsonArray("Promotions")) {
                JsonArray playerIds = promotion.getAsJsonObject().getAsJsonArray("PlayerIds");
                if (playerIds == null || contains(playerIds, text(player, "PlayerId"))) {
                    mine.add(promotion);
                }
            }
            JsonObject promotions = new JsonObject();
            promotions.add("Version", all.get("Version"));
            promotions.add("promotionsCollection", mine);
            promotions.add("DefaultAssetsUpdatedTime", all.get("DefaultAssetsUpdatedTime"));
            JsonObject offers = new JsonObject();
            offers.add("Version", all.get("OffersVersion"));
            boolean current = text(all, "OffersVersion").equals(text(request, "CurrentVersion"));
            offers.addProperty("IsUpdateNotRequired", current);
            if (!current) {
                offers.add("promotionsCollection", all.getAsJsonArray("Offers"));
            }
            JsonObject data = new JsonObject();
            data.add("Promotions", promotions);
            data.add("Offers", offers);
            return ok(data);
        });
    }

    /** A guest's offers; errorCode -1 (keep the cached ones) when the sent version is current. */
    private JsonObject offers(JsonObject request) {
        return withSite(request, site -> {
            JsonObject data = new JsonObject();
            data.add("Version", site.promotions.get("OffersVersion"));
            if (text(site.promotions, "OffersVersion").equals(text(request, "CurrentVersion"))) {
                return reply(true, -1, "", data);
            }
            data.add("promotionsCollection", site.promotions.getAsJsonArray("Offers"));
            data.add("DefaultAssetsUpdatedTime", site.promotions.get("DefaultAssetsUpdatedTime"));
            return ok(data);
        });
    }

    /** A promotion-page call: its player, its promotion (PromotionId, else DrawingId) and the play state. */
    private interface PromotionCall {
        JsonObject apply(JsonObject request, JsonObject player, JsonObject promotion, JsonObject state);
    }

    private JsonObject withPromotion(JsonObject request, PromotionCall call) {
        return withPlayer(request, player -> {
            String id = text(request, "PromotionId").isEmpty() ? text(request, "DrawingId") : text(request, "PromotionId");
            JsonObject promotion = promotion(site(request), id);
            if (promotion == null) {
                return fail(4, "Unknown promotion " + id + ".");
            }
            String key = site(request).collection.get("Id") + "/" + text(player, "PlayerId") + "/" + id;
            return call.apply(request, player, promotion, plays.computeIfAbsent(key, k -> new JsonObject()));
        });
    }

    private static JsonObject promotion(Site site, String promotionId) {
        for (String list : new String[]{"Promotions", "Offers"}) {
            for (JsonElement promotion : site.promotions.getAsJsonArray(list)) {
                if (text(promotion.getAsJsonObject(), "PromotionId").equals(promotionId)) {
                    return promotion.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject promotionStatus(JsonObject request, JsonObject player, JsonObject promotion, JsonObject state) {
        LocalDate today = LocalDate.now();
        JsonObject data = new JsonObject();
        data.addProperty("stateField", integer(state, "Plays") == 0 ? "NotPlayed" : "Played");
        data.addProperty("statusCodeField", integer(state, "Plays"));
        data.addProperty("lastWonPrizeField", text(state, "LastWonPrize"));
        data.addProperty("daysRunningField", ChronoUnit.DAYS.between(date(promotion, "StartDate"), today));
        data.addProperty("daysRemainedField", ChronoUnit.DAYS.between(today, date(promotion, "EndDate")));
        data.addProperty("descriptionField", text(promotion.getAsJsonObject("Description"), "Text"));
        data.addProperty("assetNameField", text(promotion.getAsJsonObject("Html"), "Name"));
        return ok(data);
    }

    private static LocalDate date(JsonObject object, String key) {
        return LocalDate.parse(text(object, key).substring(0, 10));
    }

    /** Counts a play (refused past the promotion's PlaysPerPlayer) and a win with its prize. */
    private JsonObject participate(JsonObject request, JsonObject player, JsonObject promotion, JsonObject state) {
        int limit = integer(promotion, "PlaysPerPlayer");
        if (limit > 0 && integer(state, "Plays") >= limit) {
            return fail(10, "You have already played this promotion.");
        }
        state.addProperty("Plays", integer(state, "Plays") + 1);
        if (bool(request, "isWon")) {
            state.addProperty("LastWonPrize", text(request, "prizeIdentity"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("stateField", bool(request, "isWon") ? "Won" : "Played");
        data.addProperty("statusCodeField", integer(state, "Plays"));
        data.addProperty("lastWonPrizeField", text(state, "LastWonPrize"));
        data.addProperty("PlaysLeft", limit > 0 ? limit - integer(state, "Plays") : -1);
        return ok(data);
    }

    private JsonArray prizes(JsonObject promotion, int points) {
        JsonArray prizes = new JsonArray();
        JsonArray all = promotion.getAsJsonArray("Prizes");
        for (JsonElement prize : all == null ? new JsonArray() : all) {
            if (integer(prize.getAsJsonObject(), "Points") <= points) {
                prizes.add(prize);
            }
        }
        return prizes;
    }

    /** Takes TotalPoints from the player's points when Activated; refused beyond the balance. */
    private JsonObject deductPoints(JsonObject request, JsonObject player, JsonObject promotion, JsonObject state) {
        int points = integer(request, "TotalPoints");
        int balance = integer(player, "Points");
        if (points < 0 || points > balance) {
            return fail(3, "Not enough points.");
        }
        if (bool(request, "Activated")) {
            balance -= points;
            player.addProperty("Points", balance);
        }
        return ok(object("RemainingPoints", new JsonPrimitive(balance)));
    }

    private JsonObject drawing(JsonObject promotion, JsonObject state) {
        JsonObject data = new JsonObject();
        data.addProperty("DrawingId", text(promotion, "PromotionId"));
        data.addProperty("DrawDate", text(promotion, "DrawDate"));
        data.addProperty("Entries", integer(state, "Entries"));
        data.addProperty("IsParticipated", integer(state, "Entries") > 0);
        return data;
    }

    private JsonObject participateInDrawing(JsonObject request, JsonObject player, JsonObject promotion, JsonObject state) {
        state.addProperty("Entries", integer(state, "Entries") + 1);
        return ok(drawing(promotion, state));
    }

    /** The periods of a sport (all when none is named), without their games. */
    private JsonArray periods(String sportName) {
        JsonArray list = new JsonArray();
        for (JsonElement element : periods) {
            JsonObject period = element.getAsJsonObject().deepCopy();
            if (sportName.isEmpty() || text(period, "SportName").equalsIgnoreCase(sportName)) {
                period.remove("Games");
                list.add(period);
            }
        }
        return list;
    }

    private JsonObject period(String periodId) {
        for (JsonElement period : periods) {
            if (text(period.getAsJsonObject(), "Id").equals(periodId)) {
                return period.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject games(String periodId) {
        JsonObject period = period(periodId);
        return period == null ? fail(6, "Unknown period " + periodId + ".") : ok(period.get("Games"));
    }

    private static JsonObject savePicks(JsonObject state, String picks) {
        state.addProperty("Picks", picks);
        return ok(object("Picks", new JsonPrimitive(picks)));
    }

    private JsonObject seasonParticipate(JsonObject state, String periodId) {
        if (period(periodId) == null) {
            return fail(6, "Unknown period " + periodId + ".");
        }
        state.addProperty("PeriodId", periodId);
        JsonObject data = new JsonObject();
        data.addProperty("PeriodId", periodId);
        data.addProperty("Picks", text(state, "Picks"));
        return ok(data);
    }

    // ---- Inbox ----

    private interface MessageCall {
        JsonObject apply(JsonObject request, Site site, JsonObject message);
    }

    /** A message call for the request's player and messageId (deleted messages are gone). */
    private JsonObject withMessage(JsonObject request, MessageCall call) {
        return withPlayer(request, player -> {
            Site site = site(request);
            for (JsonElement element : site.messages) {
                JsonObject message = element.getAsJsonObject();
                if (text(message, "Id").equals(text(request, "messageId")) && !bool(message, "IsDeleted")
                        && text(message, "PlayerId").equals(text(player, "PlayerId"))) {
                    return call.apply(request, site, message);
                }
            }
            return fail(5, "Message " + text(request, "messageId") + " not found.");
        });
    }

    /** The player's messages that the app lacks or holds with another UpdatedDate. */
    private JsonObject messages(JsonObject request, JsonObject player) {
        Map<String, String> known = new HashMap<>();
        JsonElement requestList = get(request, "MessageRequestList");
        for (JsonElement element : requestList == null ? new JsonArray() : requestList.getAsJsonArray()) {
            known.put(text(element.getAsJsonObject(), "Id"), text(element.getAsJsonObject(), "UpdatedDate"));
        }
        Site site = site(request);
        JsonArray list = new JsonArray();
        for (JsonElement element : site.messages) {
            JsonObject message = element.getAsJsonObject();
            if (text(message, "PlayerId").equals(text(player, "PlayerId")) && !bool(message, "IsDeleted")
                    && !text(message, "UpdatedDate").equals(known.get(text(message, "Id")))) {
                list.add(message(site, message));
            }
        }
        return ok(object("MessageCollection", list));
    }

    /** A message as the app reads it, with its linked promotion (PromotionRef) filled in. */
    private static JsonObject message(Site site, JsonObject message) {
        JsonObject out = message.deepCopy();
        out.remove("PromotionRef");
        JsonObject promotion = promotion(site, text(message, "PromotionRef"));
        out.addProperty("IsPromotionLinked", promotion != null);
        if (promotion != null) {
            out.add("Promotiondetail", promotion);
        }
        return out;
    }

    /** Marks the message read and/or deleted and stamps its UpdatedDate, so the next list sends it. */
    private JsonObject updateMessage(JsonObject request, Site site, JsonObject message) {
        if (bool(request, "isReaded")) {
            message.addProperty("IsRead", true);
        }
        if (bool(request, "isDeleted")) {
            message.addProperty("IsDeleted", true);
        }
        message.addProperty("UpdatedDate", LocalDateTime.now().format(MESSAGE_TIME));
        return ok(new JsonPrimitive(true));
    }

    // ---- Slot finder and events ----

    private JsonObject slotFinder() {
        JsonArray collection = new JsonArray();
        for (Site site : sites.values()) {
            JsonObject entry = new JsonObject();
            entry.add("Id", site.collection.get("Id"));
            entry.add("Name", site.collection.get("Name"));
            JsonElement floorMaps = site.slotFinder.get("FloorMaps");
            entry.add("FloorMaps", floorMaps == null ? new JsonArray() : floorMaps);
            collection.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("CasinoSiteCollection", collection);
        data.add("Version", app.get("SlotFinderVersion"));
        return ok(data);
    }

    /** The site's events, dated from this month plus MonthOffset, on Day, from Start to End. */
    private static JsonArray events(Site site) {
        JsonArray list = new JsonArray();
        LocalDate firstOfMonth = LocalDate.now().withDayOfMonth(1);
        for (JsonElement element : site.events) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            LocalDate month = firstOfMonth.plusMonths(integer(event, "MonthOffset"));
            LocalDate day = month.withDayOfMonth(Math.min(integer(event, "Day"), month.lengthOfMonth()));
            LocalDateTime start = day.atTime(LocalTime.parse(text(event, "Start")));
            LocalDateTime end = day.atTime(LocalTime.parse(text(event, "End")));
            for (String key : new String[]{"MonthOffset", "Day", "Start", "End"}) {
                event.remove(key);
            }
            event.addProperty("StartDate", day.format(EVENT_DATE));
            event.addProperty("StartTime", start.format(EVENT_TIME));
            event.addProperty("StartDateTime", start.format(DATE_TIME));
            event.addProperty("EndDateTime", end.format(DATE_TIME));
            list.add(event);
        }
        return list;
    }
}
