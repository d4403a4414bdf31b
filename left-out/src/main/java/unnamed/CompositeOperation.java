/*
 * A shadow operation that groups a list of child operations under one stored matrix and draws them
 * in list order.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeOperation extends PathCanvas.ShadowOperation {
    public final ArrayList operations;
    public final Matrix matrix;

    public CompositeOperation(ArrayList arrayList, Matrix matrix) {
        this.operations = arrayList;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowPainter, int i, Canvas canvas) {
        // Each child is drawn with the matrix stored here, and the matrix passed to this method is
        // not used.
        Iterator it = this.operations.iterator();
        while (it.hasNext()) {
            ((PathCanvas.ShadowOperation) it.next()).draw(this.matrix, shadowPainter, i, canvas);
        }
    }
}
