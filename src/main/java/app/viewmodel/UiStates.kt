package app.viewmodel

import state.UiState

/** The states PostLoader posts. */
object LoadingState : UiState()

class SuccessState(val data: String) : UiState()

class ErrorState : UiState()
