/*
 * RecyclerView adapter that shows PromoAction items as clickable cards with a title, a date line
 * and a short text. A second constructor first converts NewsDto items into PromoAction and adapts
 * its Listener into a NewsClickListener. The ResourcesManager is injected in the constructor and
 * then used during binding to build the date strings. A tap on a card reports the holder's current
 * adapter position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class NewsAdapter extends RecyclerView.Adapter {
    public final NewsClickListener listener;
    public final List<PromoAction> news;

    /**
     * This field is filled by the inject call in the constructor, before any view can be bound.
     */
    @Inject
    public ResourcesManager resourcesManager;

    public interface NewsClickListener {
        void onItemClick(int i);
    }

    /** The news list's listener (NewsFragment): the tapped item's position. */
    public interface Listener {
        void onNewsClick(int i);
    }

    /** The news list: each news item shown on a promotion's card (title, date, short text). */
    public NewsAdapter(List<NewsDto> list, Listener listener) {
        // Converts the items before delegating, and turns the Listener into a NewsClickListener
        // through a method reference.
        this(cards(list), listener::onNewsClick);
    }

    private static List<PromoAction> cards(List<NewsDto> list) {
        List<PromoAction> out = new java.util.ArrayList<>();
        for (NewsDto item : list) {
            // The item's text is passed in two argument positions, and one argument is null.
            out.add(new PromoAction(item.id, item.title, item.date, null, item.text, item.url, item.text));
        }
        return out;
    }

    @Override
    public int getItemCount() {
        return this.news.size();
    }

    public NewsAdapter(List<PromoAction> list, NewsClickListener newsClickListener) {
        this.listener = newsClickListener;
        this.news = list;
        // Injection requires the application delegate's component to exist by the time the adapter
        // is created.
        TelsaNixApplication.getDelegate().getComponent().inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with attachToRoot set to false because RecyclerView attaches item
        // views itself.
        View inflate = BooleanVisibility.inflate(viewGroup, R.layout.recycler_view_news_item, viewGroup, false);
        return new NewsViewHolder(inflate, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String startText;
        NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
        String emptyText = "";
        String endText = null;
        // A null start date is formatted as an empty string, and any formatting exception also
        // gives empty text, so the date line still renders.
        try {
            PromoAction promoAction = (PromoAction) this.news.get(i);
            String rawStart = promoAction.startDate;
            if (rawStart == null) {
                rawStart = emptyText;
            }
            startText = CoroutineUtils.formatDate(rawStart, "yyyy.M.d HH:mm");
        } catch (Exception unused) {
            startText = emptyText;
        }
        ResourcesManager resourceManager = this.resourcesManager;
        String singleTimeText = resourceManager.getString(R.string.promo_action_time, startText);
        PromoAction promoAction2 = (PromoAction) this.news.get(i);
        if (promoAction2.endDate != null) {
            endText = CoroutineUtils.formatDate(promoAction2.endDate, "yyyy.M.d HH:mm");
        }
        // With an end date, the two-time string is shown using both dates; otherwise the
        // single-time string computed above is used.
        if (endText != null) {
            TextView dateView = newsViewHolder.date;
            ResourcesManager resourceManager2 = this.resourcesManager;
            dateView.setText(resourceManager2.getString(R.string.promo_action_two_time, startText, endText));
        } else {
            newsViewHolder.date.setText(singleTimeText);
        }
        TextView title = newsViewHolder.title;
        title.setText(((PromoAction) this.news.get(i)).title);
        TextView shortText = newsViewHolder.shortText;
        shortText.setText(((PromoAction) this.news.get(i)).shortText);
        TextView title2 = newsViewHolder.title;
        int paddingLeft = newsViewHolder.title.getPaddingLeft();
        TextView title3 = newsViewHolder.title;
        int paddingTop = title3.getPaddingTop();
        TextView title4 = newsViewHolder.title;
        // Replaces only the title's right padding, using ViewUtilsKt.dpToPx for 20, and keeps the
        // other three paddings as they are.
        title2.setPadding(paddingLeft, paddingTop, (int) ViewUtilsKt.dpToPx(TelsaNixApplication.getInstance(), 20), title4.getPaddingBottom());
    }

    public final class NewsViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView shortText;
        public final TextView title;

        public NewsViewHolder(View view, NewsClickListener newsClickListener) {
            super(view);
            TextView textView = (TextView) view.findViewById(ViewIds.news_item_title);
            this.title = textView;
            TextView textView2 = (TextView) view.findViewById(ViewIds.news_item_date);
            this.date = textView2;
            TextView textView3 = (TextView) view.findViewById(ViewIds.news_item_short_text);
            this.shortText = textView3;
            ((CardView) view.findViewById(ViewIds.news_item_card_view)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it follows items that have moved.
                    newsClickListener.onItemClick(NewsViewHolder.this.getAdapterPosition());
                }
            });
            CardView cardView = (CardView) view.findViewById(ViewIds.news_item_card_view);
            // Cards scale between 0.985 and 1.0 as a touch effect.
            CoroutineUtils.applyScaleAnimation(cardView, new ScaleTouchEffect.ScaleRange(0.985f, 1.0f));
            ImageView imageView = (ImageView) view.findViewById(ViewIds.news_item_new_element_sign);
            // The value 8 is View.GONE, which hides the new-item sign on every card and takes it
            // out of the layout.
            imageView.setVisibility(8);
        }
    }
}
