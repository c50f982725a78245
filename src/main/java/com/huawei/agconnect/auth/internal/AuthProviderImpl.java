/*
 * Adapts the authentication service to the core AuthProvider interface: each call resolves
 * AGConnectAuth for the held instance and delegates to it. Token listeners are forwarded, getUid
 * reads the current user's uid, and getTokens turns the current user's TokenResult into a
 * TokenInfo.
 */
package com.huawei.agconnect.auth.internal;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.OnTokenListener;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

public class AuthProviderImpl implements AuthProvider {
    private final AGConnectInstance instance;

    /**
     * 认证信息服务
     * @param context 上下文
     * @param instance 实例
     */
    public AuthProviderImpl(Context context, AGConnectInstance instance) {
        this.instance = instance;
    }

    @Override
    public void addTokenListener(OnTokenListener listener) {
        // The auth object is looked up on each call rather than cached, so every call uses
        // whatever getInstance returns for this instance at that moment.
        AGConnectAuth.getInstance(this.instance).addTokenListener(listener);
    }

    @Override
    public Task getTokens() {
        return getTokens(false);
    }

    @Override
    public String getUid() {
        AGConnectAuth authInstance = AGConnectAuth.getInstance(this.instance);
        // Stays null when nobody is signed in.
        String uid = null;
        if (authInstance.getCurrentUser() != null) {
            uid = authInstance.getCurrentUser().getUid();
        }

        return uid;
    }

    @Override
    public void removeTokenListener(OnTokenListener listener) {
        AGConnectAuth.getInstance(this.instance).removeTokenListener(listener);
    }

    @Override
    public Task getTokens(boolean forceRefresh) {
        TaskCompletionSource<TokenInfo> task = new TaskCompletionSource<>();
        AGConnectAuth authInstance = AGConnectAuth.getInstance(this.instance);
        // 如果用户没有登录，则直接返回空
        if (authInstance.getCurrentUser() == null) {
            // With no signed-in user the task succeeds with a null result rather than failing.
            task.setResult(null);
        } else {
            // 如果用户已经登录则获取用户信息
            authInstance.getCurrentUser().getToken(forceRefresh).addOnCompleteListener(TaskExecutors.defaultExecutor(),
                new OnCompleteListener<TokenResult>() {
                @Override
                public void onComplete(Task<TokenResult> tokenTask) {
                    if (tokenTask.isSuccessful()) {
                        TokenResult result = tokenTask.getResult();
                        // Only the expiry period and the token string are carried over, and
                        // issuedAt and notBefore are set to 0. A result with period 3600 and token
                        // t yields TokenInfo(3600, 0, 0, t).
                        TokenInfo token = new TokenInfo(result.getExpirePeriod(), 0, 0, result.getToken());

                        // 返回Token值
                        task.setResult(token);
                    } else {
                        // Errors from the user's token fetch are passed through unchanged.
                        task.setException(tokenTask.getException());
                    }
                }
            });
        }

        return task.getTask();
    }
}
