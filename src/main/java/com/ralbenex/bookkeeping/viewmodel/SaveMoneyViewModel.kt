/*
 * Keeps a list of gold holdings and the totals derived from it. Each of the three load methods
 * runs a repository query on the IO dispatcher and then replaces the list on the main thread, so
 * the last query to finish wins. calculateTotals reads whichever list is current, so it reflects a
 * load only if it runs after that load has finished. The market value it computes uses a price
 * read from SettingsStore, not goldPrice.
 */
package com.ralbenex.bookkeeping.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralbenex.bookkeeping.room.entity.GoldEntity
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.SaveMoneyRepository
import app.common.SettingsStore
import app.common.parseDecimalOrZero

class SaveMoneyViewModel(app: Application) : AndroidViewModel(app) {
    val repository :SaveMoneyRepository= SaveMoneyRepository()

    /**
     * Assigned on the IO dispatcher by refreshPrice, so read it from the callback or later.
     */
    var goldPrice = ""

    private val mutableEntities = MutableLiveData<List<GoldEntity>>()


    val entities: LiveData<List<GoldEntity>> = mutableEntities


    private val mutableTotalWeight = MutableLiveData<BigDecimal>() // 保存克数总和

    private val mutableTotalCost = MutableLiveData<BigDecimal>() // 保存成本总和

    private val mutableTotalValue = MutableLiveData<BigDecimal>() // 总市值

    private val mutableProfit = MutableLiveData<BigDecimal>() // 收益


    val totalWeight: LiveData<BigDecimal> = mutableTotalWeight // 保存克数总和

    val totalCost: LiveData<BigDecimal> = mutableTotalCost // 保存成本总和

    val totalValue: LiveData<BigDecimal> = mutableTotalValue // 总市值

    val profit: LiveData<BigDecimal> = mutableProfit // 收益


    /**
     * The callback is launched only after goldPrice has been assigned, and it runs on the main
     * thread.
     */
    fun refreshPrice(dataTime: Long, callback: () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                goldPrice = repository.fetchGoldPrice(dataTime)
            }
            // 切换到主线程回调
            launch(Dispatchers.Main) {
                callback()
            }
        }
    }

    fun loadEntities(flag: Boolean) {
        viewModelScope.launch {
            val entityList = withContext(Dispatchers.IO) {
                repository.loadEntities(flag)
            }
            // viewModelScope runs on the main dispatcher, so setting value directly here is
            // allowed.
            mutableEntities.value = entityList
        }
    }


    fun loadEntitiesByGroup(flag: Boolean) {
        viewModelScope.launch {
            val entityList = withContext(Dispatchers.IO) {
                repository.loadEntitiesByGroup(flag)
            }
            mutableEntities.value = entityList
        }
    }

    fun loadEntitiesByFlag(flag: Boolean) {
        viewModelScope.launch {
            val entityList = withContext(Dispatchers.IO) {
                repository.loadEntitiesByFlag(flag)
            }
            mutableEntities.value = entityList
        }
    }

    /**
     * A null list leaves every total at zero, and the profit is then zero as well.
     */
    fun calculateTotals() {
        var totalWeight = BigDecimal.ZERO
        var totalCost = BigDecimal.ZERO
        val currentEntities = mutableEntities.value
        if (currentEntities != null) {
            for (entity in currentEntities) {
                totalWeight = totalWeight.add(entity.weight)
                totalCost =
                    totalCost.add(entity.buyPrice)

            }
        }
        // postValue delivers the totals to observers later, even when this method is called on the
        // main thread.
        mutableTotalWeight.postValue(totalWeight)
        mutableTotalCost.postValue(totalCost)

        val tempDay = SettingsStore.instance.getDataValue()
        val bigDecimal1 = parseDecimalOrZero(tempDay)
        // Market value is total grams times the stored price. For example, weights 2 and 3 with
        // costs 800 and 1300 at a price of 450 give a value of 2250 and a profit of 150.
        val value = totalWeight.multiply(bigDecimal1)
        val subtract = value.subtract(totalCost)
        mutableProfit.postValue(subtract)
        mutableTotalValue.postValue(value)
    }


}
