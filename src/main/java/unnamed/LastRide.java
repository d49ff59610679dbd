/*
 * Holds one past ride, with each field mapped to a JSON key through Gson annotations and value
 * semantics over all seventeen fields. equals and hashCode use every field. DIFF_CALLBACK uses
 * only orderId for identity and orderStar for content, so a list diff can treat two unequal
 * objects as unchanged. copy builds a new instance from explicit arguments and can take chosen
 * ones from an existing ride by bit mask, and toString prints every field.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LastRide {
    /**
     * Rows count as the same item when orderId matches. Only orderStar decides whether the
     * content changed, so edits to any other field do not trigger a rebind.
     */
    public static final DiffUtil.ItemCallback<LastRide> DIFF_CALLBACK;
    /**
     * Holds null rather than an instance, so reading it never yields a ride.
     */
    public static final LastRide EMPTY = null;
    @Expose
    @SerializedName("addresses")
    public final List<RoutePoint> addresses;
    @Expose
    @SerializedName("bort_favorite")
    public final boolean bortFavorite;
    @Expose
    @SerializedName("bort_lock")
    public final boolean bortLock;
    @Expose
    @SerializedName("car_color")
    public final String carColor;
    @Expose
    @SerializedName("car_model")
    public final String carModel;
    @Expose
    @SerializedName("car_plate")
    public final String carPlate;
    /**
     * Kept as a plain string; nothing in this class parses or checks it.
     */
    @Expose
    @SerializedName("date")
    public final String date;
    /**
     * Boxed, so a ride without a driver can carry null here, unlike orderId.
     */
    @Expose
    @SerializedName("driver_id")
    public final Integer driverId;
    @Expose
    @SerializedName("driver_name")
    public final String driverName;
    @Expose
    @SerializedName("driver_phone")
    public final String driverPhone;
    @Expose
    @SerializedName("driver_photo")
    public final String driverPhoto;
    @Expose
    @SerializedName("feedback")
    public final String ratingFeedback;
    /**
     * Primitive, so it is never null; DIFF_CALLBACK uses it alone to decide whether two rows are
     * the same ride.
     */
    @Expose
    @SerializedName("order_id")
    public final int orderId;
    /**
     * Boxed, so an absent length is null rather than 0.0.
     */
    @Expose
    @SerializedName("order_length")
    public final Double orderLength;
    /**
     * Filled from the constructor's rideRating argument, and the only field DIFF_CALLBACK compares
     * for content changes.
     */
    @Expose
    @SerializedName("order_star")
    public final Integer orderStar;
    @Expose
    @SerializedName("payment_method")
    public final String paymentMethod;
    /**
     * Kept as text; nothing here converts it to a number.
     */
    @Expose
    @SerializedName("price")
    public final String price;

    static {
        // Built once when the class loads, and the same callback object is shared by every list
        // that uses it.
        DIFF_CALLBACK = new DiffUtil.ItemCallback<LastRide>() {
            @Override
            public boolean areContentsTheSame(final LastRide lastRide, final LastRide lastRide2) {
                // areEqual is null-safe, so two null ratings count as unchanged, while null
                // against 4 counts as changed.
                return Intrinsics.areEqual((Object) lastRide.orderStar, (Object) lastRide2.orderStar);
            }

            @Override
            public boolean areItemsTheSame(final LastRide lastRide, final LastRide lastRide2) {
                return lastRide.orderId == lastRide2.orderId;
            }
        };
    }

    /**
     * Only addressInfoRaws is checked, and a null list throws before any field is set; every other
     * reference argument may be null. The list is stored as given, so the caller and this ride
     * share it.
     */
    public LastRide(final int orderId, final Integer driverId, final String date, final String driverPhone, final String driverPhoto, final String driverName, final String carModel, final String carColor, final String carPlate, final boolean isBortLock, final boolean isBortFavorite, final Double orderLength, final String paymentMethod, final String price, final List<RoutePoint> addressInfoRaws, final Integer rideRating, final String ratingFeedback) {
        if (addressInfoRaws == null) {
            Intrinsics.checkNotNullParameter(addressInfoRaws, "addressInfoRaws");
            throw null;
        }
        this.orderId = orderId;
        this.driverId = driverId;
        this.date = date;
        this.driverPhone = driverPhone;
        this.driverPhoto = driverPhoto;
        this.driverName = driverName;
        this.carModel = carModel;
        this.carColor = carColor;
        this.carPlate = carPlate;
        this.bortLock = isBortLock;
        this.bortFavorite = isBortFavorite;
        this.orderLength = orderLength;
        this.paymentMethod = paymentMethod;
        this.price = price;
        this.addresses = addressInfoRaws;
        this.orderStar = rideRating;
        this.ratingFeedback = ratingFeedback;
    }

    // An argument whose bit is set is taken from lastRide; the others are kept as passed
    public static LastRide copy(LastRide lastRide, int orderId, Integer driverId, String date, String driverPhone, String driverPhoto, String driverName, String carModel, String carColor, String carPlate, boolean isBortLock, boolean isBortFavorite, Double orderLength, String paymentMethod, String price, List<RoutePoint> addressInfoRaws, Integer rideRating, String ratingFeedback, int copyMask) {
        // One bit per constructor parameter in order, from 0x1 for orderId up to 0x10000 for
        // ratingFeedback. Example: mask 0x4001 takes orderId and the address list from lastRide and
        // keeps every other argument as passed.
        if ((copyMask & 0x1) != 0x0) {
            orderId = lastRide.orderId;
        }
        if ((copyMask & 0x2) != 0x0) {
            driverId = lastRide.driverId;
        }
        if ((copyMask & 0x4) != 0x0) {
            date = lastRide.date;
        }
        if ((copyMask & 0x8) != 0x0) {
            driverPhone = lastRide.driverPhone;
        }
        if ((copyMask & 0x10) != 0x0) {
            driverPhoto = lastRide.driverPhoto;
        }
        if ((copyMask & 0x20) != 0x0) {
            driverName = lastRide.driverName;
        }
        if ((copyMask & 0x40) != 0x0) {
            carModel = lastRide.carModel;
        }
        if ((copyMask & 0x80) != 0x0) {
            carColor = lastRide.carColor;
        }
        if ((copyMask & 0x100) != 0x0) {
            carPlate = lastRide.carPlate;
        }
        if ((copyMask & 0x200) != 0x0) {
            isBortLock = lastRide.bortLock;
        }
        if ((copyMask & 0x400) != 0x0) {
            isBortFavorite = lastRide.bortFavorite;
        }
        if ((copyMask & 0x800) != 0x0) {
            orderLength = lastRide.orderLength;
        }
        if ((copyMask & 0x1000) != 0x0) {
            paymentMethod = lastRide.paymentMethod;
        }
        if ((copyMask & 0x2000) != 0x0) {
            price = lastRide.price;
        }
        if ((copyMask & 0x4000) != 0x0) {
            addressInfoRaws = lastRide.addresses;
        }
        if ((copyMask & 0x8000) != 0x0) {
            rideRating = lastRide.orderStar;
        }
        if ((copyMask & 0x10000) != 0x0) {
            ratingFeedback = lastRide.ratingFeedback;
        }
        // A null address list throws, as the constructor does.
        if (addressInfoRaws == null) {
            Intrinsics.checkNotNullParameter(addressInfoRaws, "addressInfoRaws");
            throw null;
        }
        // A mask of 0x1FFFF takes every field from lastRide and returns a new object equal to it
        // that shares its address list. With mask 0 lastRide is never read and may be null; with
        // any bit set, a null lastRide throws NullPointerException.
        return new LastRide(orderId, driverId, date, driverPhone, driverPhoto, driverName, carModel, carColor, carPlate, isBortLock, isBortFavorite, orderLength, paymentMethod, price, addressInfoRaws, rideRating, ratingFeedback);
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference is equal at once; null or any non-LastRide object is unequal.
        if (this != o) {
            if (o instanceof LastRide) {
                final LastRide lastRide = (LastRide) o;
                // All seventeen fields must match. Nullable ones compare through areEqual, so two
                // nulls match, and addresses uses the list's own equals, element by element and in
                // order. This is stricter than DIFF_CALLBACK's content check.
                if (this.orderId != lastRide.orderId || !Intrinsics.areEqual(this.driverId, lastRide.driverId) || !Intrinsics.areEqual((Object) this.date, (Object) lastRide.date) || !Intrinsics.areEqual((Object) this.driverPhone, (Object) lastRide.driverPhone) || !Intrinsics.areEqual((Object) this.driverPhoto, (Object) lastRide.driverPhoto) || !Intrinsics.areEqual((Object) this.driverName, (Object) lastRide.driverName) || !Intrinsics.areEqual((Object) this.carModel, (Object) lastRide.carModel) || !Intrinsics.areEqual((Object) this.carColor, (Object) lastRide.carColor) || !Intrinsics.areEqual((Object) this.carPlate, (Object) lastRide.carPlate) || this.bortLock != lastRide.bortLock || this.bortFavorite != lastRide.bortFavorite || !Intrinsics.areEqual(this.orderLength, lastRide.orderLength) || !Intrinsics.areEqual((Object)this.paymentMethod, (Object) lastRide.paymentMethod) || !Intrinsics.areEqual((Object) this.price, (Object) lastRide.price) || !Intrinsics.areEqual((Object) this.addresses, (Object) lastRide.addresses) || !Intrinsics.areEqual((Object) this.orderStar, (Object) lastRide.orderStar) || !Intrinsics.areEqual((Object) this.ratingFeedback, (Object) lastRide.ratingFeedback)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order: each step adds a field's hash to the running
        // total and multiplies by 31, and ratingFeedback is added last without a multiply. Null
        // fields add 0 and int overflow wraps. Example: orderId 0, every nullable field null, both
        // booleans false and orderStar 5 give n16 = 0, n17 = 5 * 31 = 155, result 155.
        int hashCode = this.orderId * 31;
        final Integer driverId = this.driverId;
        int hashCode2 = 0;
        int hashCode3;
        if (driverId != null) {
            hashCode3 = driverId.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final int n = (hashCode + hashCode3) * 31;
        final String date = this.date;
        int hashCode4;
        if (date != null) {
            hashCode4 = date.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        final int n2 = (n + hashCode4) * 31;
        final String driverPhone = this.driverPhone;
        int hashCode5;
        if (driverPhone != null) {
            hashCode5 = driverPhone.hashCode();
        }
        else {
            hashCode5 = 0;
        }
        final int n3 = (n2 + hashCode5) * 31;
        final String driverPhoto = this.driverPhoto;
        int hashCode6;
        if (driverPhoto != null) {
            hashCode6 = driverPhoto.hashCode();
        }
        else {
            hashCode6 = 0;
        }
        final int n4 = (n3 + hashCode6) * 31;
        final String driverName = this.driverName;
        int hashCode7;
        if (driverName != null) {
            hashCode7 = driverName.hashCode();
        }
        else {
            hashCode7 = 0;
        }
        final int n5 = (n4 + hashCode7) * 31;
        final String carModel = this.carModel;
        int hashCode8;
        if (carModel != null) {
            hashCode8 = carModel.hashCode();
        }
        else {
            hashCode8 = 0;
        }
        final int n6 = (n5 + hashCode8) * 31;
        final String carColor = this.carColor;
        int hashCode9;
        if (carColor != null) {
            hashCode9 = carColor.hashCode();
        }
        else {
            hashCode9 = 0;
        }
        final int n7 = (n6 + hashCode9) * 31;
        final String carPlate = this.carPlate;
        int hashCode10;
        if (carPlate != null) {
            hashCode10 = carPlate.hashCode();
        }
        else {
            hashCode10 = 0;
        }
        final int n8 = (n7 + hashCode10) * 31;
        // Each boolean adds 1 when true and 0 when false.
        final boolean b = this.bortLock;
        int n10;
        if ((n10 = (b ? 1 : 0)) != 0) {
            n10 = 1;
        }
        final int n11 = (n8 + n10) * 31;
        boolean b2;
        if ((b2 = this.bortFavorite)) {
            b2 = true;
        }
        int n12 = (n11 + (b2 ? 1 : 0)) * 31;
        final Double orderLength = this.orderLength;
        int hashCode11;
        if (orderLength != null) {
            hashCode11 = orderLength.hashCode();
        }
        else {
            hashCode11 = 0;
        }
        final int n13 = (n12 + hashCode11) * 31;
        final String paymentMethod = this.paymentMethod;
        int hashCode12;
        if (paymentMethod != null) {
            hashCode12 = paymentMethod.hashCode();
        }
        else {
            hashCode12 = 0;
        }
        final int n14 = (n13 + hashCode12) * 31;
        final String price = this.price;
        int hashCode13;
        if (price != null) {
            hashCode13 = price.hashCode();
        }
        else {
            hashCode13 = 0;
        }
        final int n15 = (n14 + hashCode13) * 31;
        final List<RoutePoint> addressInfoRaws = this.addresses;
        int hashCode14;
        if (addressInfoRaws != null) {
            hashCode14 = addressInfoRaws.hashCode();
        }
        else {
            hashCode14 = 0;
        }
        final int n16 = (n15 + hashCode14) * 31;
        final Integer rideRating = this.orderStar;
        int hashCode15;
        if (rideRating != null) {
            hashCode15 = rideRating.hashCode();
        }
        else {
            hashCode15 = 0;
        }
        final int n17 = (n16 + hashCode15) * 31;
        final String ratingFeedback = this.ratingFeedback;
        // hashCode2 is still 0 here, so a null ratingFeedback adds nothing to the final sum.
        int hashCode16 = hashCode2;
        if (ratingFeedback != null) {
            hashCode16 = ratingFeedback.hashCode();
        }
        return n17 + hashCode16;
    }

    @Override
    public String toString() {
        // Labels follow the constructor parameter names, so bortLock prints as isBortLock,
        // addresses as addressInfoRaws and orderStar as rideRating; null fields print as null.
        StringBuilder q = LayoutUtils.startBuilder("LastRide(orderId=");
        q.append(this.orderId);
        q.append(", driverId=");
        q.append(this.driverId);
        q.append(", date=");
        q.append(this.date);
        q.append(", driverPhone=");
        q.append(this.driverPhone);
        q.append(", driverPhoto=");
        q.append(this.driverPhoto);
        q.append(", driverName=");
        q.append(this.driverName);
        q.append(", carModel=");
        q.append(this.carModel);
        q.append(", carColor=");
        q.append(this.carColor);
        q.append(", carPlate=");
        q.append(this.carPlate);
        q.append(", isBortLock=");
        q.append(this.bortLock);
        q.append(", isBortFavorite=");
        q.append(this.bortFavorite);
        q.append(", orderLength=");
        q.append(this.orderLength);
        q.append(", paymentMethod=");
        q.append(this.paymentMethod);
        q.append(", price=");
        q.append(this.price);
        q.append(", addressInfoRaws=");
        q.append(this.addresses);
        q.append(", rideRating=");
        q.append(this.orderStar);
        q.append(", ratingFeedback=");
        return LayoutUtils.appendAndBuild(q, this.ratingFeedback, ")");
    }
}
