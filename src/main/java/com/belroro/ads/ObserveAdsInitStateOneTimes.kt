/*
 * Wraps an Observer so that each state is forwarded to it; after state -1 or 1 the wrapper removes
 * itself from the LiveData and clears the BaseAds binding, so later changes go unseen.
 */
package com.belroro.ads

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ObserveAdsInitStateOneTimes(
    private val liveData: MutableLiveData<Int>,
    private val observer: Observer<Int>,
    private val listener : AdsUtils.BaseAds
) : Observer<Int> {

    override fun onChanged(state: Int) {
        observer.onChanged(state)
        // Stop observing once the init state is final.
        if (state == -1
            || state == 1
        ) {
            liveData.removeObserver(this)
            AdsUtils.BaseAds.bindLiveData(listener,null)
        }
    }
}
