/*
 * Holds a token string with its timing fields and an optional state, has no setters, and satisfies
 * three token interfaces at once. getExpiration and getExpirePeriod return the same field, as do
 * getToken and getTokenString.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

/**
 * Token信息
 */
public class TokenInfo implements TokenResult, Token, TokenSnapshot {
    /**
     * 过期时间
     */
    private long expirePeriod;
    /**
     * 创建时间
     */
    private long issuedAt;
    /**
     * 生效时间
     */
    private long notBefore;
    /**
     * 令牌
     */
    private String token;
    /**
     * 状态
     */
    private TokenSnapshot.State state;
    
    /**
     * 构造函数
     * @param expirePeriod 过期时间
     * @param issuedAt 创建时间
     * @param notBefore 生效时间
     * @param token 令牌
     */
    public TokenInfo(long expirePeriod, long issuedAt, long notBefore, String token) {
        // This constructor leaves state null; only the two-argument constructor sets it.
        this.expirePeriod = expirePeriod;
        this.issuedAt = issuedAt;
        this.notBefore = notBefore;
        this.token = token;
    }

    @Override
    public long getExpiration() {
        return expirePeriod;
    }

    @Override
    public long getExpirePeriod() {
        return expirePeriod;
    }

    @Override
    public long getIssuedAt() {
        return issuedAt;
    }

    @Override
    public long getNotBefore() {
        return notBefore;
    }

    @Override
    public TokenSnapshot.State getState() {
        return state;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getTokenString() {
        return token;
    }
    
    /**
     * 带状态的构造函数
     * @param state 状态
     * @param token 令牌
     */
    public TokenInfo(TokenSnapshot.State state, String token) {
        // A state snapshot has all three timing fields at 0.
        this(0, 0, 0, token);
        this.state = state;
    }
}
