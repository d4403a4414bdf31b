/*
 * Hides a showing SpinnerState; setShowing runs only when it is showing.
 */
package unnamed

val DismissSpinnerAction: (SpinnerState) -> Unit = { sheetState: SpinnerState ->
    if (sheetState.isShowing()) {
        sheetState.setShowing(false)
    }
}
