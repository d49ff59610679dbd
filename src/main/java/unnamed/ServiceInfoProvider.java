/*
 * Exposes the chosen service's identity and server-sent settings through plain getters, and stores
 * new settings with saveSettings. Every default method only forwards to one of those getters, or
 * returns a fixed build or platform value. An implementation therefore supplies just the abstract
 * getters, addListener and saveSettings, and it gets all the other names for free. update is
 * saveSettings with its result dropped, and addChangeListener is addListener.
 */
package unnamed;

import android.os.Build;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import telsanix.liner.BuildConfig;

/**
 * The chosen taxi service and the settings its server sent, as SharedPrefManager keeps them. The
 * default methods are the same values under the names callers use.
 */
public interface ServiceInfoProvider {

    /** How the one-row address search looks addresses up: the service's own search or OSM. */
    enum SearchType {
        TelsaNix,
        OSM
    }

    String getCountry();

    String getTown();

    int getServiceId();

    String getServiceName();

    int getFirmId();

    /** "host:port" of the service's HTTP API. */
    String getSocketAddress();

    String getDriverAppPackageName();

    String getKodStrani();

    String getCurrencyUnicode();

    ServiceType getTypeOfService();

    List<String> getOrderCancelReasons();

    Pair<Double, Double> getCentrKarti();

    boolean isAllowCoordOrder();

    String getDispPhone();

    int getGranicaSnijeniaStoimosti();

    int getBesplatnoeOgidanie();

    String getDriverInvText();

    List<AddressSourceConfig> getSearcherOrderInfo();

    String getGpayGateway();

    String getGpayMerchant();

    Collection<String> getGpayTokenSources();

    int getMaxCountOrders();

    int getTimeBeforePredv();

    int getMinTimePreorderCreateMinute();

    int getCurrentPagerItem();

    int getNakrutkaIncrement();

    /** Runs action after every later saveFirm. */
    void addListener(Function0<Unit> action);

    /** Stores the settings the server sent for the service. */
    Object saveSettings(InitServiceInfoRaw info);

    /**
     * Whatever saveSettings returns is discarded here; callers that need that result call
     * saveSettings directly.
     */
    default void update(InitServiceInfoRaw info) {
        saveSettings(info);
    }

    default void addChangeListener(Function0<Unit> action) {
        addListener(action);
    }

    default String getCity() {
        return getTown();
    }

    default String getDefaultCity() {
        return getTown();
    }

    default String getSavedTownName() {
        return getTown();
    }

    default String getSavedServiceName() {
        return getServiceName();
    }

    /** The id the server knows the client's firm by. */
    default int getUserId() {
        return getFirmId();
    }

    /**
     * getHost and serverHost both give the same "host:port" string as getSocketAddress, with no
     * scheme added.
     */
    default String getHost() {
        return getSocketAddress();
    }

    default String serverHost() {
        return getSocketAddress();
    }

    /** The country code the phone input starts with. */
    default String getDefaultCountry() {
        return getKodStrani();
    }

    default String getDispatcherPhone() {
        return getDispPhone();
    }

    /** The driver app: a package name ("telsanix....") or a link. */
    default String getDriverAppLink() {
        return getDriverAppPackageName();
    }

    /** The text that invites a driver to the driver app. */
    default String getShareText() {
        return getDriverInvText();
    }

    default int getSavedIndex() {
        return getCurrentPagerItem();
    }

    default List<String> getCancelReasons() {
        return getOrderCancelReasons();
    }

    default List<AddressSourceConfig> getAddressSources() {
        return getSearcherOrderInfo();
    }

    default ServiceType getServiceType() {
        return getTypeOfService();
    }

    default ServiceType getServiceKind() {
        return getTypeOfService();
    }

    /** The lowest amount the client may add to the price: the service's limit of lowering it. */
    default float getMinAddedPrice() {
        // Negated so that the lowering limit becomes a lower bound. For example, a limit of 50
        // with a markup of 30 lets the client add from -50.0 to 30.0.
        return -getGranicaSnijeniaStoimosti();
    }

    /** The highest amount the client may add to the price: the service's markup. */
    default float getMaxAddedPrice() {
        // The int markup is widened to float unchanged, so the upper bound is never negative
        // unless the stored increment is.
        return getNakrutkaIncrement();
    }

    default boolean isDebug() {
        // Follows the app module's build flag, which is fixed at compile time, not a runtime
        // setting.
        return BuildConfig.DEBUG;
    }

    /** The app's version code, the value markFiveStarsShown stores as "lappver". */
    default int getVersionCode() {
        // A constant, not read from the installed package, so it does not follow the build's
        // version on its own.
        return 184;
    }

    default String getDeviceName() {
        // The device model string as the platform reports it.
        return Build.MODEL;
    }
}
