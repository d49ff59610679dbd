/*
 * Immutable snapshot of the rating sheet, which the dialog redraws in full each time a new one is
 * posted. No instance is ever changed: withComment and withRating each build a new one, the first
 * through the masked copy helper and the second field by field.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

import kotlin.Pair;

/**
 * What the rating of a finished ride shows: the title and subtitle of the chosen stars, the price,
 * the route, the driver and car, the reasons to tick with their title, and the user's comment.
 * withoutReason is the driver's blocked flag: unblocking asks for no reason.
 */
public final class RatingState {
    public final String title;
    public final String subtitle;
    public final int rating;
    public final String price;
    public final List<OrderAddress> addresses;
    public final Drawable driverPhoto;
    public final String driverName;
    public final String carInfo;
    /**
     * True shows the unblock label instead of the block label.
     */
    public final boolean withoutReason;
    public final boolean isFavorite;
    public final String reasonTitle;
    /**
     * Each pair is a reason's text and whether it is ticked.
     */
    public final List<Pair<String, Boolean>> reasons;
    public final String comment;
    /**
     * The ride that the rating and the driver-list calls refer to.
     */
    public final int orderId;

    public RatingState(String title, String subtitle, int rating, String price, List<OrderAddress> addresses, Drawable driverPhoto,
                       String driverName, String carInfo, boolean withoutReason, boolean isFavorite, String reasonTitle,
                       List<Pair<String, Boolean>> reasons, String comment, int orderId) {
        this.title = title;
        this.subtitle = subtitle;
        this.rating = rating;
        this.price = price;
        this.addresses = addresses;
        this.driverPhoto = driverPhoto;
        this.driverName = driverName;
        this.carInfo = carInfo;
        this.withoutReason = withoutReason;
        this.isFavorite = isFavorite;
        this.reasonTitle = reasonTitle;
        this.reasons = reasons;
        this.comment = comment;
        this.orderId = orderId;
    }

    /** A copy: a set bit of mask (bit 0 = title ... bit 13 = orderId) keeps the state's value, a clear bit takes the argument. */
    public static RatingState copy$default(RatingState state, String title, String subtitle, int rating, String price, List<OrderAddress> addresses,
                                           Drawable driverPhoto, String driverName, String carInfo, boolean withoutReason, boolean isFavorite,
                                           String reasonTitle, List<Pair<String, Boolean>> reasons, String comment, int orderId, int mask) {
        // Bit n chooses between the state's field and argument n in constructor order; for
        // example, mask 4 keeps only the rating and takes every other field from the arguments,
        // while mask 0x3FFF returns an equal copy.
        return new RatingState(
                (mask & 1) != 0 ? state.title : title,
                (mask & 2) != 0 ? state.subtitle : subtitle,
                (mask & 4) != 0 ? state.rating : rating,
                (mask & 8) != 0 ? state.price : price,
                (mask & 16) != 0 ? state.addresses : addresses,
                (mask & 32) != 0 ? state.driverPhoto : driverPhoto,
                (mask & 64) != 0 ? state.driverName : driverName,
                (mask & 128) != 0 ? state.carInfo : carInfo,
                (mask & 256) != 0 ? state.withoutReason : withoutReason,
                (mask & 512) != 0 ? state.isFavorite : isFavorite,
                (mask & 1024) != 0 ? state.reasonTitle : reasonTitle,
                (mask & 2048) != 0 ? state.reasons : reasons,
                (mask & 4096) != 0 ? state.comment : comment,
                (mask & 8192) != 0 ? state.orderId : orderId);
    }

    /** The state with the user's comment. */
    public RatingState withComment(String comment) {
        // 0x3FFF & ~4096 is 12287, which sets all fourteen bits except bit 12, so every field but
        // the comment comes from this state and the placeholder arguments are ignored.
        return copy$default(this, null, null, 0, null, null, null, null, null, false, false, null, null, comment, 0, 0x3FFF & ~4096);
    }

    /** The state with other stars, their titles and reasons. */
    public RatingState withRating(int rating, String title, String subtitle, String reasonTitle, List<Pair<String, Boolean>> reasons) {
        // Price, route, driver, flags, comment and order id carry over; only the stars, their
        // texts and the reasons change.
        return new RatingState(title, subtitle, rating, price, addresses, driverPhoto, driverName, carInfo, withoutReason, isFavorite,
                reasonTitle, reasons, comment, orderId);
    }
}
