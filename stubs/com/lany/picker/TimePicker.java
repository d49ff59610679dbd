/*
 * Stand-in for com.lany.picker.TimePicker (the lany "Picker" library, not on Maven Central): hour,
 * minute and second pickers in a row (24-hour). Only the members the app calls, plus the private
 * fields it reads by reflection (mHourNPicker, mMinuteNPicker, mHourEditText, mMinuteEditText).
 */
package com.lany.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lany.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class TimePicker extends FrameLayout {

    /** Called when the picked time changes. */
    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    private final NumberPicker mHourNPicker, mMinuteNPicker, mSecondNPicker;
    private final EditText mHourEditText, mMinuteEditText;
    private OnTimeChangedListener mOnTimeChangedListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mHourNPicker = picker(context, 24);
        mMinuteNPicker = picker(context, 60);
        mSecondNPicker = picker(context, 60);
        mHourEditText = (EditText) mHourNPicker.getChildAt(0);
        mMinuteEditText = (EditText) mMinuteNPicker.getChildAt(0);
        row.addView(mHourNPicker);
        row.addView(separator(context));
        row.addView(mMinuteNPicker);
        // The seconds: the last two views of the row.
        row.addView(separator(context));
        row.addView(mSecondNPicker);
        addView(row);
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            if (mOnTimeChangedListener != null) {
                mOnTimeChangedListener.onTimeChanged(this, getCurrentHour(), getCurrentMinute(), mSecondNPicker.getValue());
            }
        };
        mHourNPicker.setOnValueChangedListener(changed);
        mMinuteNPicker.setOnValueChangedListener(changed);
        mSecondNPicker.setOnValueChangedListener(changed);
    }

    private static NumberPicker picker(Context context, int count) {
        NumberPicker picker = new NumberPicker(context);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < count; i++) values.add(String.format("%02d", i));
        picker.setValues(values);
        return picker;
    }

    private static TextView separator(Context context) {
        TextView text = new TextView(context);
        text.setText(":");
        return text;
    }

    public Integer getCurrentHour() {
        return mHourNPicker.getValue();
    }

    public void setCurrentHour(Integer hour) {
        mHourNPicker.setValue(hour);
    }

    /** The minute picker's value (an index into its texts when they were replaced). */
    public Integer getCurrentMinute() {
        return mMinuteNPicker.getValue();
    }

    public void setCurrentMinute(Integer minute) {
        mMinuteNPicker.setValue(minute);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mOnTimeChangedListener = listener;
    }

    public void setSelectionDivider(Drawable divider) {
        mHourNPicker.setSelectionDivider(divider);
        mMinuteNPicker.setSelectionDivider(divider);
        mSecondNPicker.setSelectionDivider(divider);
    }
}
