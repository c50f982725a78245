/*
 * Fetches a gold price through GoldPriceApi and exposes the latest result as Compose state via
 * price. loadPrice runs fetchPrice on the IO dispatcher and calls the callback on both success and
 * exception. A failed fetch therefore shows only as price keeping its previous value, which is
 * null before any success.
 */
package com.ralbenex.bookkeeping.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ralbenex.bookkeeping.bean.ReqPrice
import com.ralbenex.bookkeeping.bean.ResPrice
import gold.GoldPriceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoldPriceViewModel(app: Application) : AndroidViewModel(app) {
    val api = GoldPriceApi()

    private val priceState = mutableStateOf<ResPrice?>(null)
    var price: ResPrice?
        get() = priceState.value
        set(value) {
            priceState.value = value
        }

    suspend fun fetchPrice(reqPrice: ReqPrice): ResPrice {
        return api.fetch(reqPrice)
    }

    fun loadPrice(reqPrice: ReqPrice, callback: () -> Unit) {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    fetchPrice(reqPrice)
                }
                // This is set after withContext returns, back on viewModelScope's main dispatcher,
                // so the state write happens on the UI thread.
                price = result
                callback()
            } catch (e: Exception) {
                e.printStackTrace()
                callback()
            }
        }
    }

    // Whether the percentage is positive; null when it is blank or not a number.
    fun parsePercent(percentStr: String?): Boolean? {
        if (percentStr.isNullOrBlank()) return null
        return percentStr.removeSuffix("%").toDoubleOrNull()?.let { it > 0 }
    }
}
