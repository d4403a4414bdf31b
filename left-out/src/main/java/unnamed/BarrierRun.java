/*
 * Places a barrier helper in the layout solver's dependency graph. addDependencies links the
 * barrier's dimension node between the edge nodes of the referenced widgets and the barrier's own
 * start and end nodes. resolve then reduces the child edge values to one position, and
 * applyDimension copies that position to the widget's draw coordinate. The barrier type picks both
 * axis and edge: 0 and 1 use horizontal runs, 2 and 3 vertical runs. reset clears the resolved
 * widget and the dimension, and allowsDirectSolve always returns false.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierRun extends WidgetRun {
    /**
     * Scans every dependency once, keeping the smallest value in targetMargin (-1 means none seen
     * yet) and the largest in outerValue. With node values 10, 30 and 20 and margin 4, a type 0
     * barrier resolves to 14 and a type 1 barrier to 34. With no dependencies, types 0 and 2 give
     * margin - 1 and the other types give margin.
     */
    @Override
    public final void resolve(LinearSystem system) {
        int innerValue;
        BarrierWidget barrierWidget = (BarrierWidget) this.widget;
        int barrierType = barrierWidget.barrierType;
        int targetMargin = -1;
        int outerValue = 0;
        for (DependencyNode node : this.dimension.dependencies) {
            int nodeValue = node.value;
            if (targetMargin == -1 || nodeValue < targetMargin) {
                targetMargin = nodeValue;
            }
            if (outerValue < nodeValue) {
                outerValue = nodeValue;
            }
        }
        // Left and top barriers follow the smallest value, right and bottom ones the largest
        if (barrierType == 0 || barrierType == 2) {
            innerValue = targetMargin + barrierWidget.margin;
        } else {
            innerValue = outerValue + barrierWidget.margin;
        }
        this.dimension.resolve(innerValue);
    }

    /**
     * Marks the dimension resolved first, then links it both ways to each counted child edge: the
     * node lists the dimension among its targets, and the dimension lists the node in its
     * dependencies, so resolve sees every child edge. Children with visibility 8 are skipped
     * unless allowsGone is set. Only BarrierWidget owners are wired, and an unknown type changes
     * nothing but the resolved flag and returns.
     */
    @Override
    public final void addDependencies() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof BarrierWidget) {
            DependencyNode dimension = this.dimension;
            dimension.resolved = true;
            ArrayList<DependencyNode> dependencies = dimension.dependencies;
            BarrierWidget barrierWidget = (BarrierWidget) constraintWidget;
            int barrierType = barrierWidget.barrierType;
            boolean allowsGoneWidget = barrierWidget.allowsGone;
            switch (barrierType) {
                case 0:
                    dimension.type = DependencyNode.Type.LEFT;
                    for (int i = 0; i < barrierWidget.widgetCount; i++) {
                        ConstraintWidget child = barrierWidget.widgets[i];
                        if (allowsGoneWidget || child.visibility != 8) {
                            DependencyNode node = child.horizontalRun.start;
                            node.targets.add(dimension);
                            dependencies.add(node);
                        }
                    }
                    // The barrier's own start and end are made targets of the dimension, which
                    // ties them to the computed position.
                    addTarget(this.widget.horizontalRun.start);
                    addTarget(this.widget.horizontalRun.end);
                    return;
                case 1:
                    dimension.type = DependencyNode.Type.RIGHT;
                    for (int i = 0; i < barrierWidget.widgetCount; i++) {
                        ConstraintWidget child = barrierWidget.widgets[i];
                        if (allowsGoneWidget || child.visibility != 8) {
                            DependencyNode node = child.horizontalRun.end;
                            node.targets.add(dimension);
                            dependencies.add(node);
                        }
                    }
                    addTarget(this.widget.horizontalRun.start);
                    addTarget(this.widget.horizontalRun.end);
                    return;
                case 2:
                    dimension.type = DependencyNode.Type.TOP;
                    for (int i = 0; i < barrierWidget.widgetCount; i++) {
                        ConstraintWidget child = barrierWidget.widgets[i];
                        if (allowsGoneWidget || child.visibility != 8) {
                            DependencyNode node = child.verticalRun.start;
                            node.targets.add(dimension);
                            dependencies.add(node);
                        }
                    }
                    addTarget(this.widget.verticalRun.start);
                    addTarget(this.widget.verticalRun.end);
                    return;
                case 3:
                    dimension.type = DependencyNode.Type.BOTTOM;
                    for (int i = 0; i < barrierWidget.widgetCount; i++) {
                        ConstraintWidget child = barrierWidget.widgets[i];
                        if (allowsGoneWidget || child.visibility != 8) {
                            DependencyNode node = child.verticalRun.end;
                            node.targets.add(dimension);
                            dependencies.add(node);
                        }
                    }
                    addTarget(this.widget.verticalRun.start);
                    addTarget(this.widget.verticalRun.end);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Creates a two-way edge: the node joins the dimension's targets and the dimension joins the
     * node's dependencies. Nothing stops the same node from being added twice.
     */
    public final void addTarget(DependencyNode node) {
        this.dimension.targets.add(node);
        node.dependencies.add(this.dimension);
    }

    /**
     * Types 0 and 1 write the resolved value to drawX, and every other type, including values
     * outside 0..3, writes drawY. It reads dimension.value, so it only makes sense after resolve
     * has run.
     */
    @Override
    public final void applyDimension() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof BarrierWidget) {
            int barrierType = ((BarrierWidget) constraintWidget).barrierType;
            if (barrierType == 0 || barrierType == 1) {
                this.widget.drawX = this.dimension.value;
            } else {
                this.widget.drawY = this.dimension.value;
            }
        }
    }

    /**
     * Clears what a previous solve left behind, so the graph can be rebuilt.
     */
    @Override
    public final void reset() {
        this.resolvedWidget = null;
        this.dimension.reset();
    }

    @Override
    public final boolean allowsDirectSolve() {
        return false;
    }

    public BarrierRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }
}
