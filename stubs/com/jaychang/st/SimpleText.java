/*
 * Stand-in for com.jaychang.st.SimpleText (jaychang0917/SimpleText, not served on Maven Central):
 * only the members the app calls. A SpannableString whose marked range gets a text colour and a
 * click listener.
 */
package com.jaychang.st;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class SimpleText extends SpannableString {

    private Range range;

    private SimpleText(CharSequence text) {
        super(text);
    }

    public static SimpleText from(CharSequence text) {
        return new SimpleText(text);
    }

    /** Marks the characters from..to (both included). */
    public SimpleText range(int from, int to) {
        range = Range.create(from, to + 1);
        return this;
    }

    public SimpleText textColor(int colorRes) {
        setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext(), colorRes)), range.from, range.to, SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** The colour while pressed; the stand-in draws no pressed state. */
    public SimpleText pressedTextColor(int colorRes) {
        return this;
    }

    public SimpleText onClick(TextView textView, final OnTextClickListener listener) {
        final Range clicked = range;
        setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClicked(subSequence(clicked.from, clicked.to), clicked, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, range.from, range.to, SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /** The application, as the library's own content provider keeps it. */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
