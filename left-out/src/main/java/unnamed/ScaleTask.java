/*
 * A pending task that moves a drawable to a frame chosen by scale from its composition's frame
 * range. While no composition is set, it re-queues a copy of itself on the drawable's pending
 * list.
 */
package unnamed;

public final class ScaleTask implements CompositionDrawable.PendingTask {
    public final CompositionDrawable drawable;
    public final float scale;

    public ScaleTask(CompositionDrawable drawable, float scale) {
        this.drawable = drawable;
        this.scale = scale;
    }

    @Override
    public final void run() {
        CompositionDrawable drawable = this.drawable;
        Composition composition = drawable.composition;
        float scale = this.scale;
        if (composition == null) {
            // No composition yet: run again once it is available.
            drawable.pendingTasks.add(new ScaleTask(drawable, scale));
            return;
        }
        // MathUtils.lerp picks a frame between startFrame and endFrame at scale. The result is
        // truncated to int before setFrame.
        drawable.setFrame((int) MathUtils.lerp(composition.startFrame, composition.endFrame, scale));
    }
}
