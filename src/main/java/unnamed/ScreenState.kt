/*
 * Done and Loading are singletons, while every Idle instance is a distinct object.
 */
package unnamed

sealed class ScreenState {
    object Done : ScreenState()
    object Loading : ScreenState()
    class Idle : ScreenState()
}
