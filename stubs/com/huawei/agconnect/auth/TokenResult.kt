// Stand-in for Huawei AGConnect Auth's TokenResult (com.huawei.agconnect:agconnect-auth, not
// served): the members the in-tree auth.internal.TokenInfo implements.
package com.huawei.agconnect.auth

interface TokenResult {
    fun getExpirePeriod(): Long
    fun getToken(): String?
}
