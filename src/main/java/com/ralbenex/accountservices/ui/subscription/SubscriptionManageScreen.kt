/*
 * Lists the subscriptions held by a SubscriptionViewModel and redraws whenever its subscriptions
 * flow emits. previewServiceDescription is a fixed auto-renewal notice.
 */
package com.ralbenex.accountservices.ui.subscription

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralbenex.accountservices.logic.purchase.SubscriptionViewModel

@Composable
fun SubscriptionManageScreen(viewModel: SubscriptionViewModel, onClose: () -> Unit) {
    // Recomposes on each new value, and a null value is shown as still loading.
    val subscriptions by viewModel.subscriptions.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("返回", Modifier.clickable(onClick = onClose).padding(8.dp))
        Text("订阅管理", fontSize = 22.sp, modifier = Modifier.padding(vertical = 16.dp))
        LazyColumn {
            // The fixed header item is always the first row, ahead of the loading, empty or list
            // rows.
            item(content = SubscriptionManageSingletons.itemLambda)
            // Copied to a local because a delegated property cannot be smart-cast, and the null
            // and empty checks below need that.
            val list = subscriptions
            when {
                list == null -> item { Text("加载中…") }
                list.isEmpty() -> item { Text("暂无订阅") }
                else -> items(list) {
                    // Shows the entry's productName as a string, or the whole entry's toString
                    // when that key is absent.
                    Text(it.get("productName")?.asString ?: it.toString(), Modifier.padding(vertical = 8.dp))
                }
            }
        }
    }
}

@Composable
fun previewServiceDescription() {
    Text(
        "订阅到期前自动续费，可随时在支付平台的自动续费管理中取消；取消后当前周期结束前仍可使用会员服务。",
        color = androidx.compose.ui.graphics.Color.Gray, fontSize = 13.sp, modifier = Modifier.padding(bottom = 16.dp)
    )
}
