/*
 * Holds the entry form's text fields and flags as Compose state, so the UI recomposes when they
 * change, and writes gold records through one repository instance. addGold and updateGold each run
 * the repository call on the IO dispatcher inside viewModelScope. They then invoke the caller's
 * callback, so the callback runs only after the write returns, and not at all if the ViewModel is
 * cleared first.
 */
package com.ralbenex.bookkeeping.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import gold.GoldRecordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class AddGoldViewModel(app: Application) : AndroidViewModel(app) {


    var weightText by mutableStateOf("")
    var buyPriceText by mutableStateOf("")
    var channelText by mutableStateOf("")
    var noteText by mutableStateOf("")

    var selectedChannel by mutableStateOf("请选择")
    var saving by mutableStateOf(false)
    var saved by mutableStateOf(false)
    var lastInput = ""
    val repository = GoldRecordRepository()

    fun addGold(
        weight: BigDecimal,
        buyPrice: BigDecimal,
        buyChnnel: String,
        date: Long,
        note: String,
        urlPath: String,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.addGold(weight, buyPrice, buyChnnel, date, note, urlPath)
            }
            // This runs only after the IO block returns, back on viewModelScope's main dispatcher,
            // so the callback may update UI state directly.
            callback()
        }
    }

    fun updateGold(
        id: Long,
        weight: BigDecimal,
        buyPrice: BigDecimal,
        buyChnnel: String,
        date: Long,
        note: String,
        urlPath: String,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.updateGold(id, weight, buyPrice, buyChnnel, date, note, urlPath)
            }
            callback()
        }
    }
}
