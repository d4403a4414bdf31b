/*
 * Sets the loading flag false; fillDataset calls it on Main.
 */
package unnamed

fun DuplicatePhotosViewModel.clearLoadingFlag() {
    loadingFlag.value = false
}
