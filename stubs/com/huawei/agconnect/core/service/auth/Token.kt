// Stand-in for the token types of Huawei AGConnect core (com.huawei.agconnect:agconnect-core, not
// served): the members the in-tree auth.internal.TokenInfo implements.
package com.huawei.agconnect.core.service.auth

interface Token {
    fun getExpiration(): Long
    fun getIssuedAt(): Long
    fun getNotBefore(): Long
    fun getTokenString(): String?
}

interface TokenSnapshot {
    enum class State { SIGNED_IN, TOKEN_UPDATED, TOKEN_INVALID, SIGNED_OUT }

    fun getState(): State?
    fun getToken(): String?
}
