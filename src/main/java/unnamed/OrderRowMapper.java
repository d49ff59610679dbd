/*
 * Turns rows of a ride query into LastRide objects for a paged list. The paging base class runs
 * the query in LIMIT/OFFSET pages and hands each page's cursor to convertRows, which maps every
 * row to one LastRide in cursor order. Addresses stored as JSON text are parsed with Gson. A parse
 * failure is reported to Crashlytics and gives an empty address list instead of dropping the row.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public class OrderRowMapper extends LimitOffsetDataSource<LastRide> {
    public final OrderDataSource dataSource;

    public OrderRowMapper(OrderDataSource dataSource, RoomDatabase db, RoomSQLiteQuery listener, boolean notifyForDescendants, String... refs) {
        super(db, listener, notifyForDescendants, refs);
        this.dataSource = dataSource;
    }

    @Override
    public List<LastRide> convertRows(Cursor cur) {
        // Column indexes are resolved once per page before the loop; a query lacking any of these
        // columns throws IllegalArgumentException here rather than yielding partial rows.
        int index1 = CursorUtil.getColumnIndexOrThrow(cur, "order_id");
        int index2 = CursorUtil.getColumnIndexOrThrow(cur, "driver_id");
        int index3 = CursorUtil.getColumnIndexOrThrow(cur, "date");
        int index4 = CursorUtil.getColumnIndexOrThrow(cur, "driver_phone");
        int index5 = CursorUtil.getColumnIndexOrThrow(cur, "driver_photo");
        int index6 = CursorUtil.getColumnIndexOrThrow(cur, "driver_name");
        int index7 = CursorUtil.getColumnIndexOrThrow(cur, "car_model");
        int index8 = CursorUtil.getColumnIndexOrThrow(cur, "car_color");
        int index9 = CursorUtil.getColumnIndexOrThrow(cur, "car_plate");
        int index10 = CursorUtil.getColumnIndexOrThrow(cur, "bort_lock");
        int index11 = CursorUtil.getColumnIndexOrThrow(cur, "bort_favorite");
        int index12 = CursorUtil.getColumnIndexOrThrow(cur, "order_length");
        int index13 = CursorUtil.getColumnIndexOrThrow(cur, "payment_method");
        int index14 = CursorUtil.getColumnIndexOrThrow(cur, "price");
        int index15 = CursorUtil.getColumnIndexOrThrow(cur, "addresses");
        int index16 = CursorUtil.getColumnIndexOrThrow(cur, "order_star");
        int index17 = CursorUtil.getColumnIndexOrThrow(cur, "ratingFeedback");
        // Sized to the page's row count, so the list does not grow while it fills.
        ArrayList list = new ArrayList(cur.getCount());
        while (cur.moveToNext()) {
            int order_id = cur.getInt(index1);
            // isNull keeps a missing driver as null, where getInt alone would give 0.
            Integer driver_id = cur.isNull(index2) ? null : cur.getInt(index2);
            String date = cur.getString(index3);
            String phone = cur.getString(index4);
            String avatar = cur.getString(index5);
            String driver = cur.getString(index6);
            String car_model = cur.getString(index7);
            String car_color = cur.getString(index8);
            String car_plate = cur.getString(index9);
            // SQLite has no boolean type, so flags are stored as integers: 0 reads as false and
            // any other value, such as 1, reads as true.
            boolean lock = cur.getInt(index10) != 0;
            boolean favorite = cur.getInt(index11) != 0;
            Double length = cur.isNull(index12) ? null : cur.getDouble(index12);
            String payment_method = cur.getString(index13);
            String price = cur.getString(index14);
            String address = cur.getString(index15);
            // Conversion cannot go on without the owner's addresses converter, so its absence
            // throws a NullPointerException.
            if (this.dataSource.getOwner().addressesConverter == null) {
                throw null;
            }
            // A row whose addresses column is NULL throws out of convertRows and fails the whole
            // page, so every stored order must carry address JSON.
            if (address == null) {
                Intrinsics.checkNotNullParameter(address, "json");
                throw null;
            }
            // Addresses are stored as JSON; data that cannot be parsed gives an empty list.
            List addresses;
            try {
                Gson gson = new Gson();
                Type type = new AddressListTypeToken().getType();
                Intrinsics.checkExpressionValueIsNotNull(type, "object : TypeToken<List<\u2026ddressInfoRaw>>() {}.type");
                // The type token carries the list's element type that erasure would otherwise
                // lose, so Gson builds that type instead of generic maps.
                Object parsed = gson.fromJson(address, type);
                Intrinsics.checkExpressionValueIsNotNull(parsed, "gson.fromJson(json, type)");
                addresses = (List) parsed;
            } catch (Exception e) {
                // Malformed JSON is recorded and the ride is still listed, just with no addresses.
                FirebaseCrashlytics.getInstance().recordException(e);
                addresses = EmptyList.INSTANCE;
            }
            Integer orderStar = cur.isNull(index16) ? null : cur.getInt(index16);
            String feedback = cur.getString(index17);
            // Arguments follow LastRide's constructor order; swapping two strings such as
            // car_model and car_color would still compile but would mislabel the data.
            list.add(
                    new LastRide(order_id, driver_id, date, phone, avatar, driver, car_model, car_color,
                            car_plate, lock, favorite, length, payment_method, price, addresses,
                            orderStar, feedback));
        }
        return list;
    }
}
