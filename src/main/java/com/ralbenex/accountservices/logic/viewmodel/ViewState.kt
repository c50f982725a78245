package com.ralbenex.accountservices.logic.viewmodel

/** State of one of InviteViewModel's requests. */
sealed class ViewState {
    object Idle : ViewState()
}
