/*
 * Layout widget acting as a single-line guide, where one active anchor stands in for every side:
 * top for orientation 0, left for orientation 1. addToSolver turns the begin offset, end offset or
 * percent into solver constraints against the parent container's start and end anchors, or pins a
 * final value set through setAnchorMargin. applyConstraints then reads the solved anchor back into
 * position and size. needsUpdate links the two paths: setAnchorMargin raises it and the
 * pinned-value branch of addToSolver clears it.
 */
package unnamed;

public final class GuidelineWidget extends LayoutWidget {
    /**
     * Fraction of the parent's extent, where -1 means unset; it is consulted only when both
     * offsets are -1.
     */
    public float percent;

    /**
     * Distances from the parent's start or end anchor, where -1 means unset; beginOffset takes
     * priority over endOffset.
     */
    public int beginOffset;
    public int endOffset;
    public WidgetAnchor anchor;
    public int orientation;

    public boolean needsUpdate;

    /**
     * The anchors list and every listAnchors slot refer to the single active anchor, so a lookup
     * through any slot reaches it.
     */
    public GuidelineWidget() {
        this.percent = -1.0F;
        this.beginOffset = -1;
        this.endOffset = -1;
        this.anchor = this.top;
        this.orientation = 0;
        this.anchors.clear();
        this.anchors.add(this.anchor);
        final int length = this.listAnchors.length;
        for (int i = 0; i < length; ++i) {
            this.listAnchors[i] = this.anchor;
        }
    }

    @Override
    public final boolean isDirty() {
        return this.needsUpdate;
    }

    @Override
    public final boolean isDirtyForSolve() {
        return this.needsUpdate;
    }

    @Override
    public final void applyConstraints(final LinearSolver system, final boolean optimize) {
        if (this.parent == null) {
            return;
        }

        final WidgetAnchor anchor = this.anchor;
        final int value = LinearSolver.getAnchorValue(anchor);

        final int orientation = this.orientation;

        // Orientation 1 gives a zero-width line at the solved x spanning the parent's height;
        // otherwise a zero-height line at the solved y spanning its width, e.g. value 120 in a
        // 400-wide parent gives y 120 and width 400.
        if (orientation == 1) {
            this.x = value;
            this.y = 0;
            this.setHeight(this.parent.getHeight());
            this.setWidth(0);
        } else {
            this.x = 0;
            this.y = value;
            this.setWidth(this.parent.getWidth());
            this.setHeight(0);
        }
    }

    /**
     * Raising needsUpdate makes the next addToSolver pin the anchor to n instead of deriving it
     * from the offsets or percent.
     */
    public final void setAnchorMargin(final int n) {
        this.anchor.setFinalValue(n);
        this.needsUpdate = true;
    }

    public final void setOrientation(final int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            this.anchors.clear();

            if (this.orientation == 1) {
                this.anchor = this.left;
            } else {
                this.anchor = this.top;
            }

            this.anchors.add(this.anchor);
            for (int i = 0, length = this.listAnchors.length; i < length; ++i) {
                this.listAnchors[i] = this.anchor;
            }
        }
    }

    @Override
    public final void addToSolver(final LinearSolver system, final boolean optimize) {
        final WidgetContainer container = (WidgetContainer)this.parent;

        if (container == null) {
            return;
        }

        // Begin and end default to the container's left and right with the horizontal size
        // behaviour; orientation 0 switches to top and bottom with the vertical one.
        WidgetAnchor begin = container.getAnchor(WidgetAnchor.Side.LEFT);
        WidgetAnchor end = container.getAnchor(WidgetAnchor.Side.RIGHT);

        final LayoutWidget parentWidget = this.parent;
        final LayoutWidget.SizeBehavior wrapContent = LayoutWidget.SizeBehavior.WRAP_CONTENT;
        boolean parentWrapContent = parentWidget != null && parentWidget.sizeBehaviors[0] == wrapContent;
        if (this.orientation == 0) {
            begin = container.getAnchor(WidgetAnchor.Side.TOP);
            end = container.getAnchor(WidgetAnchor.Side.BOTTOM);
            final LayoutWidget parentWidget2 = this.parent;
            parentWrapContent = parentWidget2 != null && parentWidget2.sizeBehaviors[1] == wrapContent;
        }

        // A pinned value bypasses offset and percent handling. A wrap-content parent only gets
        // strength-5 bounds keeping the line between begin and end, or only the end bound when
        // beginOffset is set. needsUpdate is then cleared, so the next pass uses the offset rules.
        if (this.needsUpdate) {
            final WidgetAnchor anchor3 = this.anchor;
            if (anchor3.hasFinalValue) {
                final EquationVariable k = system.createVariable(anchor3);
                system.setValue(k, this.anchor.getFinalValue());

                if (this.beginOffset != -1) {
                    if (parentWrapContent) {
                        system.addGreaterThan(system.createVariable(end), k, 0, 5);
                    }
                }
                else if (this.endOffset != -1 && parentWrapContent) {
                    final EquationVariable k2 = system.createVariable(end);
                    system.addGreaterThan(k, system.createVariable(begin), 0, 5);
                    system.addGreaterThan(k2, k, 0, 5);
                }
                this.needsUpdate = false;
                return;
            }
        }
        // Offsets become strength-8 equalities, e.g. beginOffset 16 gives anchor = begin + 16 and
        // endOffset 16 gives anchor = end - 16. A wrap-content parent also gets strength-5
        // inequalities keeping end beyond the line, plus begin before it for endOffset.
        if (this.beginOffset != -1) {
            final EquationVariable k5 = system.createVariable(this.anchor);
            system.addEquality(k5, system.createVariable(begin), this.beginOffset, 8);
            if (parentWrapContent) {
                system.addGreaterThan(system.createVariable(end), k5, 0, 5);
                return;
            }
        }
        else if (this.endOffset != -1) {
            final EquationVariable k7 = system.createVariable(this.anchor);
            final EquationVariable k8 = system.createVariable(end);
            final int n = this.endOffset;

            system.addEquality(k7, k8, -n, 8);
            if (parentWrapContent) {
                system.addGreaterThan(k7, system.createVariable(begin), 0, 5);
                system.addGreaterThan(k8, k7, 0, 5);
                return;
            }
        }
        else if (this.percent != -1.0f) {
            final EquationVariable k9 = system.createVariable(this.anchor);
            final EquationVariable k10 = system.createVariable(end);
            final float percent2 = this.percent;
            final EquationRow row = system.createRow();
            row.variables.put(k9, -1.0f);
            row.variables.put(k10, percent2);
            system.addConstraint(row);
        }
    }

    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    @Override
    public final WidgetAnchor getAnchor(final WidgetAnchor.Side side) {
        // Sides with ordinals 1 and 3 resolve only for orientation 1, and ordinals 2 and 4 only
        // for orientation 0; any other side or mismatch returns null.
        final int ordinal = side.ordinal();

        if (ordinal != 1 && ordinal != 3) {
            if (ordinal != 2) {
                if (ordinal != 4) {
                    return null;
                }
            }
            if (this.orientation == 0) {
                return this.anchor;
            }
            return null;
        }

        if (this.orientation == 1) {
            return this.anchor;
        }
        return null;
    }
}
