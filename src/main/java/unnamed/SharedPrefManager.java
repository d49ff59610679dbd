/*
 * Stores app, firm and server settings in one SharedPreferences file and exposes them through
 * typed getters and setters over fixed keys. Most writes go through putValue, which accepts only
 * String, Integer or Boolean and uses either commit or apply. Sets of strings and option ids are
 * written directly with putStringSet instead. The constructor copies legacy keys to their current
 * names once, guarded by the "interrop_created" flag. saveFirm writes connection details and then
 * notifies registered listeners, and saveSettings maps a raw server response field by field onto
 * the setters, substituting defaults for null or unparsable values.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

@SuppressLint("ApplySharedPref")
public final class SharedPrefManager implements TokenProvider, ServiceInfoProvider, PhoneStorage, ConfigAware, OptionsCache, SettingsSource, ClientInfoProvider {

    /**
     * saveFirm calls these in registration order after a firm's values are written. Nothing here
     * removes entries, so each addListener call adds one more, duplicates included.
     */
    public final List<Function0<Unit>> listeners = new ArrayList<>();
    public final Gson gson;
    public final Context context;
    public final SharedPreferences prefs;
    /** The same preferences as prefs, under the name some callers use. */
    public final SharedPreferences preferences;
    /**
     * Matches any single non-digit character. getFormattedPhone removes every match, so "7 (900)
     * 123-45" becomes "790012345" before the "+" is prefixed.
     */
    public final Regex phoneRegex = new Regex("[\\D]");

    public SharedPrefManager(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;

        Context appContext = this.context;
        // The file is named after the package plus "_preferences", which is the file
        // PreferenceManager's default preferences use, and it is opened with mode 0 (private). The
        // prefs and preferences fields hold the same instance.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "PreferenceManager.getDef…haredPreferences(context)");

        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;

        // One-time migration of the legacy keys to the current ones
        if (!this.getBoolean("interrop_created")) {
            // Each legacy key is copied only when it is non-empty, so an absent key (read as "")
            // leaves the new key untouched. These writes use commit, so each one is on disk before
            // the next line runs.
            if (this.getString("Country").length() > 0) {
                this.putValue("sikc", this.getString("Country"), false);
            }

            if (this.getString("Town").length() > 0) {
                this.putValue("sikt", this.getString("Town"), false);
            }

            if (this.getString("Service").length() > 0) {
                this.putValue("siksn", this.getString("Service"), false);
            }

            // IP goes to "sikswsip" and Port to "sikswsport", while WsPort further down goes to
            // the separate "sikswsocketport" key.
            if (this.getString("IP").length() > 0) {
                this.setWsIp(this.getString("IP"));
            }

            if (this.getString("Port").length() > 0) {
                this.setWsPort(this.getString("Port"));
            }

            if (this.getString("language").length() > 0) {
                this.putValue("siklg", this.getString("language"), false);
            }

            if (this.getString("token").length() > 0) {
                this.setToken(this.getString("token"));
            }

            if (this.getString("FirmId").length() > 0) {
                // The legacy id is text; it is stored as an int, 0 when it is not a number.
                this.putValue("sikfi", CoroutineUtils.parseIntSafe(this.getString("FirmId"), 0, 2), false);
            }

            // The legacy key and the current key are the same, so this rewrites the stored value
            // unchanged.
            if (this.getString("client_phone").length() > 0) {
                this.putValue("client_phone", this.getString("client_phone"), false);
            }

            if (this.getString("WsPort").length() > 0) {
                this.setWsSocketPort(this.getString("WsPort"));
            }

            if (this.getString("ServiceId").length() > 0) {
                this.putValue("siksi", CoroutineUtils.parseIntSafe(this.getString("ServiceId"), 0, 2), false);
            }

            // The flag is written last, so a migration interrupted before this line runs again on
            // the next construction. The flag is written with apply rather than commit.
            this.putValue("interrop_created", Boolean.TRUE, true);
        }

    }

    @Override
    public CachedPaymentMethod getCachedPayment() {
        // Gson returns null for an empty string, so this is null until setCachedPayment has stored
        // something. Malformed JSON makes fromJson throw.
        return this.gson.fromJson(this.getString("cachedPayment"), CachedPaymentMethod.class);
    }

    @Override
    public void setCachedPayment(CachedPaymentMethod value) {
        // Gson turns a null value into the text "null", which getCachedPayment then reads back as
        // null.
        this.putValue("cachedPayment", this.gson.toJson(value), false);
    }

    /**
     * Kotlin default-argument bridge. When bit 4 is set in mask, the caller's async is ignored and
     * true (apply) is used. For example, mask 4 applies and mask 0 keeps the given flag.
     */
    public static boolean putValue$default(SharedPrefManager manager, String key, Object value, boolean async, int mask) {
        if ((mask & 4) != 0) {
            async = true;
        }

        return manager.putValue(key, value, async);
    }

    /** putValue with apply, the default of putValue$default. */
    public final <T> boolean put(String key, T value) {
        return this.putValue(key, value, true);
    }

    /**
     * Only String, Integer and Boolean are written. Any other type, including null, is logged and
     * returns false without touching the file. With async true the write uses apply (memory
     * updated now, disk later); with false it uses commit, which blocks until written. The return
     * value reports only that the type was accepted, not whether commit succeeded.
     */
    public final <T> boolean putValue(String key, T value, boolean async) {
        SharedPreferences.Editor editor = this.prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
            if (async) {
                editor.apply();
            } else {
                editor.commit();
            }
            return true;
        }
        if (value instanceof Integer) {
            editor.putInt(key, ((Number) value).intValue());
            if (async) {
                editor.apply();
            } else {
                editor.commit();
            }
            return true;
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
            if (async) {
                editor.apply();
            } else {
                editor.commit();
            }
            return true;
        }
        Log.e("SharedPrefManager", "Unexpected value type " + value + ", can't save");
        return false;
    }

    /**
     * The flag is stored before action runs, so if the action throws, it still will not run again
     * for this key.
     */
    public final void runOnce(String key, Function0<Unit> action) {
        if (!this.prefs.getBoolean(key, false)) {
            this.prefs.edit().putBoolean(key, true).apply();
            action.invoke();
        }
    }

    public final void showTutorialOnce(String key, Function0<Unit> action) {
        this.runOnce(key, action);
    }

    /**
     * Both keys go through one editor, so they are applied together. The value 184 is stored under
     * "lappver" as is.
     */
    public final void markFiveStarsShown() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("firstFiveStars", true);
        editor.putInt("lappver", 184);
        editor.apply();
    }

    @SuppressLint("ApplySharedPref")
    public final void clearSession() {
        // Removes every key in the file, including "interrop_created" and "optionsCache". The
        // migration runs only in the constructor, so a later instance would rerun it against
        // legacy keys that are now empty and copy nothing.
        this.prefs.edit().clear().commit();
    }

    @Override
    public String getCountry() {
        return this.getString("sikc");
    }

    public void setCountry(String value) {
        this.putValue("sikc", value, false);
    }

    @Override
    public String getTown() {
        return this.getString("sikt");
    }

    public void setTown(String value) {
        this.putValue("sikt", value, false);
    }

    @Override
    public int getServiceId() {
        return this.getInt("siksi");
    }

    public void setServiceId(int value) {
        this.putValue("siksi", value, false);
    }

    public String getServiceName() {
        return this.getString("siksn");
    }

    public void setService(String value) {
        this.putValue("siksn", value, false);
    }

    @Override
    public int getFirmId() {
        return this.getInt("sikfi");
    }

    public void setFirmId(int value) {
        this.putValue("sikfi", value, false);
    }

    public String getWsIp() {
        return this.getString("sikswsip");
    }

    public void setWsIp(String value) {
        this.putValue("sikswsip", value, false);
    }

    public String getWsPort() {
        return this.getString("sikswsport");
    }

    public void setWsPort(String value) {
        this.putValue("sikswsport", value, false);
    }

    public String getWsSocketPort() {
        return this.getString("sikswsocketport");
    }

    public void setWsSocketPort(String value) {
        this.putValue("sikswsocketport", value, false);
    }

    @Override
    public String getSocketAddress() {
        return this.getWsIp() + ":" + this.getWsPort();
    }

    public String getLanguageCode() {
        return this.getString("siklg");
    }

    public void setLanguage(String value) {
        this.putValue("siklg", value, false);
    }

    /**
     * This never returns null: absent keys and stored nulls both read as "". That is why callers
     * test length() rather than null.
     */
    public final String getString(String key) {
        String value = prefs.getString(key, "");
        return value != null ? value : "";
    }

    /**
     * Absent keys read as 0. A key stored with a non-int type makes SharedPreferences.getInt throw
     * ClassCastException.
     */
    public final int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    @Override
    public String getToken() {
        return this.getString("token");
    }

    public void setToken(String value) {
        this.putValue("token", value, false);
    }

    public final int getFontSize() {
        // The default of 22 applies only while "fontsize" is absent, and no method in this class
        // writes that key.
        return this.prefs.getInt("fontsize", 22);
    }

    public final int getTextFontSize() {
        return this.getFontSize();
    }

    public final SharedPreferences getSharedPrefs() {
        return this.prefs;
    }

    @Override
    public String getClientPhone() {
        return this.getString("client_phone");
    }

    /**
     * With no phone stored this returns just "+".
     */
    @Override
    public String getFormattedPhone() {
        String phone = this.getString("client_phone");
        return "+" + phoneRegex.replace(phone, "");
    }

    public void setPhone(String phone) {
        // Writes "phnqwi_new", a different key from the "client_phone" read by getClientPhone and
        // getFormattedPhone.
        putValue("phnqwi_new", phone, false);
    }

    @Override
    public final String getDriverAppPackageName() {
        return this.getString("driver_app_package_name_new");
    }

    public void setDriverAppPackageName(String value) {
        this.putValue("driver_app_package_name_new", value, false);
    }

    @Override
    public final String getKodStrani() {
        return this.getString("kod_strani_new");
    }

    public void setKodStrani(String value) {
        this.putValue("kod_strani_new", value, false);
    }

    public final void setYandexApiKey(String value) {
        // This write uses apply, unlike most setters here, which commit.
        this.putValue("yandexApiKey", value, true);
    }

    @Override
    public final boolean isOptChebld() {
        return this.getBoolean("optchebld");
    }

    @Override
    public final void setOptChebld(boolean value) {
        this.putValue("optchebld", value, true);
    }

    public String getCurrency() {
        return this.getString("currency_new");
    }

    public void setCurrency(String value) {
        this.putValue("currency_new", value, false);
    }

    @Override
    public final String getCurrencyUnicode() {
        return this.getString("currency_unicode_new");
    }

    public void setCurrencyUnicode(String value) {
        this.putValue("currency_unicode_new", value, false);
    }

    @Override
    public final ServiceType getTypeOfService() {
        // The stored text is handed to ConfigConverters, and setTypeOfService stores the reverse
        // conversion, so the two must stay in step.
        return ConfigConverters.INSTANCE.toServiceType(this.getString("typeOfService_new"));
    }

    public void setTypeOfService(ServiceType value) {
        String raw = ConfigConverters.INSTANCE.fromServiceType(value);
        this.putValue("typeOfService_new", raw, false);
    }

    @Override
    public final List<String> getOrderCancelReasons() {
        return ConfigConverters.INSTANCE.toStringList(this.getString("order_cancel_reason_new"));
    }

    public void setOrderCancelReasonsList(List<String> value) {
        String raw = ConfigConverters.INSTANCE.fromStringList(value);
        this.putValue("order_cancel_reason_new", raw, false);
    }

    public void setBadRatingReasons(List<String> value) {
        String raw = ConfigConverters.INSTANCE.fromStringList(value);
        this.putValue("bad_rating_reason_new", raw, false);
    }

    @Override
    public Pair<Double, Double> getCentrKarti() {
        return ConfigConverters.INSTANCE.toLatLngPair(this.getString("centr_karti_new"));
    }

    public void setCentrKarti(Pair<Double, Double> value) {
        // Stored as "first,second" text built from the two doubles, so Pair(55.75, 37.61) becomes
        // "55.75,37.61". getCentrKarti passes that text back to toLatLngPair.
        this.putValue("centr_karti_new", ((Number) value.getFirst()).doubleValue() + "," + ((Number) value.getSecond()).doubleValue(), false);
    }

    @Override
    public final boolean isAllowCoordOrder() {
        return this.getBoolean("allow_coord_order_new");
    }

    public void setAllowCoordOrder(boolean value) {
        this.putValue("allow_coord_order_new", value, false);
    }

    @Override
    public String getDispPhone() {
        return this.getString("disp_phone_new");
    }

    public String getSupportPhone() {
        return this.getDispPhone();
    }

    public void setDispPhone(String phone) {
        this.putValue("disp_phone_new", phone, false);
    }

    @Override
    public final int getGranicaSnijeniaStoimosti() {
        return this.getInt("granica_snijenia_stoimosti_v_cliente_new");
    }

    public final void setGranicaSnijeniaStoimosti(int value) {
        this.putValue("granica_snijenia_stoimosti_v_cliente_new", value, false);
    }

    @Override
    public final boolean isProvideLocToDr() {
        return this.prefs.getBoolean("provideloctodr", false);
    }

    @Override
    public final void setProvideLocToDr(boolean value) {
        // This bypasses putValue but behaves like putValue with async false: it commits and blocks
        // until the value is written.
        this.prefs.edit().putBoolean("provideloctodr", value).commit();
    }

    public final String getEmailForDrivers() {
        return this.getString("email_dlya_otzivov_voditelei_new");
    }

    public final String getServiceEmail() {
        return this.getEmailForDrivers();
    }

    public void setEmailForDrivers(String email) {
        this.putValue("email_dlya_otzivov_voditelei_new", email, false);
    }

    public final void setTextWarningSelectCard(String value) {
        this.putValue("text_warning_select_card_new", value, false);
    }

    public final void setTextBeforeAddCard(String value) {
        this.putValue("text_pered_add_card_new", value, false);
    }

    @Override
    public final int getBesplatnoeOgidanie() {
        return this.getInt("besplatnoe_ogidanie_new");
    }

    public final void setBesplatnoeOgidanie(int value) {
        this.putValue("besplatnoe_ogidanie_new", value, false);
    }

    @Override
    public final String getDriverInvText() {
        return this.getString("driverInvText");
    }

    public void setDriverInvText(String value) {
        this.putValue("driverInvText", value, false);
    }

    @Override
    public final List<AddressSourceConfig> getSearcherOrderInfo() {
        // An empty stored string makes Gson return null, which fails the not-null check and
        // throws. That exception, like a parse error, is caught and returns the three default
        // sources with ids 1, 2 and 3. A fresh Gson is used here, not the injected gson field.
        Type type = new OrderInfoListType().getType();
        List list;

        try {
            Object parsed = new Gson().fromJson(this.getString("searcherorderinfo"), type);
            Intrinsics.checkExpressionValueIsNotNull(parsed, "Gson().fromJson(getStrin…earcherorderinfo\"), type)");
            list = (List) parsed;
        } catch (Exception e) {
            list = CollectionsKt.listOf(new AddressSourceConfig[]{new AddressSourceConfig("Yandex", 1), new AddressSourceConfig("Google", 2), new AddressSourceConfig("OSM", 3)});
        }

        return list;
    }

    public void setSearcherOrderInfo(List<AddressSourceConfig> list) {
        String json = new Gson().toJson(list);
        this.putValue("searcherorderinfo", json, false);
    }

    @Override
    public final String getGpayGateway() {
        return this.getString("gpaygateway");
    }

    public final String getGatewayName() {
        return this.getGpayGateway();
    }

    public final void setGpayGateway(String value) {
        this.putValue("gpaygateway", value, false);
    }

    @Override
    public final String getGpayMerchant() {
        return this.getString("gpaymerchant");
    }

    public final String getGatewayMerchantId() {
        return this.getGpayMerchant();
    }

    public final void setGpayMerchant(String value) {
        this.putValue("gpaymerchant", value, false);
    }

    @Override
    public final Collection<String> getGpayTokenSources() {
        // An absent key gives an empty set. The null check covers the case where getStringSet
        // returns null anyway.
        Set<String> stringSet = this.prefs.getStringSet("gpay_token_sources", (Set) EmptySet.INSTANCE);
        return stringSet == null ? (Set) EmptySet.INSTANCE : stringSet;
    }

    public void setGpayTokenSources(Collection<String> value) {
        // toSet drops duplicate entries before the set is committed.
        this.prefs.edit().putStringSet("gpay_token_sources", CollectionsKt.toSet(value)).commit();
    }

    @Override
    public int getMaxCountOrders() {
        return this.getInt("max_count_orders_new");
    }

    public void setMaxCountOrders(int value) {
        this.putValue("max_count_orders_new", value, false);
    }

    @Override
    public int getTimeBeforePredv() {
        return this.getInt("time_before_predv_new");
    }

    public void setTimeBeforePredv(int value) {
        this.putValue("time_before_predv_new", value, false);
    }

    // Falls back to the server-provided map when the user has not selected one
    @Override
    public HelpItem getConfig() {
        String selected = this.getString("selectedMap");
        HelpItem config;

        if (selected.length() == 0) {
            config = ConfigConverters.INSTANCE.toHelpItem(this.getString("map_mobile_new"));
        } else {
            config = ConfigConverters.INSTANCE.toHelpItem(selected);
        }

        return config;
    }

    @Override
    public void setConfig(HelpItem value) {
        String raw = ConfigConverters.INSTANCE.fromHelpItem(value);
        putValue("selectedMap", raw, false);
    }

    public void setMapMobile(HelpItem value) {
        String raw = ConfigConverters.INSTANCE.fromHelpItem(value);
        putValue("map_mobile_new", raw, false);
    }

    @Override
    public int getMinTimePreorderCreateMinute() {
        return getInt("min_time_preorder_create_minute_new");
    }

    public void setMinTimePreorderCreateMinute(int minutes) {
        putValue("min_time_preorder_create_minute_new", minutes, false);
    }

    public void setRequeryEntryEntrance(boolean value) {
        putValue("requery_entry_entrance_new", value, false);
    }

    public String getPaymentSystemInClientApp() {
        return getString("payment_system_in_client_app_new");
    }

    public void setPaymentSystemInClientApp(String value) {
        putValue("payment_system_in_client_app_new", value, false);
    }

    public void setPaymentUrl(String value) {
        putValue("payment_url_client_new", value, false);
    }

    public void setOsmTileServer(String value) {
        putValue("osm_tile_server_new", value, false);
    }

    public void setWithoutSecondPoint(boolean withoutSecondPoint) {
        putValue("without_second_point_new", withoutSecondPoint, false);
    }

    @Override
    public int getCurrentPagerItem() {
        return getInt("current_pager_item_new");
    }

    public void setCurrentPagerItem(int value) {
        putValue("current_pager_item_new", value, false);
    }

    public void setPreventListenPassword(boolean value) {
        putValue("prevent_listen_password_new", value, false);
    }

    public void setHideSms(boolean value) {
        putValue("hide_sms_new", value, false);
    }

    public void setMaxPointsCount(int value) {
        putValue("maxPointsCount", value, true);
    }

    public void setMultiOneRowSearchType(ServiceInfoProvider.SearchType value) {
        int ordinal = value.ordinal();
        // Ordinal 0 stores "telsanix" and ordinal 1 stores "osm". Any other ordinal leaves the
        // stored value unchanged.
        if (ordinal != 0) {
            if (ordinal == 1) {
                putValue("multiOneRowSearchType", "osm", true);
            }
        } else {
            putValue("multiOneRowSearchType", "telsanix", true);
        }
    }

    public void setWithoutDriversOrderAllowed(boolean value) {
        putValue("withoutDriversOrderAllowed", value, false);
    }

    @Override
    public int getNakrutkaIncrement() {
        return getInt("nakrutka_increment_new");
    }

    public void setNakrutkaIncrement(int value) {
        putValue("nakrutka_increment_new", value, false);
    }

    public void setShowDriversInterval(int value) {
        putValue("showriversInterval", value, false);
    }

    /**
     * Reads the current ids, adds one, and rewrites the whole key as decimal strings with commit.
     * Stored {"3","7"} plus 5 gives {"3","5","7"}, in no set order. Adding an id that is already
     * present rewrites the same set.
     */
    @Override
    public void addOption(int option) {
        SharedPreferences.Editor editor = prefs.edit();
        Set options = CollectionsKt.toMutableSet(getOptions());
        options.add(option);
        Collection values = new ArrayList(CoroutineUtils.sizeOrDefault(options, 10));
        Iterator iterator = options.iterator();

        while (iterator.hasNext()) {
            values.add(String.valueOf(((Number) iterator.next()).intValue()));
        }

        editor.putStringSet("optionsCache", CollectionsKt.toSet(values)).commit();
    }

    @Override
    public void addOptions(Set<Integer> newOptions) {
        SharedPreferences.Editor editor = prefs.edit();
        Set options = CollectionsKt.toMutableSet(getOptions());
        options.addAll(newOptions);
        ArrayList values = new ArrayList(CoroutineUtils.sizeOrDefault(options, 10));
        Iterator iterator = options.iterator();

        while (iterator.hasNext()) {
            values.add(String.valueOf(((Number) iterator.next()).intValue()));
        }

        editor.putStringSet("optionsCache", CollectionsKt.toSet(values)).commit();
    }

    @Override
    public void removeOption(int option) {
        SharedPreferences.Editor editor = prefs.edit();
        Set options = CollectionsKt.toMutableSet(getOptions());
        // The set is raw, so the int is boxed to an Integer and removed by value. An absent id
        // leaves the set as it was, and it is still rewritten.
        options.remove(option);
        Collection values = new ArrayList(CoroutineUtils.sizeOrDefault(options, 10));
        Iterator iterator = options.iterator();

        while (iterator.hasNext()) {
            values.add(String.valueOf(((Number) iterator.next()).intValue()));
        }

        editor.putStringSet("optionsCache", CollectionsKt.toSet(values)).commit();
    }

    @Override
    public Set<Integer> getOptions() {
        // An absent key reads as an empty set. Each entry is parsed with Integer.parseInt, so a
        // non-numeric entry throws NumberFormatException.
        Iterable stringSet = prefs.getStringSet("optionsCache", (Set) EmptySet.INSTANCE);
        if (stringSet == null) {
            stringSet = EmptySet.INSTANCE;
        }
        Collection options = new ArrayList(CoroutineUtils.sizeOrDefault(stringSet, 10));

        for (String item : (Iterable<String>) stringSet) {
            options.add(Integer.parseInt(item));
        }

        return CollectionsKt.toSet(options);
    }

    @Override
    public void clearOptions() {
        // Stores an empty set instead of removing the key. getOptions reads either one as no
        // options.
        prefs.edit().putStringSet("optionsCache", (Set) EmptySet.INSTANCE).commit();
    }

    /**
     * Every setter below commits, so listeners invoked afterwards read the new values. The map
     * goes only to "map_mobile_new", so a user choice under "selectedMap" still wins in getConfig.
     */
    public void saveFirm(AuthRequest firm) {
        setCountry(firm.getCountry());
        setTown(firm.getTownName());
        setServiceId(firm.getServiceId());
        setService(firm.getServiceName());
        setFirmId(firm.getFirmId());
        setWsIp(firm.getAddress());
        setWsPort(firm.getPort());
        setWsSocketPort(firm.getSocketPort());
        ConfigConverters converters = ConfigConverters.INSTANCE;
        setMapMobile(converters.toHelpItem(firm.getMapMobile()));

        // Listeners run on the caller's thread. A listener must not call addListener while being
        // notified, or the ArrayList iterator throws ConcurrentModificationException.
        Iterator<Function0<Unit>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().invoke();
        }
    }

    @Override
    public void addListener(Function0<Unit> action) {
        listeners.add(action);
    }

    /**
     * Writes each field of the raw response through its setter. Most setters commit, but
     * yandexApiKey, maxPointsCount and multiOneRowSearchType use apply. Null text fields are
     * stored as "", so a field missing from the response overwrites any earlier value with an
     * empty or default one. Returns Unit.INSTANCE.
     */
    @Override
    public Object saveSettings(InitServiceInfoRaw info) {
        setLanguage(CoroutineUtils.orDefault(info.language, "ru"));
        setCurrentPagerItem(CoroutineUtils.parseIntSafe(info.currentPagerItem, 0, 2));

        String range = info.allowCoordOrder;
        if (range == null) {
            range = "";
        }
        setAllowCoordOrder(CoroutineUtils.toBooleanSafe(range));

        range = info.hideSmsButton;
        if (range == null) {
            range = "";
        }
        // The flag is true only when the field is exactly "0". Any other value, including an empty
        // one, stores false. preventListenPassword below follows the same rule.
        setHideSms(Intrinsics.areEqual(range, "0"));

        range = info.preventListenPassword;
        if (range == null) {
            range = "";
        }
        setPreventListenPassword(Intrinsics.areEqual(range, "0"));

        setBesplatnoeOgidanie(CoroutineUtils.parseIntSafe(info.freeAwaitTime, 0, 2));
        // 1 is passed as the fallback for max orders. Further down, timeBeforePredv passes 24 and
        // showDriversInterval passes -1.
        setMaxCountOrders(CoroutineUtils.parseIntOrDefault(info.maxCountOrders, 1));

        range = info.paymentSystemInClientApp;
        if (range == null) {
            range = "";
        }
        setPaymentSystemInClientApp(range);

        range = info.centrKarti;
        if (range == null) {
            range = "";
        }
        setCentrKarti(ConfigConverters.INSTANCE.toLatLngPair(range));

        range = info.orderCancelReason;
        if (range == null) {
            range = "";
        }
        setOrderCancelReasonsList(ConfigConverters.INSTANCE.toStringList(range));

        range = info.kodStrani;
        if (range == null) {
            range = "";
        }
        setKodStrani(range);

        range = info.currencyUnicode;
        if (range == null) {
            range = "";
        }
        setCurrencyUnicode(range);

        range = info.currency;
        if (range == null) {
            range = "";
        }
        setCurrency(range);

        setRequeryEntryEntrance(CoroutineUtils.toBooleanSafe(info.requeryEntryEntrance));

        range = info.emailDlyaOtzivovVoditelei;
        if (range == null) {
            range = "";
        }
        setEmailForDrivers(range);

        range = info.minTimePreOrderCreateMinute;
        if (range == null) {
            range = "";
        }
        setMinTimePreorderCreateMinute(CoroutineUtils.parseIntSafe(range, 0, 2));

        setTimeBeforePredv(CoroutineUtils.parseIntOrDefault(info.timeBeforePredv, 24));

        range = info.textWarningSelectCard;
        if (range == null) {
            range = "";
        }
        setTextWarningSelectCard(range);

        range = info.textPeredAddCard;
        if (range == null) {
            range = "";
        }
        setTextBeforeAddCard(range);

        range = info.granicaSnijeniaStoimostiVCliente;
        if (range == null) {
            range = "";
        }
        // For example, "150" stores 150, while "" or "15.5" make parseInt throw, so 0 is stored.
        int granica = 0;
        try {
            granica = Integer.parseInt(range);
        } catch (NumberFormatException e) {
            // a non-numeric value is stored as 0
        }
        setGranicaSnijeniaStoimosti(granica);

        range = info.nakrutkaIncrement;
        if (range == null) {
            range = "";
        }
        int increment = 0;
        try {
            increment = Integer.parseInt(range);
        } catch (NumberFormatException e) {
            // a non-numeric value is stored as 0
        }
        setNakrutkaIncrement(increment);

        range = info.dispPhone;
        if (range == null) {
            range = "";
        }
        setDispPhone(range);

        range = info.paymentUrlClient;
        if (range == null) {
            range = "";
        }
        setPaymentUrl(range);

        range = info.withoutSecondPoint;
        if (range == null) {
            range = "";
        }
        setWithoutSecondPoint(CoroutineUtils.toBooleanSafe(range));

        range = info.driverAppPackageName;
        if (range == null) {
            range = "";
        }
        setDriverAppPackageName(range);

        range = info.osmTileServer;
        if (range == null) {
            range = "";
        }
        setOsmTileServer(range);

        range = info.phoneQiwi;
        if (range == null) {
            range = "";
        }
        setPhone(range);

        range = info.badRatingReason;
        if (range == null) {
            range = "";
        }
        setBadRatingReasons(ConfigConverters.INSTANCE.toStringList(range));

        range = info.typeOfService;
        if (range == null) {
            range = "";
        }
        setTypeOfService(ConfigConverters.INSTANCE.toServiceType(range));

        // null is passed straight to the null-safe areEqual, so null stores false like any value
        // other than "0".
        setWithoutDriversOrderAllowed(Intrinsics.areEqual(info.allowOrderWithoutDriver, "0"));

        range = info.showDriversInterval;
        if (range == null) {
            range = "";
        }
        setShowDriversInterval(CoroutineUtils.parseIntOrDefault(range, -1));

        range = info.driverInvitingText;
        if (range == null) {
            range = "";
        }
        setDriverInvText(range);

        List searcherList;
        try {
            Type type = new OrderInfoListType().getType();
            Gson parser = new Gson();
            range = info.searchAddressOrderJsonInfo;
            // A null or empty field gives a null parse result. That fails the not-null check, as a
            // malformed value does, and falls back to the defaults. Either result is then
            // serialized and stored.
            Object parsed = parser.fromJson(range == null ? "" : range, type);
            Intrinsics.checkExpressionValueIsNotNull(parsed, "Gson().fromJson(infoRaw.…JsonInfo.orEmpty(), type)");
            searcherList = (List) parsed;
        } catch (Exception e) {
            e.printStackTrace();
            searcherList = CollectionsKt.listOf(new AddressSourceConfig[]{new AddressSourceConfig("Yandex", 1), new AddressSourceConfig("Google", 2), new AddressSourceConfig("OSM", 3)});
        }
        setSearcherOrderInfo(searcherList);

        range = info.googlePayGatewayId;
        if (range == null) {
            range = "";
        }
        setGpayGateway(range);

        range = info.googlePayMerchantId;
        if (range == null) {
            range = "";
        }
        setGpayMerchant(range);

        // The sources arrive as a JSON-like array text: strip brackets and quotes, then split
        List tokenSources;
        range = info.googleTokenSources;
        if (range == null || range.length() == 0) {
            tokenSources = (List) EmptyList.INSTANCE;
        } else {
            String[] tokens = new String[]{"[", "]", "\""};
            // Each of the three tokens is removed in turn, so ["A","B"] becomes A,B and splits
            // into A and B. Spaces after commas are kept, so ["A", "B"] yields " B" as the second
            // entry.
            for (int index = 0; index < 3; index++) {
                range = CoroutineUtils.replace(range, tokens[index], "", false, 4);
            }
            tokenSources = StringsKt.split(range, new String[]{","}, false, 0);
        }
        setGpayTokenSources(tokenSources);

        range = info.apiKeyYandex;
        if (range == null) {
            range = "";
        }
        setYandexApiKey(range);

        range = info.maxPointsCount;
        if (range == null) {
            range = "";
        }
        setMaxPointsCount(CoroutineUtils.parseIntSafe(range, 0, 2));

        range = info.multiOneRowSearchType;
        if (range == null) {
            range = "";
        }
        // Anything other than exactly "osm", including an empty value, selects TelsaNix.
        setMultiOneRowSearchType(range.hashCode() != 110345 || !range.equals("osm") ? ServiceInfoProvider.SearchType.TelsaNix : ServiceInfoProvider.SearchType.OSM);
        return Unit.INSTANCE;
    }
}
