/*
 * Renders the membership purchase screen in Compose: the base class passes in the UI state and
 * action callback, and both go unchanged to MemScreen inside a MaterialTheme.
 */
package com.ralbenex.accountservices.ui.mem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.ralbenex.accountservices.logic.compose.mem.BaseMemComposeActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.logic.compose.mem.MemAction
import memstate.MemUiState

class MemComposeActivity : BaseMemComposeActivity() {

    @Composable
    override fun renderScreen(uiState: MemUiState, onAction: (MemAction) -> Unit) {
        MaterialTheme {
            MemScreen(uiState, onAction)
        }
    }

    override fun getStatusBarColor(): Int {
        return  R.color.bgas_mem_bg
    }
}
