/*
 * Carries a raw configuration payload read by Gson. Every field is a nullable String filled from
 * the JSON key named in its SerializedName, and the class adds value equality, a matching hash and
 * a field-by-field string. No value is parsed or checked here, so counts, flags and nested text
 * all stay Strings for callers to convert. Any key missing from the JSON leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson sets these fields reflectively. Because every field carries Expose, parsing gives the same
 * result whether or not the Gson instance was built to exclude fields without that annotation.
 */
public final class InitServiceInfoRaw {

    /**
     * A JSON number or boolean under this key, or any other key here, is read into the String
     * field as its text; a nested JSON object or array is rejected by Gson's String adapter. A
     * caller that needs a number must parse it and handle both null and non-numeric text.
     */
    @Expose
    @SerializedName("max_points_count")
    public String maxPointsCount;

    @Expose
    @SerializedName("allow_coord_order")
    public String allowCoordOrder;

    /**
     * The Java name differs from the key, so renaming the field is harmless, but editing the
     * SerializedName string changes which key Gson reads.
     */
    @Expose
    @SerializedName("api_key_yandex_mobile")
    public String apiKeyYandex;

    @Expose
    @SerializedName("driver_app_package_name")
    public String driverAppPackageName;

    /**
     * As with apiKeyYandex, only the SerializedName string decides which key fills this field, not
     * the Java name.
     */
    @Expose
    @SerializedName("besplatnoe_ogidanie")
    public String freeAwaitTime;

    @Expose
    @SerializedName("centr_karti")
    public String centrKarti;

    @Expose
    @SerializedName("osm_tile_server")
    public String osmTileServer;

    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @SerializedName("currency_unicode")
    public String currencyUnicode;

    /**
     * Held as text even if the payload sends a number, so an index taken from it must be parsed
     * and range-checked by the caller.
     */
    @Expose
    @SerializedName("current_pager_item")
    public String currentPagerItem;

    @Expose
    @SerializedName("email_dlya_otzivov_voditelei")
    public String emailDlyaOtzivovVoditelei;

    @Expose
    @SerializedName("granica_snijenia_stoimosti_v_cliente")
    public String granicaSnijeniaStoimostiVCliente;

    /**
     * If the payload holds a JSON boolean here, the field gets its text, such as "true", so
     * callers compare strings rather than Boolean values. The same holds for the other keys in
     * this class.
     */
    @Expose
    @SerializedName("hide_sms_button")
    public String hideSmsButton;

    @Expose
    @SerializedName("kod_strani")
    public String kodStrani;

    @Expose
    @SerializedName("language")
    public String language;

    @Expose
    @SerializedName("nakrutka_increment")
    public String nakrutkaIncrement;

    @Expose
    @SerializedName("order_cancel_reason")
    public String orderCancelReason;

    @Expose
    @SerializedName("payment_system_in_client_app")
    public String paymentSystemInClientApp;

    @Expose
    @SerializedName("payment_url_client")
    public String paymentUrlClient;

    @Expose
    @SerializedName("prevent_listen_password")
    public String preventListenPassword;

    @Expose
    @SerializedName("requery_entry_entrance")
    public String requeryEntryEntrance;

    /**
     * Another String holding what the key names as a count; it is neither parsed nor bounded here.
     */
    @Expose
    @SerializedName("max_count_orders")
    public String maxCountOrders;

    @Expose
    @SerializedName("text_pered_add_card")
    public String textPeredAddCard;

    @Expose
    @SerializedName("text_warning_select_card")
    public String textWarningSelectCard;

    @Expose
    @SerializedName("time_before_predv")
    public String timeBeforePredv;

    @Expose
    @SerializedName("without_second_point")
    public String withoutSecondPoint;

    @Expose
    @SerializedName("disp_phone")
    public String dispPhone;

    @Expose
    @SerializedName("bad_rating_reason")
    public String badRatingReason;

    @Expose
    @SerializedName("min_time_preorder_create_minute")
    public String minTimePreOrderCreateMinute;

    /**
     * The field name drops the key's "_for_client" part; only the annotation string ties it to the
     * payload.
     */
    @Expose
    @SerializedName("phone_qiwi_for_client")
    public String phoneQiwi;

    @Expose
    @SerializedName("type_of_service")
    public String typeOfService;

    /**
     * The key says "orders" while the field says "Order"; parsing depends on the key spelling
     * alone.
     */
    @Expose
    @SerializedName("allow_orders_without_driver")
    public String allowOrderWithoutDriver;

    @Expose
    @SerializedName("show_drivers_interval")
    public String showDriversInterval;

    /**
     * The Java name and the key share no words, so searching the code by key finds only this
     * annotation.
     */
    @Expose
    @SerializedName("sms_link_driver_app")
    public String driverInvitingText;

    /**
     * Stored as a single String. Gson does not parse deeper here, so any structure inside the text
     * must be decoded by the caller.
     */
    @Expose
    @SerializedName("search_address_order")
    public String searchAddressOrderJsonInfo;

    /**
     * The key and the field name differ; only the annotation string must match the payload.
     */
    @Expose
    @SerializedName("googlepay_gateway")
    public String googlePayGatewayId;

    /**
     * The key mixes snake case and camel case, and Gson matches keys exactly, letter case
     * included, so the capitals in this string must stay as they are.
     */
    @Expose
    @SerializedName("googlepay_gatewayMerchantId")
    public String googlePayMerchantId;

    @Expose
    @SerializedName("google_token_sources")
    public String googleTokenSources;

    /**
     * Last field in equals, hashCode and toString; toString closes with this value through
     * LayoutUtils.finish.
     */
    @Expose
    @SerializedName("multi_search_type")
    public String multiOneRowSearchType;

    /**
     * Value equality over all 39 fields, each compared with Intrinsics.areEqual in declaration order. The &&
     * chain stops at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        // An identity match returns true at once. A null argument or an object of another class
        // falls through to false.
        if (this != o) {
            if (o instanceof InitServiceInfoRaw) {
                InitServiceInfoRaw other = (InitServiceInfoRaw) o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // first value, so two instances missing the same keys still compare equal.
                if (Intrinsics.areEqual(maxPointsCount, other.maxPointsCount)
                        && Intrinsics.areEqual(allowCoordOrder, other.allowCoordOrder)
                        && Intrinsics.areEqual(apiKeyYandex, other.apiKeyYandex)
                        && Intrinsics.areEqual(driverAppPackageName, other.driverAppPackageName)
                        && Intrinsics.areEqual(freeAwaitTime, other.freeAwaitTime)
                        && Intrinsics.areEqual(centrKarti, other.centrKarti)
                        && Intrinsics.areEqual(osmTileServer, other.osmTileServer)
                        && Intrinsics.areEqual(currency, other.currency)
                        && Intrinsics.areEqual(currencyUnicode, other.currencyUnicode)
                        && Intrinsics.areEqual(currentPagerItem, other.currentPagerItem)
                        && Intrinsics.areEqual(emailDlyaOtzivovVoditelei, other.emailDlyaOtzivovVoditelei)
                        && Intrinsics.areEqual(granicaSnijeniaStoimostiVCliente, other.granicaSnijeniaStoimostiVCliente)
                        && Intrinsics.areEqual(hideSmsButton, other.hideSmsButton)
                        && Intrinsics.areEqual(kodStrani, other.kodStrani)
                        && Intrinsics.areEqual(language, other.language)
                        && Intrinsics.areEqual(nakrutkaIncrement, other.nakrutkaIncrement)
                        && Intrinsics.areEqual(orderCancelReason, other.orderCancelReason)
                        && Intrinsics.areEqual(paymentSystemInClientApp, other.paymentSystemInClientApp)
                        && Intrinsics.areEqual(paymentUrlClient, other.paymentUrlClient)
                        && Intrinsics.areEqual(preventListenPassword, other.preventListenPassword)
                        && Intrinsics.areEqual(requeryEntryEntrance, other.requeryEntryEntrance)
                        && Intrinsics.areEqual(maxCountOrders, other.maxCountOrders)
                        && Intrinsics.areEqual(textPeredAddCard, other.textPeredAddCard)
                        && Intrinsics.areEqual(textWarningSelectCard, other.textWarningSelectCard)
                        && Intrinsics.areEqual(timeBeforePredv, other.timeBeforePredv)
                        && Intrinsics.areEqual(withoutSecondPoint, other.withoutSecondPoint)
                        && Intrinsics.areEqual(dispPhone, other.dispPhone)
                        && Intrinsics.areEqual(badRatingReason, other.badRatingReason)
                        && Intrinsics.areEqual(minTimePreOrderCreateMinute, other.minTimePreOrderCreateMinute)
                        && Intrinsics.areEqual(phoneQiwi, other.phoneQiwi)
                        && Intrinsics.areEqual(typeOfService, other.typeOfService)
                        && Intrinsics.areEqual(allowOrderWithoutDriver, other.allowOrderWithoutDriver)
                        && Intrinsics.areEqual(showDriversInterval, other.showDriversInterval)
                        && Intrinsics.areEqual(driverInvitingText, other.driverInvitingText)
                        && Intrinsics.areEqual(searchAddressOrderJsonInfo, other.searchAddressOrderJsonInfo)
                        && Intrinsics.areEqual(googlePayGatewayId, other.googlePayGatewayId)
                        && Intrinsics.areEqual(googlePayMerchantId, other.googlePayMerchantId)
                        && Intrinsics.areEqual(googleTokenSources, other.googleTokenSources)
                        && Intrinsics.areEqual(multiOneRowSearchType, other.multiOneRowSearchType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the first field's hash, or 0 for null, then folds in each following field as
        // result * 31 + hash, in the same order as equals. For example, with maxPointsCount "a"
        // (hash 97) and allowCoordOrder null, the next line gives 97 * 31 + 0 = 3007. Later steps
        // overflow and wrap silently in int arithmetic.
        int result = maxPointsCount != null ? maxPointsCount.hashCode() : 0;
        result = result * 31 + (allowCoordOrder != null ? allowCoordOrder.hashCode() : 0);
        result = result * 31 + (apiKeyYandex != null ? apiKeyYandex.hashCode() : 0);
        result = result * 31 + (driverAppPackageName != null ? driverAppPackageName.hashCode() : 0);
        result = result * 31 + (freeAwaitTime != null ? freeAwaitTime.hashCode() : 0);
        result = result * 31 + (centrKarti != null ? centrKarti.hashCode() : 0);
        result = result * 31 + (osmTileServer != null ? osmTileServer.hashCode() : 0);
        result = result * 31 + (currency != null ? currency.hashCode() : 0);
        result = result * 31 + (currencyUnicode != null ? currencyUnicode.hashCode() : 0);
        result = result * 31 + (currentPagerItem != null ? currentPagerItem.hashCode() : 0);
        result = result * 31 + (emailDlyaOtzivovVoditelei != null ? emailDlyaOtzivovVoditelei.hashCode() : 0);
        result = result * 31 + (granicaSnijeniaStoimostiVCliente != null ? granicaSnijeniaStoimostiVCliente.hashCode() : 0);
        result = result * 31 + (hideSmsButton != null ? hideSmsButton.hashCode() : 0);
        result = result * 31 + (kodStrani != null ? kodStrani.hashCode() : 0);
        result = result * 31 + (language != null ? language.hashCode() : 0);
        result = result * 31 + (nakrutkaIncrement != null ? nakrutkaIncrement.hashCode() : 0);
        result = result * 31 + (orderCancelReason != null ? orderCancelReason.hashCode() : 0);
        result = result * 31 + (paymentSystemInClientApp != null ? paymentSystemInClientApp.hashCode() : 0);
        result = result * 31 + (paymentUrlClient != null ? paymentUrlClient.hashCode() : 0);
        result = result * 31 + (preventListenPassword != null ? preventListenPassword.hashCode() : 0);
        result = result * 31 + (requeryEntryEntrance != null ? requeryEntryEntrance.hashCode() : 0);
        result = result * 31 + (maxCountOrders != null ? maxCountOrders.hashCode() : 0);
        result = result * 31 + (textPeredAddCard != null ? textPeredAddCard.hashCode() : 0);
        result = result * 31 + (textWarningSelectCard != null ? textWarningSelectCard.hashCode() : 0);
        result = result * 31 + (timeBeforePredv != null ? timeBeforePredv.hashCode() : 0);
        result = result * 31 + (withoutSecondPoint != null ? withoutSecondPoint.hashCode() : 0);
        result = result * 31 + (dispPhone != null ? dispPhone.hashCode() : 0);
        result = result * 31 + (badRatingReason != null ? badRatingReason.hashCode() : 0);
        result = result * 31 + (minTimePreOrderCreateMinute != null ? minTimePreOrderCreateMinute.hashCode() : 0);
        result = result * 31 + (phoneQiwi != null ? phoneQiwi.hashCode() : 0);
        result = result * 31 + (typeOfService != null ? typeOfService.hashCode() : 0);
        result = result * 31 + (allowOrderWithoutDriver != null ? allowOrderWithoutDriver.hashCode() : 0);
        result = result * 31 + (showDriversInterval != null ? showDriversInterval.hashCode() : 0);
        result = result * 31 + (driverInvitingText != null ? driverInvitingText.hashCode() : 0);
        result = result * 31 + (searchAddressOrderJsonInfo != null ? searchAddressOrderJsonInfo.hashCode() : 0);
        result = result * 31 + (googlePayGatewayId != null ? googlePayGatewayId.hashCode() : 0);
        result = result * 31 + (googlePayMerchantId != null ? googlePayMerchantId.hashCode() : 0);
        result = result * 31 + (googleTokenSources != null ? googleTokenSources.hashCode() : 0);
        result = result * 31 + (multiOneRowSearchType != null ? multiOneRowSearchType.hashCode() : 0);
        // A new field belongs in equals, in this chain and in toString. Hashing a field that
        // equals ignores would give equal objects different hashes.
        return result;
    }

    @Override
    public String toString() {
        // The last value and the closing parenthesis go through LayoutUtils.finish instead of
        // another append. A new field must therefore be appended before the multiOneRowSearchType
        // entry, or take that entry's place in the finish call.
        return LayoutUtils.finish(LayoutUtils.start("InitServiceInfoRaw(maxPointsCount=").append(maxPointsCount)
                .append(", allowCoordOrder=").append(allowCoordOrder)
                .append(", apiKeyYandex=").append(apiKeyYandex)
                .append(", driverAppPackageName=").append(driverAppPackageName)
                .append(", freeAwaitTime=").append(freeAwaitTime)
                .append(", centrKarti=").append(centrKarti)
                .append(", osmTileServer=").append(osmTileServer)
                .append(", currency=").append(currency)
                .append(", currencyUnicode=").append(currencyUnicode)
                .append(", currentPagerItem=").append(currentPagerItem)
                .append(", emailDlyaOtzivovVoditelei=").append(emailDlyaOtzivovVoditelei)
                .append(", granicaSnijeniaStoimostiVCliente=").append(granicaSnijeniaStoimostiVCliente)
                .append(", hideSmsButton=").append(hideSmsButton)
                .append(", kodStrani=").append(kodStrani)
                .append(", language=").append(language)
                .append(", nakrutkaIncrement=").append(nakrutkaIncrement)
                .append(", orderCancelReason=").append(orderCancelReason)
                .append(", paymentSystemInClientApp=").append(paymentSystemInClientApp)
                .append(", paymentUrlClient=").append(paymentUrlClient)
                .append(", preventListenPassword=").append(preventListenPassword)
                .append(", requeryEntryEntrance=").append(requeryEntryEntrance)
                .append(", maxCountOrders=").append(maxCountOrders)
                .append(", textPeredAddCard=").append(textPeredAddCard)
                .append(", textWarningSelectCard=").append(textWarningSelectCard)
                .append(", timeBeforePredv=").append(timeBeforePredv)
                .append(", withoutSecondPoint=").append(withoutSecondPoint)
                .append(", dispPhone=").append(dispPhone)
                .append(", badRatingReason=").append(badRatingReason)
                .append(", minTimePreOrderCreateMinute=").append(minTimePreOrderCreateMinute)
                .append(", phoneQiwi=").append(phoneQiwi)
                .append(", typeOfService=").append(typeOfService)
                .append(", allowOrderWithoutDriver=").append(allowOrderWithoutDriver)
                .append(", showDriversInterval=").append(showDriversInterval)
                .append(", driverInvitingText=").append(driverInvitingText)
                .append(", searchAddressOrderJsonInfo=").append(searchAddressOrderJsonInfo)
                .append(", googlePayGatewayId=").append(googlePayGatewayId)
                .append(", googlePayMerchantId=").append(googlePayMerchantId)
                .append(", googleTokenSources=").append(googleTokenSources)
                .append(", multiOneRowSearchType="), multiOneRowSearchType, ")");
    }
}
