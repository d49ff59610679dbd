/*
 * Holds one immutable order record, with its route, pricing, driver, car and payment fields, and
 * passes it between Android components as a Parcelable. writeToParcel and
 * OrderDetailsCreator.createFromParcel must handle the same fields in the same order. In both,
 * enums travel as names and nullable boxed numbers travel behind a 1/0 presence flag. equals and
 * hashCode cover all 29 fields. The two members that take a mask follow Kotlin's default-argument
 * scheme: one fills masked parameters with defaults, and the other copies masked fields from an
 * existing order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class OrderDetails implements Parcelable {

    public final String carColor;
    public final boolean isFavoriteBort;
    /**
     * Android finds this public static CREATOR field when it rebuilds an OrderDetails from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new OrderDetailsCreator();
    /**
     * A Pair of Doubles with no null check; it is parcelled through Java serialization.
     */
    public final Pair<Double, Double> driverPoint;
    public final double price;
    public final String driverName;
    public final Pair<Double, Double> driverTarget;
    public final BonusUpdate.DistanceUnit orderLengthType;
    public final boolean isPaidByCard;
    public final String driverPhone;
    public final int driverDegree;
    public final String rawPaymentType;
    /**
     * Nullable, unlike price. In a parcel it is a presence flag followed by the double only when
     * the value is set.
     */
    public final Double usingBonus;
    /**
     * Nullable, and null in the mask constructor when bit 4 is set.
     */
    public final LocalDateTime date;
    public final double addPrice;
    /**
     * True only when bortId is set and is not -1: null gives false, -1 gives false and 42 gives
     * true.
     */
    public final boolean hasBort() {
        Integer num = this.bortId;
        return num != null && (num == null || num.intValue() != -1);
    }

    public final String carPlate;
    public final LocalDateTime approximateDriverTimeArrivement;
    public final int orderId;
    public final OrderState status;
    public final boolean isBortLock;
    public final List<String> optionsTexts;
    public final List<OrderAddress> addresses;
    public final LocalDateTime onTheSpotTimeStamp;
    public final String carModel;
    public final Integer bortId;
    public final String tariff;
    public final boolean isFixedPrice;
    public final double orderLength;
    public final String driverPhotoUrl;
    /**
     * Nullable minutes, parcelled with the same presence-flag scheme as usingBonus and bortId.
     */
    public final Integer driverWaitingMinutes;

    /**
     * Reads fields in exactly the order writeToParcel writes them. If a field is added, removed or
     * moved on one side only, every later read lands on the wrong data.
     */
    public static final class OrderDetailsCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // A null parcel skips the body and reaches checkNotNullParameter, which throws with
            // the name in.
            if (parcel != null) {
                int orderId = parcel.readInt();
                // Booleans travel as ints, and any non-zero value means true, which matches the 1
                // or 0 that writeToParcel writes.
                boolean isPaidByCard = parcel.readInt() != 0;
                LocalDateTime date = (LocalDateTime) parcel.readSerializable();
                // Enums travel as constant names. A name missing from OrderState makes
                // Enum.valueOf throw IllegalArgumentException, and a null name makes it throw
                // NullPointerException.
                OrderState status = Enum.valueOf(OrderState.class, parcel.readString());
                double orderLength = parcel.readDouble();
                BonusUpdate.DistanceUnit orderLengthType = Enum.valueOf(BonusUpdate.DistanceUnit.class, parcel.readString());
                // The count written ahead of the addresses sizes the list. A count of 0 gives an
                // empty list, and a negative count makes the ArrayList constructor throw.
                int count = parcel.readInt();
                ArrayList<OrderAddress> addresses = new ArrayList<>(count);
                // Counts down, so exactly count addresses are decoded from the current position,
                // each one by OrderAddress.CREATOR.
                while (count != 0) {
                    addresses.add((OrderAddress) OrderAddress.CREATOR.createFromParcel(parcel));
                    count--;
                }
                LocalDateTime onTheSpotTimeStamp = (LocalDateTime) parcel.readSerializable();
                String tariff = parcel.readString();
                ArrayList<String> optionsTexts = parcel.createStringArrayList();
                // A 0 flag means null, and no double follows it. Any other flag is followed by the
                // value: 1 then 2.5 gives 2.5.
                Double usingBonus = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                double price = parcel.readDouble();
                double addPrice = parcel.readDouble();
                boolean isFixedPrice = parcel.readInt() != 0;
                // Same presence-flag scheme as usingBonus, here for an Integer.
                Integer bortId = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String driverName = parcel.readString();
                String driverPhone = parcel.readString();
                String carModel = parcel.readString();
                String carColor = parcel.readString();
                String carPlate = parcel.readString();
                // Pairs come back through Java serialization, so their element types are not
                // checked here; the cast only restores the raw Pair type.
                Pair driverPoint = (Pair) parcel.readSerializable();
                Pair driverTarget = (Pair) parcel.readSerializable();
                String driverPhotoUrl = parcel.readString();
                int driverDegree = parcel.readInt();
                Integer driverWaitingMinutes = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                LocalDateTime approximateDriverTimeArrivement = (LocalDateTime) parcel.readSerializable();
                boolean isBortLock = parcel.readInt() != 0;
                boolean isFavoriteBort = parcel.readInt() != 0;
                String rawPaymentType = parcel.readString();
                // Arguments follow the constructor's order, which is also the read order. The
                // constructor still rejects a null driverName or rawPaymentType, so a parcel that
                // holds null for either fails here.
                return new OrderDetails(orderId, isPaidByCard, date, status, orderLength, orderLengthType, addresses, onTheSpotTimeStamp, tariff, optionsTexts, usingBonus, price, addPrice, isFixedPrice, bortId, driverName, driverPhone, carModel, carColor, carPlate, driverPoint, driverTarget, driverPhotoUrl, driverDegree, driverWaitingMinutes, approximateDriverTimeArrivement, isBortLock, isFavoriteBort, rawPaymentType);
            }
            Intrinsics.checkNotNullParameter(parcel, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns an array of the requested size with every slot null.
            return new OrderDetails[i];
        }
    }

    @Override
    public String toString() {
        // Lists every field as name=value in constructor order, under the label Order rather than
        // the class name; a null field prints as null.
        StringBuilder sb = LayoutUtils.newBuilder("Order(orderId=");
        sb.append(this.orderId);
        sb.append(", isPaidByCard=");
        sb.append(this.isPaidByCard);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", orderLength=");
        sb.append(this.orderLength);
        sb.append(", orderLengthType=");
        sb.append(this.orderLengthType);
        sb.append(", addresses=");
        sb.append(this.addresses);
        sb.append(", onTheSpotTimeStamp=");
        sb.append(this.onTheSpotTimeStamp);
        sb.append(", tariff=");
        sb.append(this.tariff);
        sb.append(", optionsTexts=");
        sb.append(this.optionsTexts);
        sb.append(", usingBonus=");
        sb.append(this.usingBonus);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", addPrice=");
        sb.append(this.addPrice);
        sb.append(", isFixedPrice=");
        sb.append(this.isFixedPrice);
        sb.append(", bortId=");
        sb.append(this.bortId);
        sb.append(", driverName=");
        sb.append(this.driverName);
        sb.append(", driverPhone=");
        sb.append(this.driverPhone);
        sb.append(", carModel=");
        sb.append(this.carModel);
        sb.append(", carColor=");
        sb.append(this.carColor);
        sb.append(", carPlate=");
        sb.append(this.carPlate);
        sb.append(", driverPoint=");
        sb.append(this.driverPoint);
        sb.append(", driverTarget=");
        sb.append(this.driverTarget);
        sb.append(", driverPhotoUrl=");
        sb.append(this.driverPhotoUrl);
        sb.append(", driverDegree=");
        sb.append(this.driverDegree);
        sb.append(", driverWaitingMinutes=");
        sb.append(this.driverWaitingMinutes);
        sb.append(", approximateDriverTimeArrivement=");
        sb.append(this.approximateDriverTimeArrivement);
        sb.append(", isBortLock=");
        sb.append(this.isBortLock);
        sb.append(", isFavoriteBort=");
        sb.append(this.isFavoriteBort);
        sb.append(", rawPaymentType=");
        return LayoutUtils.appendAndBuild(sb, this.rawPaymentType, ")");
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Anything that is not an OrderDetails, or that
        // differs in any field, returns false.
        if (this != other) {
            if (other instanceof OrderDetails) {
                OrderDetails communication = (OrderDetails) other;
                // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from
                // -0.0, which matches the doubleToLongBits hashing below. Object fields go through
                // Intrinsics.areEqual, which treats two nulls as equal.
                if (this.orderId == communication.orderId && this.isPaidByCard == communication.isPaidByCard && Intrinsics.areEqual(this.date, communication.date) && Intrinsics.areEqual(this.status, communication.status) && Double.compare(this.orderLength, communication.orderLength) == 0 && Intrinsics.areEqual(this.orderLengthType, communication.orderLengthType) && Intrinsics.areEqual(this.addresses, communication.addresses) && Intrinsics.areEqual(this.onTheSpotTimeStamp, communication.onTheSpotTimeStamp) && Intrinsics.areEqual(this.tariff, communication.tariff) && Intrinsics.areEqual(this.optionsTexts, communication.optionsTexts) && Intrinsics.areEqual(this.usingBonus, communication.usingBonus) && Double.compare(this.price, communication.price) == 0 && Double.compare(this.addPrice, communication.addPrice) == 0 && this.isFixedPrice == communication.isFixedPrice && Intrinsics.areEqual(this.bortId, communication.bortId) && Intrinsics.areEqual(this.driverName, communication.driverName) && Intrinsics.areEqual(this.driverPhone, communication.driverPhone) && Intrinsics.areEqual(this.carModel, communication.carModel) && Intrinsics.areEqual(this.carColor, communication.carColor) && Intrinsics.areEqual(this.carPlate, communication.carPlate) && Intrinsics.areEqual(this.driverPoint, communication.driverPoint) && Intrinsics.areEqual(this.driverTarget, communication.driverTarget) && Intrinsics.areEqual(this.driverPhotoUrl, communication.driverPhotoUrl)
                        && this.driverDegree == communication.driverDegree && Intrinsics.areEqual(this.driverWaitingMinutes, communication.driverWaitingMinutes) && Intrinsics.areEqual(this.approximateDriverTimeArrivement, communication.approximateDriverTimeArrivement)
                        && this.isBortLock == communication.isBortLock && this.isFavoriteBort == communication.isFavoriteBort && Intrinsics.areEqual(this.rawPaymentType, communication.rawPaymentType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int paymentTypeHash;
        // A 31-multiplier chain: each step adds the next field's hash and multiplies by 31, with
        // ints wrapping on overflow. Fields follow constructor order, so equal orders hash alike.
        int withPaid = ((this.orderId * 31) + (this.isPaidByCard ? 1 : 0)) * 31;
        LocalDateTime date = this.date;
        // Each nullable field contributes 0 when it is null.
        int withDate = (withPaid + (date != null ? date.hashCode() : 0)) * 31;
        OrderState status = this.status;
        int withStatus = (withDate + (status != null ? status.hashCode() : 0)) * 31;
        long lengthBits = Double.doubleToLongBits(this.orderLength);
        // A double is folded from 64 bits to 32 by XORing its high half onto its low half, which
        // is the same value Double.hashCode gives; 0.0 contributes 0.
        int withLength = (withStatus + ((int) (lengthBits ^ (lengthBits >>> 32)))) * 31;
        BonusUpdate.DistanceUnit orderLengthType = this.orderLengthType;
        int withLengthType = (withLength + (orderLengthType != null ? orderLengthType.hashCode() : 0)) * 31;
        List<OrderAddress> addresses = this.addresses;
        int withAddresses = (withLengthType + (addresses != null ? addresses.hashCode() : 0)) * 31;
        LocalDateTime onTheSpotTimeStamp = this.onTheSpotTimeStamp;
        int withSpotTime = (withAddresses + (onTheSpotTimeStamp != null ? onTheSpotTimeStamp.hashCode() : 0)) * 31;
        String tariff = this.tariff;
        int withTariff = (withSpotTime + (tariff != null ? tariff.hashCode() : 0)) * 31;
        List<String> optionsTexts = this.optionsTexts;
        int withOptions = (withTariff + (optionsTexts != null ? optionsTexts.hashCode() : 0)) * 31;
        Double usingBonus = this.usingBonus;
        int withBonus = (withOptions + (usingBonus != null ? usingBonus.hashCode() : 0)) * 31;
        long priceBits = Double.doubleToLongBits(this.price);
        long addPriceBits = Double.doubleToLongBits(this.addPrice);
        // price and addPrice are folded in one expression, which keeps the multiply by 31 between
        // them.
        int withPrices = (((withBonus + ((int) (priceBits ^ (priceBits >>> 32)))) * 31) + ((int) (addPriceBits ^ (addPriceBits >>> 32)))) * 31;
        int fixedFlag = this.isFixedPrice ? 1 : 0;
        int withFixed = (withPrices + fixedFlag) * 31;
        Integer bortId = this.bortId;
        int withBortId = (withFixed + (bortId != null ? bortId.hashCode() : 0)) * 31;
        String driverName = this.driverName;
        int withDriverName = (withBortId + (driverName != null ? driverName.hashCode() : 0)) * 31;
        String driverPhone = this.driverPhone;
        int withDriverPhone = (withDriverName + (driverPhone != null ? driverPhone.hashCode() : 0)) * 31;
        String carModel = this.carModel;
        int withCarModel = (withDriverPhone + (carModel != null ? carModel.hashCode() : 0)) * 31;
        String carColor = this.carColor;
        int withCarColor = (withCarModel + (carColor != null ? carColor.hashCode() : 0)) * 31;
        String carPlate = this.carPlate;
        int withCarPlate = (withCarColor + (carPlate != null ? carPlate.hashCode() : 0)) * 31;
        Pair<Double, Double> driverPoint = this.driverPoint;
        int withDriverPoint = (withCarPlate + (driverPoint != null ? driverPoint.hashCode() : 0)) * 31;
        Pair<Double, Double> driverTarget = this.driverTarget;
        int withDriverTarget = (withDriverPoint + (driverTarget != null ? driverTarget.hashCode() : 0)) * 31;
        String driverPhotoUrl = this.driverPhotoUrl;
        // driverDegree is a primitive int, so it is added directly with no null check.
        int withDegree = (((withDriverTarget + (driverPhotoUrl != null ? driverPhotoUrl.hashCode() : 0)) * 31) + this.driverDegree) * 31;
        Integer driverWaitingMinutes = this.driverWaitingMinutes;
        int withWaiting = (withDegree + (driverWaitingMinutes != null ? driverWaitingMinutes.hashCode() : 0)) * 31;
        LocalDateTime approximateDriverTimeArrivement = this.approximateDriverTimeArrivement;
        int withArrival = (withWaiting + (approximateDriverTimeArrivement != null ? approximateDriverTimeArrivement.hashCode() : 0)) * 31;
        int bortLockFlag = this.isBortLock ? 1 : 0;
        int withBortLock = (withArrival + bortLockFlag) * 31;
        int favoriteFlag = this.isFavoriteBort ? 1 : 0;
        int withFavorite = (withBortLock + favoriteFlag) * 31;
        String rawPaymentType = this.rawPaymentType;
        if (rawPaymentType != null) {
            paymentTypeHash = rawPaymentType.hashCode();
        } else {
            paymentTypeHash = 0;
        }
        // The last field is added without a final multiply, which ends the chain.
        return withFavorite + paymentTypeHash;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must stay identical to OrderDetailsCreator's read order. A null parcel
        // falls through to checkNotNullParameter, which throws.
        if (parcel != null) {
            parcel.writeInt(this.orderId);
            parcel.writeInt(this.isPaidByCard ? 1 : 0);
            parcel.writeSerializable(this.date);
            // status and orderLengthType are written by name, so renaming an enum constant stops a
            // parcel that holds the old name from being read back. Both fields are non-null, as
            // the constructor requires.
            parcel.writeString(this.status.name());
            parcel.writeDouble(this.orderLength);
            parcel.writeString(this.orderLengthType.name());
            List<OrderAddress> addresses = this.addresses;
            // The size goes first so the reader knows how many addresses to decode. Each address
            // then writes itself with flags 0.
            parcel.writeInt(addresses.size());
            for (OrderAddress address : addresses) {
                address.writeToParcel(parcel, 0);
            }
            parcel.writeSerializable(this.onTheSpotTimeStamp);
            parcel.writeString(this.tariff);
            parcel.writeStringList(this.optionsTexts);
            Double usingBonus = this.usingBonus;
            // Writes 1 and then the value when it is present, or 0 alone when it is null. The
            // reader relies on this flag to know whether a double follows.
            if (usingBonus != null) {
                parcel.writeInt(1);
                parcel.writeDouble(usingBonus.doubleValue());
            } else {
                parcel.writeInt(0);
            }
            parcel.writeDouble(this.price);
            parcel.writeDouble(this.addPrice);
            parcel.writeInt(this.isFixedPrice ? 1 : 0);
            Integer bortId = this.bortId;
            if (bortId != null) {
                parcel.writeInt(1);
                parcel.writeInt(bortId.intValue());
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.driverName);
            parcel.writeString(this.driverPhone);
            parcel.writeString(this.carModel);
            parcel.writeString(this.carColor);
            parcel.writeString(this.carPlate);
            // Pairs are written with writeSerializable, which matches the readSerializable calls
            // in the creator.
            parcel.writeSerializable(this.driverPoint);
            parcel.writeSerializable(this.driverTarget);
            parcel.writeString(this.driverPhotoUrl);
            parcel.writeInt(this.driverDegree);
            Integer driverWaitingMinutes = this.driverWaitingMinutes;
            if (driverWaitingMinutes != null) {
                parcel.writeInt(1);
                parcel.writeInt(driverWaitingMinutes.intValue());
            } else {
                parcel.writeInt(0);
            }
            parcel.writeSerializable(this.approximateDriverTimeArrivement);
            parcel.writeInt(this.isBortLock ? 1 : 0);
            parcel.writeInt(this.isFavoriteBort ? 1 : 0);
            parcel.writeString(this.rawPaymentType);
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    /**
     * Rejects a null status, orderLengthType, addresses, driverName or rawPaymentType, checked in
     * that order, by letting checkNotNullParameter throw with the parameter's name. All other
     * reference fields may be null.
     */
    public OrderDetails(int orderId, boolean isPaidByCard, LocalDateTime date, OrderState status, double orderLength, BonusUpdate.DistanceUnit orderLengthType, List<OrderAddress> addresses, LocalDateTime onTheSpotTimeStamp, String tariff, List<String> optionsTexts, Double usingBonus, double price, double addPrice, boolean isFixedPrice, Integer bortId, String driverName, String driverPhone, String carModel, String carColor, String carPlate, Pair<Double, Double> driverPoint, Pair<Double, Double> driverTarget, String driverPhotoUrl, int driverDegree, Integer driverWaitingMinutes, LocalDateTime approximateDriverTimeArrivement, boolean isBortLock, boolean isFavoriteBort, String rawPaymentType) {
        if (status == null) {
            Intrinsics.checkNotNullParameter(status, "status");
            throw null;
        } else if (orderLengthType == null) {
            Intrinsics.checkNotNullParameter(orderLengthType, "orderLengthType");
            throw null;
        } else if (addresses == null) {
            Intrinsics.checkNotNullParameter(addresses, "addresses");
            throw null;
        } else if (driverName == null) {
            Intrinsics.checkNotNullParameter(driverName, "driverName");
            throw null;
        } else if (rawPaymentType != null) {
            this.orderId = orderId;
            this.isPaidByCard = isPaidByCard;
            this.date = date;
            this.status = status;
            this.orderLength = orderLength;
            this.orderLengthType = orderLengthType;
            this.addresses = addresses;
            this.onTheSpotTimeStamp = onTheSpotTimeStamp;
            this.tariff = tariff;
            this.optionsTexts = optionsTexts;
            this.usingBonus = usingBonus;
            this.price = price;
            this.addPrice = addPrice;
            this.isFixedPrice = isFixedPrice;
            this.bortId = bortId;
            this.driverName = driverName;
            this.driverPhone = driverPhone;
            this.carModel = carModel;
            this.carColor = carColor;
            this.carPlate = carPlate;
            this.driverPoint = driverPoint;
            this.driverTarget = driverTarget;
            this.driverPhotoUrl = driverPhotoUrl;
            this.driverDegree = driverDegree;
            this.driverWaitingMinutes = driverWaitingMinutes;
            this.approximateDriverTimeArrivement = approximateDriverTimeArrivement;
            this.isBortLock = isBortLock;
            this.isFavoriteBort = isFavoriteBort;
            this.rawPaymentType = rawPaymentType;
        } else {
            Intrinsics.checkNotNullParameter(rawPaymentType, "rawPaymentType");
            throw null;
        }
    }

    // Copies an order; a set bit in mask takes the value from the given order.
    public static OrderDetails copy(OrderDetails order, int orderId, boolean isPaidByCard, LocalDateTime date, OrderState status, double orderLength, BonusUpdate.DistanceUnit orderLengthType, List addresses, LocalDateTime onTheSpotTimeStamp, String tariff, List optionsTexts, Double usingBonus, double price, double addPrice, boolean isFixedPrice, Integer bortId, String driverName, String driverPhone, String carModel, String carColor, String carPlate, Pair driverPoint, Pair driverTarget, String driverPhotoUrl, int driverDegree, Integer driverWaitingMinutes, LocalDateTime approximateDriverTimeArrivement, boolean isBortLock, boolean isFavoriteBort, String rawPaymentType, int mask) {
        // Bit k of mask, counted from 0 in constructor order, selects field k: 1 is orderId, 2048
        // is price and 268435456 is rawPaymentType. A clear bit takes the argument instead. For
        // example, mask 536868863 sets all 29 bits except 2048, so it keeps everything from order
        // except price, which comes from the price argument.
        int newOrderId = (mask & 1) != 0 ? order.orderId : orderId;
        boolean newPaidByCard = (mask & 2) != 0 ? order.isPaidByCard : isPaidByCard;
        LocalDateTime newDate = (mask & 4) != 0 ? order.date : date;
        OrderState newStatus = (mask & 8) != 0 ? order.status : status;
        double newOrderLength = (mask & 16) != 0 ? order.orderLength : orderLength;
        BonusUpdate.DistanceUnit newLengthType = (mask & 32) != 0 ? order.orderLengthType : orderLengthType;
        List<OrderAddress> newAddresses = (mask & 64) != 0 ? order.addresses : addresses;
        LocalDateTime newSpotTime = (mask & 128) != 0 ? order.onTheSpotTimeStamp : onTheSpotTimeStamp;
        String newTariff = (mask & 256) != 0 ? order.tariff : tariff;
        List<String> newOptions = (mask & 512) != 0 ? order.optionsTexts : optionsTexts;
        Double newBonus = (mask & 1024) != 0 ? order.usingBonus : usingBonus;
        double newPrice = (mask & 2048) != 0 ? order.price : price;
        double newAddPrice = (mask & 4096) != 0 ? order.addPrice : addPrice;
        boolean newFixedPrice = (mask & 8192) != 0 ? order.isFixedPrice : isFixedPrice;
        Integer newBortId = (mask & 16384) != 0 ? order.bortId : bortId;
        String newDriverName = (mask & 32768) != 0 ? order.driverName : driverName;
        String newDriverPhone = (mask & 65536) != 0 ? order.driverPhone : driverPhone;
        String newCarModel = (mask & 131072) != 0 ? order.carModel : carModel;
        String newCarColor = (mask & 262144) != 0 ? order.carColor : carColor;
        String newCarPlate = (mask & 524288) != 0 ? order.carPlate : carPlate;
        Pair<Double, Double> newDriverPoint = (mask & 1048576) != 0 ? order.driverPoint : driverPoint;
        Pair<Double, Double> newDriverTarget = (mask & 2097152) != 0 ? order.driverTarget : driverTarget;
        String newPhotoUrl = (mask & 4194304) != 0 ? order.driverPhotoUrl : driverPhotoUrl;
        int newDegree = (mask & 8388608) != 0 ? order.driverDegree : driverDegree;
        Integer newWaiting = (mask & 16777216) != 0 ? order.driverWaitingMinutes : driverWaitingMinutes;
        LocalDateTime newArrival = (mask & 33554432) != 0 ? order.approximateDriverTimeArrivement : approximateDriverTimeArrivement;
        boolean newBortLock = (mask & 67108864) != 0 ? order.isBortLock : isBortLock;
        boolean newFavorite = (mask & 134217728) != 0 ? order.isFavoriteBort : isFavoriteBort;
        String newPaymentType = (mask & 268435456) != 0 ? order.rawPaymentType : rawPaymentType;
        if (order == null) {
            throw null;
        }
        // The merged values must meet the same non-null rules as the constructor, so a clear bit
        // with a null status argument fails here.
        if (newStatus == null) {
            Intrinsics.checkNotNullParameter(newStatus, "status");
            throw null;
        }
        if (newLengthType == null) {
            Intrinsics.checkNotNullParameter(newLengthType, "orderLengthType");
            throw null;
        }
        if (newAddresses == null) {
            Intrinsics.checkNotNullParameter(newAddresses, "addresses");
            throw null;
        }
        if (newDriverName == null) {
            Intrinsics.checkNotNullParameter(newDriverName, "driverName");
            throw null;
        }
        if (newPaymentType == null) {
            Intrinsics.checkNotNullParameter(newPaymentType, "rawPaymentType");
            throw null;
        }
        return new OrderDetails(newOrderId, newPaidByCard, newDate, newStatus, newOrderLength, newLengthType, newAddresses, newSpotTime, newTariff, newOptions, newBonus, newPrice, newAddPrice, newFixedPrice, newBortId, newDriverName, newDriverPhone, newCarModel, newCarColor, newCarPlate, newDriverPoint, newDriverTarget, newPhotoUrl, newDegree, newWaiting, newArrival, newBortLock, newFavorite, newPaymentType);
    }

    /**
     * Replaces each parameter whose mask bit is set with a default, using the same
     * bit-per-position scheme as copy. For example, mask 2056 (8 + 2048) sets status to SEARCH_CAR
     * and price to 0.0 and keeps every other argument. Bits 1, 32 and 64 have no default, so
     * orderId, orderLengthType and addresses are always taken as passed. driverName and
     * rawPaymentType default to an empty string rather than null, so they still pass the non-null
     * checks.
     */
    public OrderDetails(int orderId, boolean isPaidByCard, LocalDateTime date, OrderState status, double orderLength, BonusUpdate.DistanceUnit orderLengthType, List addresses, LocalDateTime onTheSpotTimeStamp, String tariff, List optionsTexts, Double usingBonus, double price, double addPrice, boolean isFixedPrice, Integer bortId, String driverName, String driverPhone, String carModel, String carColor, String carPlate, Pair driverPoint, Pair driverTarget, String driverPhotoUrl, int driverDegree, Integer driverWaitingMinutes, LocalDateTime approximateDriverTimeArrivement, boolean isBortLock, boolean isFavoriteBort, String rawPaymentType, int mask) {
        this(orderId, (mask & 2) != 0 ? false : isPaidByCard, (mask & 4) != 0 ? null : date, (mask & 8) != 0 ? OrderState.SEARCH_CAR : status, (mask & 16) != 0 ? 0.0d : orderLength, orderLengthType, addresses, (mask & 128) != 0 ? null : onTheSpotTimeStamp, (mask & 256) != 0 ? null : tariff, (mask & 512) != 0 ? null : optionsTexts, (mask & 1024) != 0 ? null : usingBonus, (mask & 2048) != 0 ? 0.0d : price, (mask & 4096) != 0 ? 0.0d : addPrice, (mask & 8192) != 0 ? false : isFixedPrice, (mask & 16384) != 0 ? null : bortId, (32768 & mask) != 0 ? "" : driverName, (65536 & mask) != 0 ? null : driverPhone, (131072 & mask) != 0 ? null : carModel, (262144 & mask) != 0 ? null : carColor, (524288 & mask) != 0 ? null : carPlate, (1048576 & mask) != 0 ? null : driverPoint, (2097152 & mask) != 0 ? null : driverTarget, (4194304 & mask) != 0 ? null : driverPhotoUrl, (8388608 & mask) != 0 ? 0 : driverDegree, (16777216 & mask) != 0 ? null : driverWaitingMinutes, (33554432 & mask) != 0 ? null : approximateDriverTimeArrivement, (67108864 & mask) != 0 ? false : isBortLock, (mask & 134217728) != 0 ? false : isFavoriteBort, (mask & 268435456) != 0 ? "" : rawPaymentType);
        int onTheSpotBit = mask & 128;
        int tariffBit = mask & 256;
        int optionsBit = mask & 512;
        int bonusBit = mask & 1024;
        int bortIdBit = mask & 16384;
        int driverPointBit = 1048576 & mask;
        int driverTargetBit = 2097152 & mask;
        int waitingBit = 16777216 & mask;
        int arrivalBit = 33554432 & mask;
    }
}
