/*
 * Exposes SubscriptionPlans.loadPlan for the plan given at construction as run().
 */
package com.ralbenex.accountservices.logic.purchase

class SubscriptionPlanLoader(private val plan: SubscriptionPlans.SubscriptionPlan) {
    suspend fun run(): Result<Plans> {
        return SubscriptionPlans.loadPlan(plan)
    }
}
