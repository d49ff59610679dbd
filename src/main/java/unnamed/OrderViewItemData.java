/*
 * Immutable, parcelable snapshot of one order for display: driver details, order status,
 * addresses, price and distance figures, and an optional arrival time. writeToParcel writes the
 * fields in a fixed order, and OrderViewItemDataCreator reads them back in that same order and
 * passes them to the constructor, which rejects nulls for the required fields. equals and hashCode
 * cover all seventeen fields, and toString lists them in declaration order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class OrderViewItemData implements Parcelable {
    public final boolean isSearchDriverEnabled;
    public final boolean isDriverFound;
    /**
     * Parceled by constant name, so a name missing from OrderState when the parcel is read makes
     * valueOf throw IllegalArgumentException.
     */
    public final OrderState orderStatus;
    public final String driverName;
    public final String driverCarInfo;
    public final String driverCarInfoWithLineBreaks;
    /**
     * May be null; the constructor does not check it.
     */
    public final String driverPhotoUrl;
    public final boolean isCreatedNewOrderEnabled;
    /**
     * Required; parceled as a count followed by each element.
     */
    public final List<OrderAddress> addresses;
    public final String orderDetailsText;
    public final int orderId;
    public final String driverPhone;
    /**
     * May be null; parceled behind a 0/1 presence flag.
     */
    public final Integer waitTime;
    public final double orderLength;
    public final double addPrice;
    /**
     * Required; parceled by constant name, like orderStatus.
     */
    public final BonusUpdate.DistanceUnit routeType;
    /**
     * May be null; parceled with writeSerializable.
     */
    public final LocalDateTime approximateDriverArrivementDate;

    /**
     * Rebuilds an instance by reading values from the parcel in exactly the order writeToParcel
     * wrote them.
     */
    public static final class OrderViewItemDataCreator implements Creator {
        /**
         * A null parcel makes Intrinsics.checkNotNullParameter throw.
         */
        public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                boolean isDriverFound = true;
                // Booleans travel as ints; any nonzero value reads as true.
                boolean isSearchDriverEnabled = parcel.readInt() != 0;
                // isDriverFound starts true and is cleared only by a stored 0, which is the same
                // rule written another way.
                if (parcel.readInt() == 0) {
                    isDriverFound = false;
                }
                // An unknown name makes valueOf throw IllegalArgumentException, and a null name
                // throws NullPointerException.
                OrderState orderStatus = OrderState.valueOf(parcel.readString());
                // The four strings are, in order, driverName, driverCarInfo,
                // driverCarInfoWithLineBreaks and driverPhotoUrl.
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                boolean isCreatedNewOrderEnabled = parcel.readInt() != 0;
                // This count is written before the addresses. A negative value makes the ArrayList
                // constructor throw IllegalArgumentException, and zero gives an empty list.
                int readInt = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                while (readInt != 0) {
                    // Each address consumes its own data from the same parcel, so the next read
                    // starts right after the previous address.
                    arrayList.add((OrderAddress) OrderAddress.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
                // orderDetailsText, orderId and driverPhone follow the list in that order.
                String readString5 = parcel.readString();
                int readInt2 = parcel.readInt();
                String readString6 = parcel.readString();
                // The presence flag comes first, then the value. Ints 1 then 12 give waitTime 12;
                // a single 0 gives null, and no value is read.
                Integer waitTime = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                // Java evaluates arguments left to right, so the two readDouble calls fill
                // orderLength and then addPrice, followed by the routeType name and the serialized
                // date.
                return new OrderViewItemData(isSearchDriverEnabled, isDriverFound, orderStatus, readString, readString2, readString3, readString4, isCreatedNewOrderEnabled, arrayList, readString5, readInt2, readString6, waitTime, parcel.readDouble(), parcel.readDouble(), BonusUpdate.DistanceUnit.valueOf(parcel.readString()), (LocalDateTime) parcel.readSerializable());
            }
            Intrinsics.checkNotNullParameter(parcel, "in");
            throw null;
        }

        public Object[] newArray(int size) {
            return new OrderViewItemData[size];
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout. Any added, removed or reordered write needs the matching change
     * in createFromParcel, or every later field is misread.
     */
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeInt(this.isSearchDriverEnabled ? 1 : 0);
            parcel.writeInt(this.isDriverFound ? 1 : 0);
            // name() pairs with valueOf on the reading side; orderStatus is non-null because the
            // constructor checks it.
            parcel.writeString(this.orderStatus.name());
            parcel.writeString(this.driverName);
            parcel.writeString(this.driverCarInfo);
            parcel.writeString(this.driverCarInfoWithLineBreaks);
            parcel.writeString(this.driverPhotoUrl);
            parcel.writeInt(this.isCreatedNewOrderEnabled ? 1 : 0);
            List<OrderAddress> list = this.addresses;
            parcel.writeInt(list.size());
            for (OrderAddress address : list) {
                // Addresses are written with flags 0, whatever flags were passed in.
                address.writeToParcel(parcel, 0);
            }
            parcel.writeString(this.orderDetailsText);
            parcel.writeInt(this.orderId);
            parcel.writeString(this.driverPhone);
            Integer num = this.waitTime;
            // Writes 1 and then the value, or a lone 0, matching the reader's presence check.
            if (num != null) {
                parcel.writeInt(1);
                parcel.writeInt(num.intValue());
            } else {
                parcel.writeInt(0);
            }
            parcel.writeDouble(this.orderLength);
            parcel.writeDouble(this.addPrice);
            parcel.writeString(this.routeType.name());
            parcel.writeSerializable(this.approximateDriverArrivementDate);
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to unparcel the class.
     */
    public static final Parcelable.Creator CREATOR = new OrderViewItemDataCreator();

    /**
     * Doubles use Double.compare, so NaN equals NaN and 0.0 differs from -0.0. This keeps equals
     * in line with the bit-based hash of those fields.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrderViewItemData) {
                OrderViewItemData that = (OrderViewItemData) other;
                if (this.isSearchDriverEnabled == that.isSearchDriverEnabled && this.isDriverFound == that.isDriverFound && Intrinsics.areEqual(this.orderStatus, that.orderStatus) && Intrinsics.areEqual(this.driverName, that.driverName) && Intrinsics.areEqual(this.driverCarInfo, that.driverCarInfo) && Intrinsics.areEqual(this.driverCarInfoWithLineBreaks, that.driverCarInfoWithLineBreaks) && Intrinsics.areEqual(this.driverPhotoUrl, that.driverPhotoUrl) && this.isCreatedNewOrderEnabled == that.isCreatedNewOrderEnabled && Intrinsics.areEqual(this.addresses, that.addresses) && Intrinsics.areEqual(this.orderDetailsText, that.orderDetailsText) && this.orderId == that.orderId && Intrinsics.areEqual(this.driverPhone, that.driverPhone) && Intrinsics.areEqual(this.waitTime, that.waitTime) && Double.compare(this.orderLength, that.orderLength) == 0 && Double.compare(this.addPrice, that.addPrice) == 0 && Intrinsics.areEqual(this.routeType, that.routeType) && Intrinsics.areEqual(this.approximateDriverArrivementDate, that.approximateDriverArrivementDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each step computes result = (result + fieldHash) * 31, with booleans as 1 or 0 and nulls
        // as 0. With only the first two booleans true, the second line leaves (1*31 + 1)*31 = 992.
        int result = (this.isSearchDriverEnabled ? 1 : 0) * 31;
        result = (result + (this.isDriverFound ? 1 : 0)) * 31;
        OrderState orderState = this.orderStatus;
        result = (result + (orderState != null ? orderState.hashCode() : 0)) * 31;
        String name = this.driverName;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String carInfo = this.driverCarInfo;
        result = (result + (carInfo != null ? carInfo.hashCode() : 0)) * 31;
        String carInfoWithLineBreaks = this.driverCarInfoWithLineBreaks;
        result = (result + (carInfoWithLineBreaks != null ? carInfoWithLineBreaks.hashCode() : 0)) * 31;
        String photoUrl = this.driverPhotoUrl;
        result = (result + (photoUrl != null ? photoUrl.hashCode() : 0)) * 31;
        result = (result + (this.isCreatedNewOrderEnabled ? 1 : 0)) * 31;
        List<OrderAddress> list = this.addresses;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        String detailsText = this.orderDetailsText;
        // orderId enters the sum as its raw int value.
        result = (((result + (detailsText != null ? detailsText.hashCode() : 0)) * 31) + this.orderId) * 31;
        String phone = this.driverPhone;
        result = (result + (phone != null ? phone.hashCode() : 0)) * 31;
        Integer num = this.waitTime;
        result = (result + (num != null ? num.hashCode() : 0)) * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.orderLength);
        long doubleToLongBits2 = Double.doubleToLongBits(this.addPrice);
        // Each double folds its 64 bits to an int by XORing the upper half into the lower, as
        // Double.hashCode does.
        result = (((result + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31;
        BonusUpdate.DistanceUnit distanceUnit = this.routeType;
        result = (result + (distanceUnit != null ? distanceUnit.hashCode() : 0)) * 31;
        LocalDateTime localDateValue = this.approximateDriverArrivementDate;
        // The last field is added without the trailing multiply by 31.
        return result + (localDateValue != null ? localDateValue.hashCode() : 0);
    }

    public String toString() {
        // Fields appear in declaration order as name=value pairs, and null fields print as null.
        StringBuilder q = BooleanVisibility.newStringBuilder("OrderViewItemData(isSearchDriverEnabled=");
        q.append(this.isSearchDriverEnabled);
        q.append(", isDriverFound=");
        q.append(this.isDriverFound);
        q.append(", orderStatus=");
        q.append(this.orderStatus);
        q.append(", driverName=");
        q.append(this.driverName);
        q.append(", driverCarInfo=");
        q.append(this.driverCarInfo);
        q.append(", driverCarInfoWithLineBreaks=");
        q.append(this.driverCarInfoWithLineBreaks);
        q.append(", driverPhotoUrl=");
        q.append(this.driverPhotoUrl);
        q.append(", isCreatedNewOrderEnabled=");
        q.append(this.isCreatedNewOrderEnabled);
        q.append(", addresses=");
        q.append(this.addresses);
        q.append(", orderDetailsText=");
        q.append(this.orderDetailsText);
        q.append(", orderId=");
        q.append(this.orderId);
        q.append(", driverPhone=");
        q.append(this.driverPhone);
        q.append(", waitTime=");
        q.append(this.waitTime);
        q.append(", orderLength=");
        q.append(this.orderLength);
        q.append(", addPrice=");
        q.append(this.addPrice);
        q.append(", routeType=");
        q.append(this.routeType);
        q.append(", approximateDriverArrivementDate=");
        q.append(this.approximateDriverArrivementDate);
        q.append(")");
        return q.toString();
    }

    /**
     * Rejects null for every object field except driverPhotoUrl, waitTime and
     * approximateDriverArrivementDate, which may be null. A null argument calls
     * Intrinsics.checkNotNullParameter, which throws.
     */
    public OrderViewItemData(boolean isSearchDriverEnabled, boolean isDriverFound, OrderState orderStatus, String driverName, String driverCarInfo, String driverCarInfoWithLineBreaks, String driverPhotoUrl, boolean isCreatedNewOrderEnabled, List<OrderAddress> addresses, String orderDetailsText, int orderId, String driverPhone, Integer waitTime, double orderLength, double addPrice, BonusUpdate.DistanceUnit routeType, LocalDateTime approximateDriverArrivementDate) {
        // Checks run in parameter order, so when several arguments are null, only the first one's
        // name is reported.
        if (orderStatus == null) {
            Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
            throw null;
        } else if (driverName == null) {
            Intrinsics.checkNotNullParameter(driverName, "driverName");
            throw null;
        } else if (driverCarInfo == null) {
            Intrinsics.checkNotNullParameter(driverCarInfo, "driverCarInfo");
            throw null;
        } else if (driverCarInfoWithLineBreaks == null) {
            Intrinsics.checkNotNullParameter(driverCarInfoWithLineBreaks, "driverCarInfoWithLineBreaks");
            throw null;
        } else if (addresses == null) {
            Intrinsics.checkNotNullParameter(addresses, "addresses");
            throw null;
        } else if (orderDetailsText == null) {
            Intrinsics.checkNotNullParameter(orderDetailsText, "orderDetailsText");
            throw null;
        } else if (driverPhone == null) {
            Intrinsics.checkNotNullParameter(driverPhone, "driverPhone");
            throw null;
        } else if (routeType != null) {
            this.isSearchDriverEnabled = isSearchDriverEnabled;
            this.isDriverFound = isDriverFound;
            this.orderStatus = orderStatus;
            this.driverName = driverName;
            this.driverCarInfo = driverCarInfo;
            this.driverCarInfoWithLineBreaks = driverCarInfoWithLineBreaks;
            this.driverPhotoUrl = driverPhotoUrl;
            this.isCreatedNewOrderEnabled = isCreatedNewOrderEnabled;
            this.addresses = addresses;
            this.orderDetailsText = orderDetailsText;
            this.orderId = orderId;
            this.driverPhone = driverPhone;
            this.waitTime = waitTime;
            this.orderLength = orderLength;
            this.addPrice = addPrice;
            this.routeType = routeType;
            this.approximateDriverArrivementDate = approximateDriverArrivementDate;
        } else {
            Intrinsics.checkNotNullParameter(routeType, "routeType");
            throw null;
        }
    }
}
