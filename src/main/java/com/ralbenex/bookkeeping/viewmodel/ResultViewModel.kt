/*
 * Holds a pick request from createPickRequest and a Compose-observed bitmap. It exposes
 * viewModelScope as scope, so callers can launch work that is cancelled when this ViewModel is
 * cleared.
 */
package com.ralbenex.bookkeeping.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.common.createPickRequest
import app.common.ContentPickRequest

class ResultViewModel (app: Application): AndroidViewModel(app) {

    val renderer: ContentPickRequest = createPickRequest()

    private val bitmapState = mutableStateOf<Bitmap?>(null)
    var bitmap: Bitmap?
        get() = bitmapState.value
        set(value) {
            bitmapState.value = value
        }

    val scope = viewModelScope
}
