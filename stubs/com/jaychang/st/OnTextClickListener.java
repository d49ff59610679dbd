/* Stand-in for com.jaychang.st.OnTextClickListener (see SimpleText). */
package com.jaychang.st;

public interface OnTextClickListener {
    void onClicked(CharSequence text, Range range, Object tag);
}
