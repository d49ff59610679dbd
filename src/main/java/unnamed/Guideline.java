/*
 * Constraint-layout guideline: a zero-thickness line with one anchor filling every anchor slot.
 * addToSolver ties that anchor to the parent container's edges by a begin offset, an end offset or
 * a percentage, and updateFromSolver reads the solved position back and stretches the line across
 * the parent. Orientation 1 is vertical on the left anchor, 0 horizontal on the top anchor.
 */
package unnamed;

public class Guideline extends LayoutWidget {
    /**
     * Each of these uses -1 for unset; addToSolver honours only the first one set, begin before
     * end before percent.
     */
    public float relativePercent = -1.0F;
    public int relativeBegin = -1;
    public int relativeEnd = -1;
    public Anchor anchor = topAnchor;
    public int orientation;

    public Guideline() {
        this.orientation = 0;
        // The anchor list and every anchor-array slot hold the single guide anchor.
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int length = this.anchorArray.length;
        for (int i = 0; i < length; i++) {
            this.anchorArray[i] = this.anchor;
        }
    }

    @Override
    public void updateFromSolver(LinearSolver solver) {
        if (this.parent == null) {
            return;
        }
        int o = solver.getValue(this.anchor);
        // Vertical: the solved value becomes x, e.g. 120 gives a zero-width, parent-tall line at x
        // 120.
        if (this.orientation == 1) {
            this.drawX = o;
            this.drawY = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        this.drawX = 0;
        this.drawY = o;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    public void setOrientation(int i) {
        // An unchanged orientation is a no-op; otherwise the anchors are rebuilt as in the
        // constructor with the new anchor.
        if ((this.orientation != i)) {
            this.orientation = i;
            this.anchors.clear();
            if ((this.orientation == 1)) {
                this.anchor = leftAnchor;
            } else {
                this.anchor = topAnchor;
            }
            this.anchors.add(this.anchor);
            int length = this.anchorArray.length;
            for (int i2 = 0; i2 < length; i2++) {
                this.anchorArray[i2] = this.anchor;
            }
        }
    }

    @Override
    public void addToSolver(LinearSolver solver) {
        LayoutWidget.DimensionBehaviour wrapContent = LayoutWidget.DimensionBehaviour.WRAP_CONTENT;
        LayoutWidget container = (WidgetContainer) this.parent;
        if (container == null) {
            return;
        }
        Anchor begin = container.getAnchor(Anchor.Type.LEFT);
        Anchor end = container.getAnchor(Anchor.Type.RIGHT);
        LayoutWidget parentWidget = this.parent;
        // Wrap-content is read from the parent's horizontal dimension, index 0, or for orientation
        // 0 from index 1 together with the top and bottom edges.
        boolean parentWrapContent = (parentWidget != null) && (parentWidget.dimensionBehaviors[0] == wrapContent);
        if ((this.orientation == 0)) {
            begin = container.getAnchor(Anchor.Type.TOP);
            end = container.getAnchor(Anchor.Type.BOTTOM);
            LayoutWidget parentWidget2 = this.parent;
            parentWrapContent = (parentWidget2 != null) && (parentWidget2.dimensionBehaviors[1] == wrapContent);
        }
        if ((this.relativeBegin != -1)) {
            Variable guide = solver.createVariable(this.anchor);
            // Guide equals begin plus the offset: relativeBegin 16 puts it 16 past the parent's
            // begin edge.
            solver.addEquality(guide, solver.createVariable(begin), this.relativeBegin, 8);
            if (parentWrapContent) {
                solver.addInequality(solver.createVariable(end), guide, 0, 5);
            }
        } else if ((this.relativeEnd != -1)) {
            Variable guide = solver.createVariable(this.anchor);
            Variable endVariable = solver.createVariable(end);
            // Negated so the guide sits relativeEnd before the end edge.
            solver.addEquality(guide, endVariable, -this.relativeEnd, 8);
            if (parentWrapContent) {
                solver.addInequality(guide, solver.createVariable(begin), 0, 5);
                solver.addInequality(endVariable, guide, 0, 5);
            }
        } else if ((this.relativePercent != -1.0f)) {
            Variable guide = solver.createVariable(this.anchor);
            Variable endVariable = solver.createVariable(end);
            float percent = this.relativePercent;
            Row row = solver.createRow();
            // Coefficient -1 on the guide and the percentage on the end anchor: 0.25 gives -guide
            // + 0.25·end.
            row.variables.put(guide, -1.0F);
            row.variables.put(endVariable, percent);
            solver.addRow(row);
        }
    }

    @Override
    public Anchor getAnchor(Anchor.Type type) {
        // Ordinals 0 and 5 to 8 give null; 1 and 3 give the guide anchor only for orientation 1, 2
        // and 4 only for orientation 0; anything else throws AssertionError naming the type.
        switch (type.ordinal()) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
            case 3:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case 2:
            case 4:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            default:
                break;
        }
        throw new AssertionError(type.name());

    }

    @Override
    public boolean allowsBarrier() {
        return true;
    }
}
