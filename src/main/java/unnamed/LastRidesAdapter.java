/*
 * Binds a paged list of past rides to row views and reports taps on a row and its buttons to an
 * OrderActionListener. The constructor stores the listener and injects prefManager through the
 * application component, since binding reads the currency and font size from it. Each new
 * LastRideViewHolder wires its five click targets once through HolderClickListener. Each bind sets
 * button visibility, date, price and text sizes from the LastRide at that position, and gives the
 * nested route-points list a fresh adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Clock;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.custom_views.UntouchableRecyclerView;
import telsanix.liner.R;

public final class LastRidesAdapter extends PagedListAdapter<LastRide, LastRidesAdapter.LastRideViewHolder> {
    /**
     * Filled by injection in the constructor; binding throws UninitializedPropertyAccessException
     * if it is still null.
     */
    @Inject public SharedPrefManager prefManager;
    /**
     * Shared by every holder this adapter creates; it receives adapter positions only.
     */
    @NonNull public final OrderActionListener listener;

    @NonNull
    public LastRideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (parent != null) {
            // The row is inflated without attaching it to parent, because RecyclerView attaches it
            // itself.
            View itemView = CommonUtils.inflate(parent, R.layout.recycler_view_last_rides_item, parent, false, "LayoutInflater.from(pare\u2026ides_item, parent, false)");
            return new LastRideViewHolder(itemView, this.listener);
        } else {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
    }

    public void onBindViewHolder(@NonNull LastRideViewHolder holder, int position) {
        if (holder != null) {
            // getItem can return null for a placeholder that is not loaded yet; the bind then
            // leaves the holder's old contents in place.
            LastRide item = getItem(position);
            LastRide ride = (LastRide) item;
            if (ride != null) {
                MaterialButton rateButton = holder.rateButton;
                boolean isRateVisible = false;
                String date = ride.date;
                // The rate button shows only for rides whose date parses, is at most 8,640,000
                // seconds (100 days) old, and has no orderStar yet. Both times are wall-clock
                // values in the system zone.
                Instant now = Clock.systemUTC().instant();
                ZoneId zone = ZoneId.systemDefault();
                Intrinsics.checkExpressionValueIsNotNull(zone, "ZoneId.systemDefault()");
                LocalDateTime localDateTime = LocalDateTime.ofInstant(now, zone);
                LocalDateTime dateTimeToCheck;
                String dateValue = date != null ? date : "";
                if ((dateTimeToCheck = DateFormatter.parse(dateValue, "d.M.yy HH:mm")) != null) {
                    Intrinsics.checkExpressionValueIsNotNull(localDateTime, "localDateTime");
                    // A future date gives a negative duration and so also passes the check. An
                    // unparseable or missing date keeps the button hidden.
                    isRateVisible = Duration.between(dateTimeToCheck, localDateTime).getSeconds() <= 8640000L;
                }
                CoroutineUtils.setVisible(rateButton, isRateVisible && ride.orderStar == null);
                String driverPhone = ride.driverPhone;
                CoroutineUtils.setVisible(holder.callButton, driverPhone != null && driverPhone.length() != 0);

                CharSequence date1 = ride.date;
                // A missing or empty date always shows the help button and the not_so_long_ago
                // string in place of a date.
                if ((date1 == null ? "" : date1).length() == 0) {
                    CoroutineUtils.setVisible(holder.helpButton, true);
                    TextView dateText = holder.dateText;
                    Context context = CoroutineUtils.getItemContext(holder);
                    dateText.setText(context.getString(R.string.not_so_long_ago));
                } else {
                    MaterialButton helpButton = holder.helpButton;
                    String rawDate = ride.date;
                    // When a date is present, help visibility is left to StringChecker.check on
                    // the raw date string.
                    CoroutineUtils.setVisible(helpButton, StringChecker.check(rawDate == null ? "" : rawDate));
                    TextView dateText = holder.dateText;
                    String shownDate = ride.date;
                    if (shownDate == null) {
                        shownDate = "";
                    }
                    // Dates that DateFormatter parses with the d.M.yy HH:mm pattern are
                    // redisplayed as dd MMMM, HH:mm. Anything it cannot parse is shown as stored.
                    LocalDateTime parsedDate = DateFormatter.parse(shownDate, "d.M.yy HH:mm");
                    if (parsedDate != null) {
                        shownDate = DateFormatter.format(parsedDate, "dd MMMM, HH:mm");
                    }

                    dateText.setText(shownDate);
                }

                TextView priceText = holder.priceText;
                String price = ride.price;
                StringBuilder priceBuilder = (new StringBuilder()).append(price != null ? price : "");
                SharedPrefManager prefs = this.prefManager;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                    throw null;
                }

                // The label is the price (empty if missing), a space, then the currency from
                // preferences; for example, price 350 gives "350 " followed by the currency text.
                CharSequence priceLabel = priceBuilder.append(' ').append(prefs.getCurrency()).toString();
                Intrinsics.checkExpressionValueIsNotNull(priceLabel, "StringBuilder().append(t\u2026.append(value).toString()");
                priceText.setText(priceLabel);
                prefs = this.prefManager;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                    throw null;
                }

                int textFontSize = prefs.getTextFontSize();
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP. Both texts use 6 sp less than the saved
                // font size, so 18 gives 12 sp.
                holder.dateText.setTextSize(2, (float)(textFontSize - 6));
                holder.priceText.setTextSize(2, (float)(textFontSize - 6));
                List routePoints = ride.addresses;
                RecyclerView pointsList = holder.pointsList;
                // A new layout manager and RoutePointsAdapter are created on every bind, so a
                // recycled row never keeps the previous ride's points.
                pointsList.setLayoutManager(new LinearLayoutManager(holder.callButton.getContext()));
                pointsList.setAdapter(new RoutePointsAdapter(routePoints));
            }
        } else {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
    }

    public LastRidesAdapter(@NonNull OrderActionListener listener) {
        // LastRide.DIFF_CALLBACK decides which paged items are the same and which changed, so rows
        // rebind only for changed rides.
        super(LastRide.DIFF_CALLBACK);
        if (listener != null) {
            this.listener = listener;
            // Injection runs here, after the listener is stored, so prefManager is set before
            // RecyclerView can call onBindViewHolder.
            TelsaNixApplication.getDelegate().getComponent().inject(this);
        } else {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public final class LastRideViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final TextView dateText;
        @NonNull
        public final TextView priceText;
        @NonNull
        public final RecyclerView pointsList;
        @NonNull
        public final MaterialButton repeatButton;
        @NonNull
        public final MaterialButton rateButton;
        @NonNull
        public final MaterialButton helpButton;
        @NonNull
        public final MaterialButton callButton;

        public LastRideViewHolder(@NonNull View view, @NonNull OrderActionListener listener) {
            super(view);
            if (listener == null) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                throw null;
            }
            // Each view is looked up once here and kept in a final field, so binds make no
            // findViewById calls.
            TextView textView = (TextView)view.findViewById(ViewIds.last_rides_order_date);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.last_rides_order_date");
            this.dateText = textView;
            textView = (TextView)view.findViewById(ViewIds.last_rides_order_price);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.last_rides_order_price");
            this.priceText = textView;
            View found = view.findViewById(ViewIds.last_rides_order_points);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.last_rides_order_points");
            UntouchableRecyclerView pointsView = (UntouchableRecyclerView)found;
            this.pointsList = (RecyclerView)pointsView;
            found = view.findViewById(ViewIds.last_rides_repeat_ride);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.last_rides_repeat_ride");
            MaterialButton button = (MaterialButton)found;
            this.repeatButton = button;
            found = view.findViewById(ViewIds.last_rides_rate_ride);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.last_rides_rate_ride");
            button = (MaterialButton)found;
            this.rateButton = button;
            found = view.findViewById(ViewIds.last_rides_help);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.last_rides_help");
            button = (MaterialButton)found;
            this.helpButton = button;
            found = view.findViewById(ViewIds.last_rides_call_driver);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.last_rides_call_driver");
            button = (MaterialButton)found;
            this.callButton = button;
            // Each listener holds this holder, so the callback gets the position the row has at
            // click time, not at creation.
            view.setOnClickListener(new HolderClickListener(0, this, listener));
            this.repeatButton.setOnClickListener(new HolderClickListener(1, this, listener));
            this.rateButton.setOnClickListener(new HolderClickListener(2, this, listener));
            this.helpButton.setOnClickListener(new HolderClickListener(3, this, listener));
            this.callButton.setOnClickListener(new HolderClickListener(4, this, listener));
            this.pointsList.setNestedScrollingEnabled(false);
            // The row's touch listener is built from a 0.95 to 1.0 scale range, with the range's
            // to value passed first and its from value second.
            ScaleTouchEffect.ScaleRange scaleRange = new ScaleTouchEffect.ScaleRange(0.95f, 1.0f);
            float from = scaleRange.from;
            float to = scaleRange.to;
            TouchScaleListener touchListener = new TouchScaleListener(to, from, view);
            view.setOnTouchListener(touchListener);
        }
    }

    /**
     * Every callback takes an adapter position, which may be RecyclerView.NO_POSITION when a row
     * is clicked after leaving the adapter.
     */
    public interface OrderActionListener {
        void onItemClick(int position);

        void onRepeatClick(int position);

        void onRateClick(int position);

        void onHelpClick(int position);

        void onCallDriverClick(int position);
    }
}
