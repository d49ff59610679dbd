/*
 * Positions a guideline widget along one axis through linked resolution nodes. apply links the
 * guideline's node to one of the parent's anchor nodes and makes the guideline's own start and end
 * anchors depend on it. update computes the position once that node is ready. applyToWidget then
 * copies the resolved value into the widget's x or y. apply must run before update, because update
 * reads the first dependency that apply registers.
 */
package unnamed;

public class GuidelineResolution extends AdapterHost {

    /**
     * Both anchor sets of the widget are reset before the orientation is copied. The cast requires
     * the widget to be a GuidelineWidget.
     */
    public GuidelineResolution(LayoutWidget widget) {
        super(widget);
        widget.horizontalAnchors.reset();
        widget.verticalAnchors.reset();
        this.orientation = ((GuidelineWidget) widget).orientation;
    }

    @Override
    public void update(ResolutionChangeListener parent) {
        // Nothing is computed unless the node is ready and not yet resolved, so repeated calls
        // after resolution leave the value alone.
        ResolveNode anchor = this.anchor;
        if (!anchor.ready) {
            return;
        }
        if (anchor.resolved) {
            return;
        }
        ResolveNode target = anchor.dependencies.get(0);
        GuidelineWidget guideline = (GuidelineWidget) widget;
        // Adding 0.5 before the int cast rounds non-negative results half up. For example, a
        // target offset of 301 with relativePercent 0.5 gives 150.5 + 0.5 = 151.
        int p = (int)(0.5f + target.resolvedOffset * guideline.relativePercent);
        this.anchor.resolve(p);

    }

    @Override
    public void apply() {
        GuidelineWidget guideline = (GuidelineWidget) widget;
        int begin = guideline.relativeBegin;
        int end = guideline.relativeEnd;
        // orientation 1: the guideline takes its position from the parent's horizontal anchors
        if (guideline.orientation == 1) {
            // A value of -1 means unset. With begin 20 the node follows the parent's start at
            // offset 20. With only end 20 it follows the parent's end at offset -20. With neither,
            // it is marked centered and follows the parent's end.
            if (begin != -1) {
                anchor.dependencies.add(widget.parent.horizontalAnchors.start);
                widget.parent.horizontalAnchors.start.dependents.add(anchor);
                anchor.offset = begin;
            } else if (end != -1) {
                anchor.dependencies.add(widget.parent.horizontalAnchors.end);
                widget.parent.horizontalAnchors.end.dependents.add(anchor);
                anchor.offset = -end;
            } else {
                this.anchor.centered = true;
                anchor.dependencies.add(widget.parent.horizontalAnchors.end);
                widget.parent.horizontalAnchors.end.dependents.add(anchor);
            }
            // The guideline's own start and end anchors become dependents of this node, so they
            // are resolved after it.
            addDependency(widget.horizontalAnchors.start);
            addDependency(widget.horizontalAnchors.end);
        } else {
            if (begin != -1) {
                anchor.dependencies.add(widget.parent.verticalAnchors.start);
                widget.parent.verticalAnchors.start.dependents.add(anchor);
                anchor.offset = begin;
            } else if (end != -1) {
                anchor.dependencies.add(widget.parent.verticalAnchors.end);
                widget.parent.verticalAnchors.end.dependents.add(anchor);
                anchor.offset = -end;
            } else {
                this.anchor.centered = true;
                anchor.dependencies.add(widget.parent.verticalAnchors.end);
                widget.parent.verticalAnchors.end.dependents.add(anchor);
            }
            addDependency(widget.verticalAnchors.start);
            addDependency(widget.verticalAnchors.end);
        }
    }

    @Override
    public void applyToWidget() {
        // Orientation 1 writes the resolved offset into x; any other orientation writes it into y.
        if (((GuidelineWidget) widget).orientation == 1) {
            widget.x = anchor.resolvedOffset;
        } else {
            widget.y = anchor.resolvedOffset;
        }
    }

    @Override
    public void clearDependents() {
        anchor.resetResolutionNodes();
    }

    /**
     * Links both ways: node becomes a dependent of the guideline's node, and that node becomes one
     * of node's dependencies.
     */
    public final void addDependency(ResolveNode node) {
        anchor.dependents.add(node);
        node.dependencies.add(anchor);
    }

    @Override
    public boolean canResolve() {
        return false;
    }
}
