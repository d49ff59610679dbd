/*
 * Adds one helper's rows to the r7 system passed to b. b first makes a variable for each of the
 * helper's four anchors. It then links the side picked by mIndicedHelper to the same side of each
 * counted widget among the first f0 entries of e0, where a widget counts when mAllowsGoneWidget is
 * set or its c() is true. A scan of those same widgets decides whether extra rows are added. The
 * method ends by tying the helper's own anchors to each other and to J's anchors. toString lists
 * the X of the helper and of each of its widgets.
 */
package unnamed;

public class BarrierHelper extends d8 {

    public int mIndicedHelper = 0;
    public boolean mAllowsGoneWidget = true;
    public int mMargin = 0;

    @Override
    public void b(r7 system) {
        z7.a originalType = z7.a.MATCH_CONSTRAINT;
        // G is filled as y, A, z, B at indices 0 to 3, so mIndicedHelper 0 and 1 pick y and A, and
        // 2 and 3 pick z and B; each anchor's g is then set to the variable system.l returns,
        // which the later rows read.
        G[0] = this.y;
        G[2] = this.z;
        G[1] = this.A;
        G[3] = this.B;
        for (int i = 0; i < G.length; i++) {
            G[i].g = system.l(G[i]);
        }
        // Only indices 0 to 3 pick an anchor; any other value returns once the variables exist,
        // adding no rows.
        if (mIndicedHelper < 0 || mIndicedHelper >= 4) {
            return;
        }
        y7 barrierSide = G[mIndicedHelper];
        boolean hasMatchConstraintWidgets = false;
        // The scan stops at the first counted widget whose j() (for 0 or 1) or n() (for 2 or 3) is
        // MATCH_CONSTRAINT and whose two anchors on that axis both have a non-null d.
        for (int i = 0; i < f0; i++) {
            z7 widget = e0[i];
            if (mAllowsGoneWidget || widget.c()) {
                if (((mIndicedHelper == 0 || mIndicedHelper == 1) && widget.j() == originalType
                        && widget.y.d != null && widget.A.d != null)
                        || ((mIndicedHelper == 2 || mIndicedHelper == 3) && widget.n() == originalType
                        && widget.z.d != null && widget.B.d != null)) {
                    hasMatchConstraintWidgets = true;
                    break;
                }
            }
        }
        boolean hasParentConstraint =
                y.c() || A.c();
        boolean hasParentHConstraint =
                z.c() || B.c();
        // applyAlone needs no such widget plus c() true on either of this helper's own anchors on
        // the same axis; for example, index 2 checks z and B.
        boolean applyAlone = !hasMatchConstraintWidgets && ((mIndicedHelper == 0 && hasParentConstraint)
                || (mIndicedHelper == 2 && hasParentHConstraint)
                || (mIndicedHelper == 1 && hasParentConstraint)
                || (mIndicedHelper == 3 && hasParentHConstraint));
        for (int i = 0; i < f0; i++) {
            z7 widget = e0[i];
            if (mAllowsGoneWidget || widget.c()) {
                u7 widgetSide = system
                        .l(widget.G[mIndicedHelper]);
                widget.G[mIndicedHelper].g = widgetSide;
                // extraMargin is the widget anchor's e only when that anchor's d belongs to this
                // helper (d.b == this); otherwise it stays 0.
                int extraMargin = 0;
                if (widget.G[mIndicedHelper].d != null
                        && widget.G[mIndicedHelper].d.b == this) {
                    extraMargin = widget.G[mIndicedHelper].e;
                }
                // Indices 0 and 2 call r.f with mMargin minus extraMargin, and 1 and 3 call r.e
                // with the sum: with mMargin 8 and extraMargin 4 that is 4 versus 12. Each row
                // gets a fresh slack whose e is zeroed.
                if (mIndicedHelper == 0 || mIndicedHelper == 2) {
                    p7 r = system.m();
                    u7 slack = system.n();
                    slack.e = 0;
                    r.f(barrierSide.g, widgetSide,
                            slack, mMargin - extraMargin);
                    system.c(r);
                } else {
                    p7 r = system.m();
                    u7 slack = system.n();
                    slack.e = 0;
                    r.e(barrierSide.g, widgetSide,
                            slack, mMargin + extraMargin);
                    system.c(r);
                }
                // Only when applyAlone holds does each counted widget also get a direct system.d
                // row at mMargin plus extraMargin, with last argument 5.
                if (applyAlone) {
                    system.d(barrierSide.g, widgetSide,
                            mMargin + extraMargin, 5);
                }
            }
        }
        // Indices 0 and 1 work on y and A, and 2 and 3 on z and B. The pair is linked with last
        // argument 8 in opposite order for the two indices, then y (or z) is linked to J's two
        // matching anchors with 4 and 0, the order swapped between the indices.
        if (mIndicedHelper == 0) {
            system.d(A.g,
                    y.g, 0, 8);
            system.d(y.g, J.A.g, 0, 4);
            system.d(y.g, J.y.g, 0, 0);
        } else if (mIndicedHelper == 1) {
            system.d(y.g,
                    A.g, 0, 8);
            system.d(y.g, J.y.g, 0, 4);
            system.d(y.g, J.A.g, 0, 0);
        } else if (mIndicedHelper == 2) {
            system.d(B.g,
                    z.g, 0, 8);
            system.d(z.g, J.B.g, 0, 4);
            system.d(z.g, J.z.g, 0, 0);
        } else if (mIndicedHelper == 3) {
            system.d(z.g,
                    B.g, 0, 8);
            system.d(z.g, J.z.g, 0, 4);
            system.d(z.g, J.B.g, 0, 0);
        }
    }

    @Override
    public String toString() {
        // Helper X "b1" with widgets "a" and "c" gives "[Barrier] b1 {a, c}".
        String result = "[Barrier] " + X + " {";
        for (int i = 0; i < f0; i++) {
            z7 mWidget = e0[i];
            if (i > 0) {
                result += ", ";
            }
            result += "" + mWidget.X;
        }
        result += "}";
        return result;
    }

    @Override
    public boolean c() {
        return true;
    }
}
