/*
 * Caches a node's local transform as float values, along with its inverse, and recomputes each
 * only after invalidate. The caller's onTransform fills an Android Matrix, getLocalValues converts
 * it, and getInverseMatrix inverts those values.
 */
package unnamed

import android.graphics.Matrix

class TransformCache<T>(val onTransform: (T, Matrix) -> Unit) {

    var localValues: FloatArray? = null
    var worldValues: FloatArray? = null
    var localMatrix: Matrix? = null
    var lastMatrix: Matrix? = null

    var localDirty = true
    var worldDirty = true
    var worldValid = true


    fun getInverseMatrix(node: T): FloatArray? {
        val inverse = worldValues ?: AffineMatrix3D.create().also { worldValues = it }
        if (worldDirty) {
            val local = getLocalValues(node)
            // Records whether inversion succeeded; a singular matrix makes later calls return null
            // until the cache is invalidated.
            worldValid = MatrixInversion.invert(local, inverse)
            worldDirty = false
        }
        return if (worldValid) inverse else null
    }

    fun getLocalValues(node: T): FloatArray {
        val values = localValues ?: AffineMatrix3D.create().also { localValues = it }

        if (localDirty) {
            // Reuse the spare matrix; it is swapped with the last one whenever the transform changes.
            val matrix = localMatrix ?: Matrix().also { localMatrix = it }

            onTransform(node, matrix)
            // Values are converted only when the matrix has changed; the two Matrix objects then
            // swap roles, so no new ones are allocated after the second.
            if (lastMatrix == null || !matrix.equals(lastMatrix)) {
                AndroidMatrixConversions.setFrom(values, matrix)
                localMatrix = lastMatrix
                lastMatrix = matrix
            }
            localDirty = false
        }

        return values
    }

    fun invalidate() {
        localDirty = true
        worldDirty = true
    }
}
