/*
 * Exposes SubscriptionPlans.loadPlans() through a suspending run() call.
 */
package com.ralbenex.accountservices.logic.purchase

class SubscriptionPlansLoader {
    suspend fun run(): Plans {
        return SubscriptionPlans.loadPlans()
    }
}
