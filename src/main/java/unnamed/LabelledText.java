/*
 * Holds a title and a subtitle, plus a flags value that is the same for every instance.
 */
package unnamed;

public final class LabelledText {
    public final String title;
    public final String subtitle;

    public final int flags;

    public LabelledText(String title, String str, boolean z) {
        this.title = title;
        this.subtitle = str;
        // << binds tighter than |, so this is 1 | 128, and flags is always 129.
        this.flags = 1 | 1 << 7;
    }
}
