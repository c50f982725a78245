/*
 * Holds three separate view states, each starting at Idle and exposed read-only as a StateFlow
 * over a private MutableStateFlow; the service defaults to InviteServiceImpl unless one is passed
 * in.
 */
package com.ralbenex.accountservices.logic.viewmodel

import services.InviteService
import services.InviteServiceImpl
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class InviteViewModel(private val inviteService: InviteService = InviteServiceImpl) : ViewModel() {
    /**
     * Only this class can emit; collectors get the asStateFlow wrapper and cannot cast it back to
     * mutable.
     */
    private val mutableStateA = MutableStateFlow<ViewState>(ViewState.Idle)
    val stateA = mutableStateA.asStateFlow()

    private val mutableStateB = MutableStateFlow<ViewState>(ViewState.Idle)
    val stateB = mutableStateB.asStateFlow()

    private val mutableStateC = MutableStateFlow<ViewState>(ViewState.Idle)
    val stateC = mutableStateC.asStateFlow()


    companion object

}
