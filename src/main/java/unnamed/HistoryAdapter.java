/*
 * Shows a list of Point records as address rows in a RecyclerView. onCreateViewHolder builds a
 * FavoriteAddressView for each holder, and onBindViewHolder fills its icon, subtitle and title
 * from the point at the bound position. A tap on a row sends that row's adapter position to the
 * click callback. All rows share the points list and the labels array, and getItemCount reads the
 * list size directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import telsanix.all.ui.custom_views.FavoriteAddressView;
import telsanix.liner.R;

public final class HistoryAdapter
    extends RecyclerView.Adapter<HistoryAdapter.AddressViewHolder> {

    public final Function1<Integer, Unit> clickListener;
    /**
     * Subtitle prefixes indexed by point type, 0 through 5 in the order of the switch below, so
     * the array needs at least six entries whenever those types occur.
     */
    public final String[] labels;
    /**
     * Not final and not copied, so rows show whatever list this field refers to when they are
     * bound.
     */
    public List<Point> points;

    public HistoryAdapter(List<Point> points, Function1<? super Integer, Unit> clickListener,
                               String[] orderStatuses) {
        if (points != null) {
            this.points = points;
            this.clickListener = (Function1<Integer, Unit>) clickListener;
            this.labels = orderStatuses;
        } else {
            Intrinsics.checkNotNullParameter(points, "points");
            // The check throws. This line ends the branch so the final fields count as assigned
            // on every path that returns.
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {

            Context context = parent.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
            FavoriteAddressView addressView = new FavoriteAddressView(context);

            // Full width and content height, so each row spans the list and sizes to its text.
            ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addressView.setLayoutParams(params);

            TextView title = addressView.getTitle();
            if (title != null) {
                // The subtitle call below swaps the second and fourth arguments of this one, and
                // each call is skipped when the view has no such TextView.
                CommonUtils.setSpacing(title, 0, 4, 0, 2, false, 21);
            }

            TextView subtitle = addressView.getSubtitle();
            if (subtitle != null) {
                CommonUtils.setSpacing(subtitle, 0, 2, 0, 4, false, 21);
            }

            return new AddressViewHolder(addressView);
        }
        Intrinsics.checkNotNullParameter(parent, "parent");
        throw null;
    }

    public void onBindViewHolder(AddressViewHolder holder, int position) {
        if (holder != null) {
            Point point = points.get(position);

            holder.view.setIcon(R.drawable.black_ring_history);
            // Each known type puts its label before the city, and any other type sets no subtitle
            // here.
            switch (point.pointType) {
                case "street":
                    holder.view.setSubtitle(CommonUtils.concat(labels[0], formatPart(point.city)));
                    break;
                case "org":
                    holder.view.setSubtitle(CommonUtils.concat(labels[1], formatPart(point.city)));
                    break;
                case "locality":
                    holder.view.setSubtitle(CommonUtils.concat(labels[2], formatPart(point.city)));
                    break;
                case "cross":
                    holder.view.setSubtitle(CommonUtils.concat(labels[3], formatPart(point.city)));
                    break;
                case "address":
                    holder.view.setSubtitle(CommonUtils.concat(labels[4], formatPart(point.city)));
                    break;
                case "place":
                    holder.view.setSubtitle(CommonUtils.concat(labels[5], formatPart(point.city)));
                    break;
            }

            StringBuilder address = new StringBuilder();
            // An organisation name replaces the street address entirely. Otherwise street Main,
            // house 5 and entrance 2 give "Main, 5 | 2", and an empty house gives "Main | 2".
            if (CommonUtils.isNotEmpty(point.org)) {
                address.append(point.org);
            } else {
                address.append(point.street);
                if (CommonUtils.isNotEmpty(point.house)) {
                    address.append(", ").append(point.house);
                }
                if (CommonUtils.isNotEmpty(point.entrance)) {
                    address.append(" | ").append(point.entrance);
                }
            }

            String title = address.toString();
            Intrinsics.checkExpressionValueIsNotNull(title, "address.toString()");
            holder.view.setTitle(title);
        } else {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
    }

    public final String formatPart(String part) {
        // Null and empty input both yield an empty string, so a missing city adds nothing after
        // the label. Other text goes to LayoutUtils.concat with the " • " separator.
        return part == null ? "" : part.length() == 0 ? part : LayoutUtils.concat(" • ", part);
    }

    public final class AddressViewHolder extends RecyclerView.ViewHolder {
        public final FavoriteAddressView view;

        public AddressViewHolder(final FavoriteAddressView view) {
            super(view);
            this.view = view;

            view.setClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    HistoryAdapter.AddressViewHolder holder = HistoryAdapter.AddressViewHolder.this;
                    // The position is read at tap time rather than captured at bind time, so it
                    // follows moves. If the row is no longer laid out, RecyclerView reports
                    // NO_POSITION (-1), and that value is passed on.
                    holder.getAdapter().clickListener.invoke(holder.getAdapterPosition());
                }
            });
        }

        final HistoryAdapter getAdapter() {
            return HistoryAdapter.this;
        }
    }
}
