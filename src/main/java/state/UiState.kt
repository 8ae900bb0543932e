/*
 * Open base for screen states; initial is one shared anonymous instance, so it can be compared by
 * identity.
 */
package state

/**
 * A screen's load state: PostViewModel starts at [initial]; PostLoader moves it on to
 * app.viewmodel's LoadingState, SuccessState or ErrorState.
 */
abstract class UiState {
    companion object {
        val initial: UiState = object : UiState() {}
    }
}
