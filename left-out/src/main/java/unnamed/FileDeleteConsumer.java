/*
 * Callback for trash item events that passes a File built from a local-file item's path, plus the
 * owning fragment's context, to FileActions.handle; other items are ignored.
 */
package unnamed;

import java.io.File;

public final class FileDeleteConsumer implements Callback1 {
    public final TrashFragment owner;

    public FileDeleteConsumer(TrashFragment trashFragment) {
        this.owner = trashFragment;
    }

    @Override
    public final Object invoke(Object event) {
        final ItemEvent itemEvent = (ItemEvent) event;
        final TrashItem trashItem = itemEvent.item;
        if (trashItem instanceof TrashItem.LocalFile) {
            FileActions.handle(new File(((TrashItem.LocalFile) trashItem).path), this.owner.getSafeContext());
        }
        return UnitValue.INSTANCE;
    }
}
