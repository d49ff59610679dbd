/*
 * Stand-in for com.lany.numberpicker.NumberPicker (the lany "Picker" library, not on Maven
 * Central): a picker of one value out of a list of texts, shown in an EditText. Only the members the
 * app calls, plus the private fields it reads by reflection (mInputText, mSelectorWheelPaint).
 */
package com.lany.numberpicker;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

public class NumberPicker extends LinearLayout {

    /** Called when the picked value changes. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final EditText mInputText;
    /**
     * Nothing is drawn with this paint here and no wheel is drawn at all, so only the EditText
     * shows the value; the library's picker paints its wheel with it.
     */
    private final Paint mSelectorWheelPaint = new Paint();
    private String[] mDisplayedValues;
    private int mMinValue, mMaxValue, mValue;
    private OnValueChangeListener mOnValueChangeListener;
    private Drawable mSelectionDivider;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mInputText = new EditText(context);
        mInputText.setGravity(Gravity.CENTER);
        addView(mInputText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateInputText();
    }

    /** The texts to pick from; the value is then an index into them. */
    public void setValues(List<String> values) {
        setDisplayedValues(values.toArray(new String[0]));
        setMinValue(0);
        setMaxValue(values.size() - 1);
    }

    public void setDisplayedValues(String[] values) {
        mDisplayedValues = values;
        updateInputText();
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues;
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mValue < minValue) mValue = minValue;
        updateInputText();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mValue > maxValue) mValue = Math.max(mMinValue, maxValue);
        updateInputText();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getValue() {
        return mValue;
    }

    /** Picks [value] (kept within the range) and tells the listener when it changed. */
    public void setValue(int value) {
        int newValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        int oldValue = mValue;
        mValue = newValue;
        updateInputText();
        if (oldValue != newValue && mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, oldValue, newValue);
        }
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public void setSelectionDivider(Drawable divider) {
        // The divider is only kept here and never drawn, where the library's picker draws it
        // around the selected value.
        mSelectionDivider = divider;
        invalidate();
    }

    public Drawable getSelectionDivider() {
        return mSelectionDivider;
    }

    private void updateInputText() {
        if (mInputText == null) return;
        String text = mDisplayedValues != null && mValue - mMinValue >= 0 && mValue - mMinValue < mDisplayedValues.length
                ? mDisplayedValues[mValue - mMinValue] : String.valueOf(mValue);
        mInputText.setText(text);
    }
}
