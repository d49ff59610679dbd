/* Stand-in for com.jaychang.st.Range (see SimpleText): the characters from (included) to (excluded). */
package com.jaychang.st;

public class Range {
    public final int from;
    public final int to;

    private Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public static Range create(int from, int to) {
        return new Range(from, to);
    }
}
