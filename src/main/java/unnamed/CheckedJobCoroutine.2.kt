package unnamed

suspend fun DuplicatePhotosViewModel.checkedJob() {
    // loadPhotoBatches waits for this update before it builds the UI state.
    checkedItems.updateAll(CheckedItemsUpdate(this, 1))
}
