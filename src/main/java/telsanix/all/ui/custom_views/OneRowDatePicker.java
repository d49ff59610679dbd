/*
 * Number picker that shows one row per calendar day from minDate to maxDate. The current day is
 * labelled with the localised today string, and other days with a short weekday, day and month
 * format. Setting either bound rebuilds the dates list and the picker's labels. The picker's value
 * is used as an index into dates, both by getSelectedDate and by the change listener.
 */
package telsanix.all.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import com.lany.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoUnit;

import telsanix.liner.R;

public final class OneRowDatePicker extends NumberPicker {
    public List<LocalDate> dates = CollectionsKt.emptyList();

    private LocalDate maxDate;
    private LocalDate minDate;

    public Function1<? super LocalDate, Unit> onChangeListener;

    public final LocalDate getMaxDate() {
        return maxDate;
    }

    public final LocalDate getMinDate() {
        return minDate;
    }

    public final Function1<LocalDate, Unit> getOnChangeListener() {
        return (Function1<LocalDate, Unit>) onChangeListener;
    }

    public final LocalDate getSelectedDate() {
        // The picker value is an index into dates, so this needs a non-empty list and a value
        // within its range.
        return dates.get(getValue());
    }

    public final void setMaxDate(LocalDate date) {
        maxDate = date;
        updateValues();
    }

    public final void setMinDate(LocalDate date) {
        minDate = date;
        updateValues();
    }

    public final void setOnChangeListener(final Function1<? super LocalDate, Unit> listener) {
        onChangeListener = listener;
        if (listener != null) {
            setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public final void onValueChange(NumberPicker picker, int i, int newVal) {
                    // dates is read at the moment the value changes, so the callback sees the list
                    // from the latest rebuild.
                    listener.invoke(dates.get(newVal));
                }
            });
        }
    }

    public final void updateValues() {
        // Nothing is rebuilt until both bounds are set.
        LocalDate min = minDate;
        if (min != null) {
            LocalDate max = maxDate;
            if (max != null) {
                // minStep is the number of days between the bounds. For example, min two days
                // before max gives 2 and three entries: min, min plus one day, then max. Equal
                // bounds give 0 and one entry, and max before min gives a negative count and an
                // empty list.
                long minStep = min.until(max, ChronoUnit.DAYS);
                ArrayList<LocalDate> arrayList = new ArrayList<>();
                // One entry per day from min to max, both included
                if (0 <= minStep) {
                    long i = 0;
                    while (true) {
                        if (i == 0) {
                            arrayList.add(min);
                        } else if (i == minStep) {
                            arrayList.add(max);
                        } else {
                            LocalDate day = min.plusDays(i);
                            Intrinsics.checkExpressionValueIsNotNull(day, "minDt.plusDays(i)");
                            arrayList.add(day);
                        }
                        if (i == minStep) {
                            break;
                        }
                        i++;
                    }
                }
                dates = arrayList;
                // With an empty list the labels are not replaced, so the picker keeps the labels
                // from its last non-empty build.
                if (!arrayList.isEmpty()) {
                    LocalDate now = LocalDate.now();
                    DateTimeFormatter format = DateTimeFormatter.ofPattern("EE, dd LLL");
                    Iterable items = dates;
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (LocalDate nDt : (Iterable<LocalDate>) items) {
                        // compareTo is 0 only for the same day, so only today's entry gets the
                        // today label.
                        boolean isToday = nDt.compareTo(now) == 0;
                        String todayString;
                        if (isToday) {
                            todayString = getContext().getString(R.string.today);
                        } else {
                            Jdk8Methods.requireNonNull(format, "formatter");
                            todayString = format.format(nDt);
                        }
                        arrayList2.add(todayString);
                    }
                    setValues(arrayList2);
                }
            }
        }
    }

    public OneRowDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
