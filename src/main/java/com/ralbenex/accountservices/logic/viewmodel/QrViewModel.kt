/*
 * Keeps scan status and scan result as flows that start at Idle and Empty and are exposed typed as
 * StateFlow, plus a mutable scanned list and text; clearing the view model cancels collectJob if
 * one is set.
 */
package com.ralbenex.accountservices.logic.viewmodel

import services.ScanResult
import services.ScanStatus
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class QrViewModel(application: Application) : AndroidViewModel(application) {
    private var collectJob: Job? = null

    // 更新状态
    private val mutableStatus = MutableStateFlow(ScanStatus.Idle)

    private val mutableScanResult = MutableStateFlow(ScanResult.Empty)

    val status: StateFlow<ScanStatus> = mutableStatus

    val scanResult: StateFlow<ScanResult> = mutableScanResult


    var scannedList: MutableList<Any> = mutableListOf()

    var scannedText = ""




    override fun onCleared() {
        super.onCleared()
        // collectJob stays null unless assigned, and the safe call then skips cancelling.
        collectJob?.cancel()
    }
}
