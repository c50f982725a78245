/*
 * Loads the current account's subscription records once, when the view model is created, and
 * exposes them as a read-only StateFlow.
 */
package com.ralbenex.accountservices.logic.purchase

import accountservices.network.OrderRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 订阅管理：当前账号在服务端的订阅记录
 */
class SubscriptionViewModel : ViewModel() {
    private val mutableSubscriptions = MutableStateFlow<List<JsonObject>?>(null)
    /** null while loading; empty when there is none or the query failed. */
    val subscriptions = mutableSubscriptions.asStateFlow()

    init {
        viewModelScope.launch {
            // The request runs in viewModelScope, so it is cancelled if the view model is cleared
            // first.
            mutableSubscriptions.value = OrderRepository.fetchSubscriptions().getOrNull()?.data.orEmpty()
        }
    }
}
