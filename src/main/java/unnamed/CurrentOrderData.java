/*
 * Holds the fields of an order being composed, with Gson annotations giving each field its JSON
 * key so the object can be written to or read from JSON. The constructors reject null for every
 * reference argument except uuid. The bitmask constructor fills in defaults, and copy$default
 * builds a changed copy by the same bitmask scheme. equals and hashCode look only at bonus,
 * whether datePre is empty, options and the point list, so two orders that differ only in phone,
 * comment or uuid still count as equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.EmptyList;

public final class CurrentOrderData {

    /**
     * The JSON key is android_ver, not the field name: renaming the field leaves the wire format
     * unchanged, while editing the SerializedName value changes it.
     */
    @Expose
    @SerializedName("android_ver")
    public final String androidVersion;
    @Expose
    @SerializedName("bonus")
    public double bonus;
    @Expose
    @SerializedName("comment")
    public final String comment;
    @Expose
    @SerializedName("cashless")
    public boolean cashless;
    @Expose
    @SerializedName("date_pre")
    public final String datePre;
    @Expose
    @SerializedName("entry")
    public final String entry;

    @Expose
    @SerializedName("locale")
    public String locale;
    @Expose
    @SerializedName("add_price")
    public String addPrice;
    /**
     * Defaults to the shared Kotlin EmptyList singleton, and is compared with list equality in
     * equals and hashCode.
     */
    @Expose
    @SerializedName("options")
    public final List<Integer> options;
    @Expose
    @SerializedName("pin_code")
    public String pinCode;
    @Expose
    @SerializedName("pkg_name")
    public final String pkgName;
    @Expose
    @SerializedName("operPressOk")
    public boolean operPressOk;
    /**
     * Serialized under selected_payment_card_token; the constructor and copy$default both refuse
     * null here.
     */
    @Expose
    @SerializedName("selected_payment_card_token")
    public String cardToken;
    @Expose
    @SerializedName("phone")
    public String phone;
    /**
     * Defaults to a fresh ArrayList. In equals, a one-element list matches any other one-element
     * list whatever it holds.
     */
    @Expose
    @SerializedName("points")

    public List<Point> points;
    /**
     * The only reference argument the constructors accept as null; the bitmask constructor always
     * passes null here.
     */
    @Expose
    @SerializedName("uuid")
    public String uuid;
    @Expose
    @SerializedName("selected_payment_method_type")
    public String selectedPaymentMethodType;
    /**
     * Serialized under the key phone2, while the separate phone field keeps the key phone.
     */
    @Expose
    @SerializedName("phone2")
    public final String anotherPersonPhone;
    @Expose
    @SerializedName("who")
    public String who;
    @Expose
    @SerializedName("service")
    public int service;

    /** A note of the pickup shown with it, e.g. a train number (set by the view model's setPhone). */
    @Expose
    @SerializedName("train_number")
    public String trainNumber = "";

    /**
     * Checks each reference argument for null in parameter order and stops at the first one; the
     * Kotlin intrinsic throws a NullPointerException naming the parameter, so the following throw
     * null is never reached. androidVersion is reported under the name ver. uuid and the primitive
     * arguments are not checked, and all values are stored as given.
     */
    public CurrentOrderData(String anotherPersonPhone, String comment, String datePre, List<Integer> options, String entry, String addPrice, double bonus, String cardToken, String selectedPaymentMethodType, boolean cashless, String pinCode, List<Point> points, boolean operPressOk, String androidVersion, String pkgName, String phone, String locale, String who, int service, String uuid) {
        if (anotherPersonPhone == null) {
            Intrinsics.checkNotNullParameter(anotherPersonPhone, "anotherPersonPhone");
            throw null;
        } else if (comment == null) {
            Intrinsics.checkNotNullParameter(comment, "comment");
            throw null;
        } else if (datePre == null) {
            Intrinsics.checkNotNullParameter(datePre, "datePre");
            throw null;
        } else if (options == null) {
            Intrinsics.checkNotNullParameter(options, "options");
            throw null;
        } else if (entry == null) {
            Intrinsics.checkNotNullParameter(entry, "entry");
            throw null;
        } else if (addPrice == null) {
            Intrinsics.checkNotNullParameter(addPrice, "addPrice");
            throw null;
        } else if (cardToken == null) {
            Intrinsics.checkNotNullParameter(cardToken, "cardToken");
            throw null;
        } else if (selectedPaymentMethodType == null) {
            Intrinsics.checkNotNullParameter(selectedPaymentMethodType, "selectedPaymentMethodType");
            throw null;
        } else if (pinCode == null) {
            Intrinsics.checkNotNullParameter(pinCode, "pinCode");
            throw null;
        } else if (points == null) {
            Intrinsics.checkNotNullParameter(points, "points");
            throw null;
        } else if (androidVersion == null) {
            Intrinsics.checkNotNullParameter(androidVersion, "ver");
            throw null;
        } else if (pkgName == null) {
            Intrinsics.checkNotNullParameter(pkgName, "pkgName");
            throw null;
        } else if (phone == null) {
            Intrinsics.checkNotNullParameter(phone, "phone");
            throw null;
        } else if (locale == null) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            throw null;
        } else if (who == null) {
            Intrinsics.checkNotNullParameter(who, "who");
            throw null;
        } else {
            this.anotherPersonPhone = anotherPersonPhone;
            this.comment = comment;
            this.datePre = datePre;
            this.options = options;
            this.entry = entry;
            this.addPrice = addPrice;
            this.bonus = bonus;
            this.cardToken = cardToken;
            this.selectedPaymentMethodType = selectedPaymentMethodType;
            this.cashless = cashless;
            this.pinCode = pinCode;
            this.points = points;
            this.operPressOk = operPressOk;
            this.androidVersion = androidVersion;
            this.pkgName = pkgName;
            this.phone = phone;
            this.locale = locale;
            this.who = who;
            this.service = service;
            this.uuid = uuid;
        }
    }

    /**
     * Each set bit of mask keeps the current object's value, and each clear bit takes the matching
     * argument. Bit 1 is anotherPersonPhone, and the bits double in parameter order up to 524288
     * for uuid. For example, mask 1046527 (all twenty bits except 2048) copies everything but
     * points, which comes from the argument. The chosen values then go through the same null
     * checks as the constructor.
     */
    public static /* synthetic */ CurrentOrderData copy$default(CurrentOrderData currentOrderData, String anotherPersonPhone, String comment, String datePre, List options, String entry, String addPrice, double bonus, String cardToken, String selectedPaymentMethodType, boolean cashless, String pinCode, List points, boolean operPressOk, String androidVersion, String pkgName, String phone, String locale, String who, int service, String uuid, int mask) {
        String newAnotherPersonPhone = (mask & 1) != 0 ? currentOrderData.anotherPersonPhone : anotherPersonPhone;
        String newComment = (mask & 2) != 0 ? currentOrderData.comment : comment;
        String newDatePre = (mask & 4) != 0 ? currentOrderData.datePre : datePre;
        List newOptions = (mask & 8) != 0 ? currentOrderData.options : options;
        String newEntry = (mask & 16) != 0 ? currentOrderData.entry : entry;
        String newAddPrice = (mask & 32) != 0 ? currentOrderData.addPrice : addPrice;
        double newBonus = (mask & 64) != 0 ? currentOrderData.bonus : bonus;
        String newCardToken = (mask & 128) != 0 ? currentOrderData.cardToken : cardToken;
        String newSelectedPaymentMethodType = (mask & 256) != 0 ? currentOrderData.selectedPaymentMethodType : selectedPaymentMethodType;
        boolean newCashless = (mask & 512) != 0 ? currentOrderData.cashless : cashless;
        String newPinCode = (mask & 1024) != 0 ? currentOrderData.pinCode : pinCode;
        List newPoints = (mask & 2048) != 0 ? currentOrderData.points : points;
        boolean newOperPressOk = (mask & 4096) != 0 ? currentOrderData.operPressOk : operPressOk;
        String newAndroidVersion = (mask & 8192) != 0 ? currentOrderData.androidVersion : androidVersion;
        String newPkgName = (mask & 16384) != 0 ? currentOrderData.pkgName : pkgName;
        String newPhone = (mask & 32768) != 0 ? currentOrderData.phone : phone;
        String newLocale = (mask & 65536) != 0 ? currentOrderData.locale : locale;
        String newWho = (mask & 131072) != 0 ? currentOrderData.who : who;
        int newService = (mask & 262144) != 0 ? currentOrderData.service : service;
        String newUuid = (mask & 524288) != 0 ? currentOrderData.uuid : uuid;
        if (currentOrderData == null) {
            throw null;
        } else if (newAnotherPersonPhone == null) {
            Intrinsics.checkNotNullParameter(newAnotherPersonPhone, "anotherPersonPhone");
            throw null;
        } else if (newComment == null) {
            Intrinsics.checkNotNullParameter(newComment, "comment");
            throw null;
        } else if (newDatePre == null) {
            Intrinsics.checkNotNullParameter(newDatePre, "datePre");
            throw null;
        } else if (newOptions == null) {
            Intrinsics.checkNotNullParameter(newOptions, "options");
            throw null;
        } else if (newEntry == null) {
            Intrinsics.checkNotNullParameter(newEntry, "entry");
            throw null;
        } else if (newAddPrice == null) {
            Intrinsics.checkNotNullParameter(newAddPrice, "addPrice");
            throw null;
        } else if (newCardToken == null) {
            Intrinsics.checkNotNullParameter(newCardToken, "cardToken");
            throw null;
        } else if (newSelectedPaymentMethodType == null) {
            Intrinsics.checkNotNullParameter(newSelectedPaymentMethodType, "selectedPaymentMethodType");
            throw null;
        } else if (newPinCode == null) {
            Intrinsics.checkNotNullParameter(newPinCode, "pinCode");
            throw null;
        } else if (newPoints == null) {
            Intrinsics.checkNotNullParameter(newPoints, "points");
            throw null;
        } else if (newAndroidVersion == null) {
            Intrinsics.checkNotNullParameter(newAndroidVersion, "ver");
            throw null;
        } else if (newPkgName == null) {
            Intrinsics.checkNotNullParameter(newPkgName, "pkgName");
            throw null;
        } else if (newPhone == null) {
            Intrinsics.checkNotNullParameter(newPhone, "phone");
            throw null;
        } else if (newLocale == null) {
            Intrinsics.checkNotNullParameter(newLocale, "locale");
            throw null;
        } else if (newWho != null) {
            return new CurrentOrderData(newAnotherPersonPhone, newComment, newDatePre, newOptions, newEntry, newAddPrice, newBonus, newCardToken, newSelectedPaymentMethodType, newCashless, newPinCode, newPoints, newOperPressOk, newAndroidVersion, newPkgName, newPhone, newLocale, newWho, newService, newUuid);
        } else {
            Intrinsics.checkNotNullParameter(newWho, "who");
            throw null;
        }
    }

    /**
     * Equality is decided by four things only: bonus, whether datePre is empty, options and
     * points.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && Intrinsics.areEqual(CurrentOrderData.class, obj.getClass())) {
                CurrentOrderData currentOrderData = (CurrentOrderData) obj;
                // Uses Double.compare rather than ==, so NaN equals NaN while 0.0 and -0.0 differ.
                if (Double.compare(currentOrderData.bonus, this.bonus) != 0) {
                    return false;
                }
                // Rejects when this datePre is empty and the other's is not; the next test rejects
                // the reverse. Only emptiness matters, so "12:00" and "13:00" compare equal.
                if (!(this.datePre.length() == 0) || currentOrderData.datePre.length() <= 0) {
                    if (!(this.datePre.length() > 0) || currentOrderData.datePre.length() != 0) {
                        if (!Intrinsics.areEqual(this.options, currentOrderData.options)) {
                            return false;
                        }
                        boolean z = false;
                        // When this object holds exactly one point, the other only needs exactly
                        // one point too, whatever it contains. Otherwise the lists are compared
                        // with equals, so two empty lists match.
                        if (this.points.size() != 1) {
                            z = true;
                        }
                        return z ? Intrinsics.areEqual(this.points, currentOrderData.points) : currentOrderData.points.size() == 1;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Mixes only what equals compares, so equal objects hash alike. A single point adds the
     * constant 167 instead of its content, an empty point list adds nothing, bonus is folded as
     * Double.hashCode does, and datePre adds 89 when empty or 181 otherwise. Example: empty
     * options (hash 1), one point, bonus 0.0 and an empty datePre give 1*31+167 = 198, then
     * 198*31+0 = 6138, then 6138*31+89 = 190367.
     */
    @Override
    public int hashCode() {
        int hashCode = this.options.hashCode();
        long doubleToLongBits = Double.doubleToLongBits(this.bonus);
        if (this.points.size() == 1) {
            hashCode = hashCode * 31 + 167;
        }
        if (this.points.size() > 1) {
            hashCode = hashCode * 31 + this.points.hashCode();
        }
        return (hashCode * 31 + (int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31 + (this.datePre.length() == 0 ? 89 : 181);
    }

    /**
     * Each set bit in mask (numbered as in copy$default) substitutes that parameter's default: an
     * empty string, EmptyList, a new ArrayList, 0, false, or the fixed literals for androidVersion
     * and pkgName. bonus, cashless, operPressOk and service keep their arguments when their bit is
     * clear, and uuid is always passed as null.
     */
    public CurrentOrderData(String anotherPersonPhone, String comment, String datePre, List options, String entry, String addPrice, double bonus, String cardToken, String selectedPaymentMethodType, boolean cashless, String pinCode, List points, boolean operPressOk, String androidVersion, String pkgName, String phone, String locale, String who, int service, String uuid, int mask) {
        this((mask & 1) != 0 ? "" : null, (mask & 2) != 0 ? "" : null, (mask & 4) != 0 ? "" : null, (mask & 8) != 0 ? EmptyList.INSTANCE : null, (mask & 16) != 0 ? "" : null, (mask & 32) != 0 ? "" : null, (mask & 64) != 0 ? 0.0 : bonus, (mask & 128) != 0 ? "" : null, (mask & 256) != 0 ? "" : null, (mask & 512) != 0 ? false : cashless, (mask & 1024) != 0 ? "" : null, (mask & 2048) != 0 ? new ArrayList() : null, (mask & 4096) != 0 ? false : operPressOk, (mask & 8192) != 0 ? "1.83" : null, (mask & 16384) != 0 ? "telsanix.liner" : null, (mask & 32768) != 0 ? "" : null, (mask & 65536) != 0 ? "" : null, (131072 & mask) != 0 ? "" : null, (mask & 262144) != 0 ? 0 : service, null);
        int uuidMask = mask & 524288;
    }

    /**
     * Sets all twenty mask bits (1048575 = 2^20 - 1), so every field gets its default and the null
     * checks pass.
     */
    public CurrentOrderData() {
        this(null, null, null, null, null, null, 0.0, null, null, false, null, null, false, null, null, null, null, null, 0, null, 1048575);
    }

    /**
     * Lists every field in constructor parameter order, labelling androidVersion as ver; the uuid
     * value and the closing parenthesis are handed to LayoutUtils.finishBuilder to complete the
     * text.
     */
    @Override
    public String toString() {
        StringBuilder builder = LayoutUtils.startBuilder("CurrentOrderData(anotherPersonPhone=");
        builder.append(this.anotherPersonPhone);
        builder.append(", comment=");
        builder.append(this.comment);
        builder.append(", datePre=");
        builder.append(this.datePre);
        builder.append(", options=");
        builder.append(this.options);
        builder.append(", entry=");
        builder.append(this.entry);
        builder.append(", addPrice=");
        builder.append(this.addPrice);
        builder.append(", bonus=");
        builder.append(this.bonus);
        builder.append(", cardToken=");
        builder.append(this.cardToken);
        builder.append(", selectedPaymentMethodType=");
        builder.append(this.selectedPaymentMethodType);
        builder.append(", cashless=");
        builder.append(this.cashless);
        builder.append(", pinCode=");
        builder.append(this.pinCode);
        builder.append(", points=");
        builder.append(this.points);
        builder.append(", operPressOk=");
        builder.append(this.operPressOk);
        builder.append(", ver=");
        builder.append(this.androidVersion);
        builder.append(", pkgName=");
        builder.append(this.pkgName);
        builder.append(", phone=");
        builder.append(this.phone);
        builder.append(", locale=");
        builder.append(this.locale);
        builder.append(", who=");
        builder.append(this.who);
        builder.append(", service=");
        builder.append(this.service);
        builder.append(", uuid=");
        return LayoutUtils.finishBuilder(builder, this.uuid, ")");
    }
}
