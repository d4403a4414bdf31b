/*
 * The ways a function run can end; BigFilesFragment passes ON_BACK_PRESSED to exitWithReason when
 * back is pressed during a scan or clean.
 */
package unnamed

/** Why a running function is left. */
enum class CleanExitReason {
    ON_BACK_PRESSED,
    ON_BACK_STACKED,
    ON_STOP_SECURE,
    CONTINUE_BUTTON,
    TIMEOUT
}
