/*
 * SpannableString that also keeps a Context and span bookkeeping: ranges mapped to objects, a
 * range list, and start and end offsets, all empty or zero after construction.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;

import java.util.ArrayList;

public class SpannableBuilder extends SpannableString {
    public Context ctx;
    public IndexedMap<Range, Object> spanMap = new IndexedMap<>();
    public ArrayList<Range> spans = new ArrayList<>();
    public int endOffset;
    public int startOffset;

    public SpannableBuilder(Context ctx, CharSequence text) {
        super(text);
        this.ctx = ctx;
    }
}
