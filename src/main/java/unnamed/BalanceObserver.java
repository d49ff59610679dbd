/*
 * Refreshes one list row's bonus display each time a bonus update arrives, but only when that row
 * is the car class currently held in the adapter's bonus store. onChanged reads the stored bonus
 * amount and price adjustment, switches the loading, value and count views, and builds the value
 * text. That text is the value, an adjustment with a sign, and the currency from prefManager. It
 * then wraps the first match of each TextHighlighter pattern in a font tag and renders the result
 * as HTML. An error on the update replaces the value with "-".
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.regex.Matcher;

import kotlin.text.StringsKt;

import telsanix.liner.R;

public final class BalanceObserver<T> implements Observer {

    /**
     * Supplies the bonus store, the preference manager and the context used to fill the row.
     */
    public final CarClassesAdapter adapter;
    public final CarClassesAdapter.Holder holder;

    /**
     * Each instance is tied to one holder, so the checks below decide whether this row is the one
     * to redraw.
     */
    public BalanceObserver(CarClassesAdapter adapter, CarClassesAdapter.Holder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onChanged(Object o) {
        // The update may be null; each field read below checks for that first.
        BonusUpdate bonusUpdate = (BonusUpdate) o;
        // -1 means the holder is not bound to an adapter position
        if (holder.getAdapterPosition() == -1) return;
        int position = holder.getAdapterPosition();
        CarClass carClass = (CarClass) adapter.bonusStore.observeState().getValue();
        // Rows whose position differs from the selected car class return unchanged, so only the
        // selected row shows bonus data.
        if (carClass == null || position != carClass.position) return;
        boolean hidden = CoroutineUtils.orTrue(bonusUpdate != null ? Boolean.valueOf(bonusUpdate.isHidden) : null);
        Throwable error = bonusUpdate != null ? bonusUpdate.error : null;
        boolean empty = CoroutineUtils.orFalse(bonusUpdate != null ? Boolean.valueOf(bonusUpdate.isEmpty) : null);
        // When isWhole holds, the amount is cast to int so it prints without a fraction; otherwise
        // it is kept as a Double, for example 5.5 prints as "5.5".
        Number amount = CoroutineUtils.isWhole(adapter.bonusStore.getBonus().amount)
                ? (Number) Integer.valueOf((int) adapter.bonusStore.getBonus().amount)
                : Double.valueOf(adapter.bonusStore.getBonus().amount);

        // While the update is empty the loading view shows in place of the value, and the count
        // view stays hidden.
        CoroutineUtils.setVisible(holder.loadingView, empty);
        CoroutineUtils.setVisible(holder.valueView, !empty);
        // The count line also stays hidden when the stored amount is exactly zero.
        CoroutineUtils.setVisible(holder.countView, !empty && adapter.bonusStore.getBonus().amount != 0.0);
        holder.countView.setText(adapter.getHolderContext(holder).getString(R.string.current_bonuses, amount.toString()));

        if (!hidden) {
            // Once the update is not hidden the loading view is turned off, even if the update was
            // marked empty.
            CoroutineUtils.setVisible(holder.loadingView, false);
            boolean isExact = bonusUpdate.isExact;
            double value = bonusUpdate.value;
            Number rounded;
            if (CoroutineUtils.isWhole(value)) {
                rounded = (int) value;
            } else {
                rounded = value;
            }
            String text;
            // Inexact values get a "~ " prefix, so 120.0 marked not exact becomes "~ 120".
            if (isExact) {
                text = rounded.toString();
            } else {
                text = "~ " + rounded;
            }
            String adjustmentText = adapter.bonusStore.getBonus().priceAdjustment;
            double adjustment = 0.0;
            try {
                // Text that does not parse leaves the adjustment at 0.0, which prints the value
                // and currency with no adjustment part.
                adjustment = Double.parseDouble(adjustmentText);
            } catch (NumberFormatException ignored) {}
            Number signedAdjustment = CoroutineUtils.isWhole(adjustment)
                    ? (Number) Integer.valueOf((int) adjustment)
                    : Double.valueOf(adjustment);
            // The absolute value is used after " - " so the sign is not printed twice: "-15" gives
            // "120 - 15 " plus the currency, and "2.5" gives "120 + 2.5 " plus the currency.
            Number absoluteAdjustment = CoroutineUtils.isWhole(adjustment)
                    ? (Number) Integer.valueOf(Math.abs((int) adjustment))
                    : Double.valueOf(Math.abs(adjustment));
            String currency = adapter.prefManager.getCurrency();
            holder.valueView.setText(adjustment > 0 ? text + " + " + signedAdjustment + " " + currency
                    : adjustment < 0 ? text + " - " + absoluteAdjustment + " " + currency : text + " " + currency);
            holder.valueView.requestLayout();

            // Color the matched parts of the shown text
            TextView textView = holder.valueView;
            String html = textView.getText().toString();
            Context context = textView.getContext();
            // Replacing "#ff" with "#" strips an opaque alpha byte, so an "#ffRRGGBB" resource
            // string becomes the six-digit "#RRGGBB" form placed in the font tag.
            String primaryColor = StringsKt.replace(
                    context.getResources().getString(R.color.colorPrimary), "#ff", "#", false);
            Context context1 = textView.getContext();
            String redColor = StringsKt.replace(
                    context1.getResources().getString(R.color.colorRed), "#ff", "#", false);
            Context context2 = textView.getContext();
            String greenColor = StringsKt.replace(
                    context2.getResources().getString(R.color.colorGreen), "#ff", "#", false);
            // All three matchers run over the text as it was before any tags were added, so
            // inserted font tags are not matched again.
            Matcher primaryMatcher = TextHighlighter.primaryPattern.matcher(html);
            Matcher greenMatcher = TextHighlighter.greenPattern.matcher(html);
            Matcher redMatcher = TextHighlighter.redPattern.matcher(html);
            // Only the first match of each pattern is found, but replace then wraps every
            // occurrence of that matched text.
            if (primaryMatcher.find()) {
                html = StringsKt.replace(html, primaryMatcher.group(),
                        "<font color=" + primaryColor + ">" + primaryMatcher.group() + "</font>", false);
            }
            if (greenMatcher.find()) {
                html = StringsKt.replace(html, greenMatcher.group(),
                        "<font color=" + greenColor + ">" + greenMatcher.group() + "</font>", false);
            }
            if (redMatcher.find()) {
                html = StringsKt.replace(html, redMatcher.group(),
                        "<font color=" + redColor + ">" + redMatcher.group() + "</font>", false);
            }
            // Html.fromHtml with a flags argument exists only from API 24, so older devices use
            // the one-argument form.
            textView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, 0) : Html.fromHtml(html));
        }
        // Runs after the value is drawn, so an error always leaves "-" in a visible value view.
        if (error != null) {
            CoroutineUtils.setVisible(holder.valueView, true);
            holder.valueView.setText("-");
        }
    }
}
