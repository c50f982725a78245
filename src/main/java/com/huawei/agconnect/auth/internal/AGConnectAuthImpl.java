/*
 * Implements the sign-in, sign-up, sign-out, password-reset and user-deletion flows over one
 * UserStore that holds the current user and its tokens. Each asynchronous flow creates a
 * TaskCompletionSource and posts a request through AuthBackend. Its listeners, on the default
 * executor, either store the resulting user with updateUser and complete with a SignInResult read
 * back from the store, or fail with an AGCAuthException built from the response or the transport
 * error. signIn and signInAnonymously check the current user first: only an empty slot or an
 * anonymous user may be replaced by a credential sign-in. signOut revokes tokens while the user is
 * still stored, then clears it and logs out every registered AuthApi provider.
 */
package com.huawei.agconnect.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.credential.AutoCreateCredential;
import com.huawei.agconnect.auth.internal.credential.CustomCredential;
import com.huawei.agconnect.auth.internal.store.AaidCollectionConfig;
import com.huawei.agconnect.auth.internal.store.TokenListenerRegistry;
import com.huawei.agconnect.auth.internal.store.UserStore;
import com.huawei.agconnect.auth.internal.util.AuthHelper;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.BaseAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.AnonymousSignInRequest;
import com.huawei.agconnect.auth.internal.server.request.CreateUserRequest;
import com.huawei.agconnect.auth.internal.server.request.CredentialSignInRequest;
import com.huawei.agconnect.auth.internal.server.request.DeleteUserRequest;
import com.huawei.agconnect.auth.internal.server.request.LogoutRequest;
import com.huawei.agconnect.auth.internal.server.request.ResetPasswordRequest;
import com.huawei.agconnect.auth.internal.server.response.AnonymousSignInResponse;
import com.huawei.agconnect.auth.internal.server.response.CredentialSignInResponse;
import com.huawei.agconnect.auth.internal.server.response.DeleteUserResponse;
import com.huawei.agconnect.auth.internal.server.response.LogoutResponse;
import com.huawei.agconnect.auth.internal.server.response.ResetPasswordResponse;
import com.huawei.agconnect.auth.internal.server.response.SignUpResponse;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证具体的接口定义实现层
 */
@Singleton
public class AGConnectAuthImpl extends AGConnectAuth {

    /**
     * AGC实例
     */
    private final AGConnectInstance instance;
    /**
     * 用户信息存储表
     */
    private final UserStore userStore;
    /**
     * 后台逻辑
     */
    private final AuthBackend backend;
    /**
     * 验证码管理类
     */
    private final VerifyCodeManager verifyCodeManager;

    /**
     *  AGC认证实现层
     * @param context 上下文
     * @param instance AGC实例
     */
    public AGConnectAuthImpl(Context context, AGConnectInstance instance) {
        this.instance = instance;
        // Created once here; every flow below reads and replaces the current user through this
        // single store.
        this.userStore = new UserStore(instance);
        this.backend = new AuthBackend(instance);
        // VerifyCodeManager builds its own AuthBackend from the same instance rather than using
        // the backend field.
        verifyCodeManager = new VerifyCodeManager(instance);
    }

    /**
     * 注销接口
     */
    private void revokeTokens() {
        // Does nothing when no user is stored. signOut calls this before clearing the store
        // because the tokens are read from the current user.
        if (userStore.getCurrentUser() != null) {
            LogoutRequest logoutRequest = new LogoutRequest();
            logoutRequest.setBodyAccessToken(userStore.getCurrentUser().getAccessToken());
            // The post result is not awaited, so signOut carries on whether or not the server
            // accepts the logout.
            logoutRequest.setRefreshToken(userStore.getCurrentUser().getRefreshToken());
            // 注销
            backend.post(logoutRequest, LogoutResponse.class);
        }
    }

    /**
     * 删除用户
     * @return 执行结果
     */
    private Task deleteRemoteUser() {
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        // Without a stored user the task fails at once with code 2 and no request is sent.
        if (userStore.getCurrentUser() != null) {
            DeleteUserRequest request = new DeleteUserRequest();
            request.setAccessToken(userStore.getCurrentUser().getAccessToken());
            // 发起HTTP请求删除用户
            backend.post(request, DeleteUserResponse.class)
                .addOnSuccessListener(TaskExecutors.defaultExecutor(), new OnSuccessListener<DeleteUserResponse>() {
                    @Override
                    public void onSuccess(DeleteUserResponse deleteUserResponse) {
                        // 如果删除成功
                        if (deleteUserResponse.isSuccess()) {
                            task.setResult(null);
                            
                            //将本地保存的用户信息清空
                            AGConnectAuthImpl.this.userStore.updateUser(null, TokenSnapshot
                                .State.SIGNED_OUT);
                        } else {
                            // A response that arrived but reports failure becomes an
                            // AGCAuthException, and the stored user is left untouched.
                            AGCAuthException exception = new AGCAuthException(deleteUserResponse);
                            task.setException(exception);
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.defaultExecutor(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Transport or backend errors are passed through unchanged.
                        task.setException(e);
                    }
                });
        } else {
            // 如果用户没有登录，则提示“用户没有登录”
            String usrNotSignIned = AGCAuthException.getMsgByCode(2);
            task.setException(new AGCAuthException(usrNotSignIned, 2));
        }
        return task.getTask();
    }

    /**
     * Returns the store itself, so changes made through it show up in getCurrentUser.
     */
    public UserStore getUserStore() {
        return userStore;
    }

    @Override
    public void addTokenListener(OnTokenListener onTokenListener) {
        // Listeners are kept in the registry returned by TokenListenerRegistry.getInstance(), not
        // in this object; removeTokenListener takes them from the same place.
        TokenListenerRegistry.getInstance().addListener(onTokenListener);
    }

    @Override
    public Task createUser(EmailUser emailUser) {
        TaskCompletionSource<SignInResult> task = new TaskCompletionSource<>();
        // A null argument throws synchronously, while invalid field values below produce a failed
        // task instead.
        if (emailUser == null) {
            throw new IllegalArgumentException("emailUser null");
        }

        // 校验信息
        int resultCode = emailUser.verifyEmailUser(false);
        // verifyEmailUser returns 0 when the fields pass; any other value is used as the error
        // code and to look up its message.
        if (resultCode != 0) {
            String errorMessage = AGCAuthException.getMsgByCode(resultCode);
            // The task fails without any network call, and the method still returns it normally.
            task.setException(new AGCAuthException(errorMessage, resultCode));
        } else {
            // 生成请求
            CreateUserRequest createUserRequest = new CreateUserRequest(instance,
                emailUser.getEmail(),
                null, emailUser.getPassword(), emailUser.getVerifyCode());
            // 发起HTTP请求创建用户
            backend.post(createUserRequest, SignUpResponse.class)
                .addOnSuccessListener(TaskExecutors.defaultExecutor(),
                        new OnSuccessListener<SignUpResponse>() {
                    @Override
                    public void onSuccess(SignUpResponse signUpResponse) {
                        // 注册成功则将用户信息进行保存
                        if (signUpResponse.isSuccess()) {
                            // Provider 12 is the same value resetPassword passes to
                            // sendResetPassword for email accounts.
                            AGConnectDefaultUser user = new AGConnectDefaultUser
                                .AGConnectDefaultUserBuilder()
                                .setUserInfo(signUpResponse.getUserInfo())
                                .setEmail(emailUser.getEmail())
                                .setAccessToken(signUpResponse.getAccessToken())
                                .setRefreshToken(signUpResponse.getRefreshToken())
                                .setProvider(12)
                                .setProviders(signUpResponse.getProviders()).build();
                            // The user is stored with SIGNED_IN before the result is built, so
                            // SignInResult wraps the user as the store now holds it.
                            AGConnectAuthImpl.this.userStore
                                .updateUser(user, TokenSnapshot.State.SIGNED_IN);
                            
                            // 构造返回值
                            SignInResult result = new SignInResult
                                (AGConnectAuthImpl.this.getCurrentUser());
                            // 返回成功结果
                            task.setResult(result);
                        } else {
                            AGCAuthException exception = new AGCAuthException(signUpResponse);
                            
                            // 返回异常信息
                            task.setException(exception);
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.defaultExecutor(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // 返回异常信息
                        task.setException(e);
                    }
                });
        }
        return task.getTask();
    }

    @Override
    public Task deleteUser() {
        return deleteRemoteUser();
    }

    @Override
    public AGConnectUser getCurrentUser() {
        // Reads straight from the store, so it reflects the last updateUser or saveUser call.
        return userStore.getCurrentUser();
    }

    @Override
    public String getIdentifier() {
        return this.instance.getIdentifier();
    }

    @Override
    public List<Integer> getSupportedAuthList() {
        // Asks the component registry for every AuthApi name and resolves each one, skipping names
        // that resolve to null. It collects providerId in the order getComponents returns, so
        // three names with one unresolved give a two-element list.
        List<String> authNameList = AGConnectApi.getInstance().getComponents(AuthApi.class);
        List<Integer> authProviderList = new ArrayList<>();
        for (String name : authNameList) {
            AuthApi authApi = AGConnectApi.getInstance().getObject(AuthApi.class, name);
            if (authApi != null) {
                authProviderList.add(authApi.providerId());
            }
        }
        return authProviderList;
    }

    @Override
    public boolean isAutoCollectionAAID() {
        // Reads the shared AaidCollectionConfig flag, which setAutoCollectionAAID writes.
        return AaidCollectionConfig.getInstance().isAutoCollectionEnabled();
    }

    @Override
    public void removeTokenListener(OnTokenListener onTokenListener) {
        TokenListenerRegistry.getInstance().removeListener(onTokenListener);
    }

    @Override
    public Task requestVerifyCode(String email, VerifyCodeSettings settings) {
        // The email overload passes the address as given; the phone overload leaves combining
        // country code and number to VerifyCodeManager.
        return verifyCodeManager.requestEmailVerifyCode(email, settings);
    }

    @Override
    public Task resetPassword(String email, String newPassword,
                                 String verifyCode) {
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        //邮箱校验
        if (TextUtils.isEmpty(email)) {
            // Checks run in the order email, password, code. The first empty value ends the method
            // with a failed task; nothing is thrown and no request is sent.
            task.setException(new AGCAuthException("email can not be null or empty", 203817223));
            return task.getTask();
        }
        
        //密码校验
        if (TextUtils.isEmpty(newPassword)) {
            task.setException(new AGCAuthException("newPassword can not be null or empty", 203818068));
            return task.getTask();
        }
        
        // 验证码校验
        if (TextUtils.isEmpty(verifyCode)) {
            task.setException(new AGCAuthException("verify code can not be null or empty", 6));
            return task.getTask();
        }
        
        // 发送重置密码请求
        return sendResetPassword(email, newPassword, verifyCode, 12);
    }

    @Override
    public void setAutoCollectionAAID(boolean isEnable) {
        AaidCollectionConfig.getInstance().setAutoCollectionEnabled(isEnable);
    }

    @Override
    public Task signIn(Activity activity, int loginMode) {
        TaskCompletionSource<SignInResult> task = new TaskCompletionSource<>();
        // 通过登录标识获取登录实例
        AuthApi api = AuthHelper.getAuthApi(loginMode);
        // A login mode with no registered AuthApi fails with code 101 before api.login is reached.
        if (api == null) {
            task.setException(new AGCAuthException("this login mode not supported", 101));
        } else {
            // 初始化登录结果接口
            AuthLoginListener loginListener = new AuthLoginListener() {
                /**
                 * 取消登录
                 */
                @Override
                public void loginCancel() {
                    // User cancellation is reported as an AGCAuthException with code 100, apart
                    // from provider errors, which loginFailure passes through.
                    AGCAuthException exception = new AGCAuthException("login cancel by user", 100);
                    task.setException(exception);
                }
                
                /**
                 * 登录失败
                 * @param exception 异常信息
                 */
                @Override
                public void loginFailure(Exception exception) {
                    // Provider failures are passed through as given rather than wrapped.
                    task.setException(exception);
                }
                
                /**
                 * 登录成功
                 * @param credential 用户信息
                 */
                @Override
                public void loginSuccess(AGConnectAuthCredential credential) {
                    // 如果当前有登录用户，则先登出
                    if (AGConnectAuthImpl.this.getCurrentUser() != null) {
                        // Clearing the current user first lets signIn(credential) proceed, since
                        // it rejects a non-anonymous signed-in user with code 5. An anonymous user
                        // is also signed out here.
                        AGConnectAuthImpl.this.signOut();
                    }
                    // 登录
                    AGConnectAuthImpl.this.signIn(credential).addOnCompleteListener(
                        new OnCompleteListener<SignInResult>() {
                        @Override
                        public void onComplete(Task<SignInResult> jSignInResult) {
                            // 登录成功并返回
                            if (jSignInResult.isSuccessful()) {
                                // The outer task mirrors the credential sign-in result, so callers
                                // see one task spanning the provider login and the backend
                                // exchange.
                                task.setResult(jSignInResult.getResult());
                            } else {
                                // 登录失败则返回异常
                                task.setException(jSignInResult.getException());
                            }
                        }
                    });
                }
            };
            // 调用登录接口登录
            api.login(activity, this.instance, loginListener);
        }
        // Returned before the provider calls back; the listener completes it later.
        return task.getTask();
    }

    @Override
    public Task signInAnonymously() {
        TaskCompletionSource<SignInResult> task = new TaskCompletionSource<>();
        // 如果已经有登录用户且登录方式为匿名登录，则返回登录成功
        if (getCurrentUser() != null) {
            // An existing anonymous user is returned as a success without sending any request.
            if (getCurrentUser().isAnonymous()) {
                task.setResult(new SignInResult(getCurrentUser()));
            } else {
                // 如果已经有登录用户则返回错误信息
                task.setException(new AGCAuthException("already sign in a user", 5));
            }
        } else {
            // 匿名登录
            anonymousSignIn(task);
        }
        return task.getTask();
    }

    @Override
    public void signOut() {
        // 如果有登录用户、进行注销并清空用户信息
        if (getCurrentUser() != null) {
            // Tokens must be read for revocation before updateUser(null) clears them.
            revokeTokens();
            userStore.updateUser(null, TokenSnapshot.State.SIGNED_OUT);
        }

        // 登出各登录方式
        List<String> names = AGConnectApi.getInstance().getComponents(AuthApi.class);
        // Provider logout runs even when no user was stored, for every AuthApi the registry
        // resolves.
        for (String name : names) {
            AuthApi authApi = AGConnectApi.getInstance().getObject(AuthApi.class, name);
            if (authApi != null) {
                authApi.logout();
            }
        }
    }

    public static UserStore userStoreOf(AGConnectAuthImpl authInstance) {
        // Static accessor the listener callbacks below use to reach the same store that
        // getUserStore returns.
        return authInstance.userStore;
    }

    @Override
    public Task createUser(PhoneUser phoneUser) {
        TaskCompletionSource<SignInResult> task = new TaskCompletionSource<>();
        if (phoneUser == null) {
            // As in the email overload, a null argument throws instead of failing the task.
            throw new IllegalArgumentException("phoneUser null");
        }

        int resultCode = phoneUser.verifyPhoneUser(false);
        // 校验注册信息合法性
        if (resultCode != 0) {
            String errorMessage = AGCAuthException.getMsgByCode(resultCode);
            task.setException(new AGCAuthException(errorMessage, resultCode));
        } else {
            // 生成请求
            final String phone = phoneUser.getPhone();
            // Email is null here, the reverse of the email overload, so the backend receives only
            // the phone.
            CreateUserRequest createUserRequest = new CreateUserRequest(instance, null,
                phone, phoneUser.getPassword(), phoneUser.getVerifyCode());
            // 发起HTTP请求创建用户
            backend.post(createUserRequest, SignUpResponse.class)
                    .addOnSuccessListener(TaskExecutors.defaultExecutor(), new OnSuccessListener<SignUpResponse>() {
                @Override
                public void onSuccess(SignUpResponse signUpResponse) {
                    // 注册成功后则保存用户信息
                    if (signUpResponse.isSuccess()) {
                        // Provider 11 matches the value the phone resetPassword passes to
                        // sendResetPassword.
                        AGConnectDefaultUser user = new AGConnectDefaultUser.AGConnectDefaultUserBuilder()
                            .setUserInfo(signUpResponse.getUserInfo())
                            .setPhone(phone)
                            .setAccessToken(signUpResponse.getAccessToken())
                            .setRefreshToken(signUpResponse.getRefreshToken())
                            .setProvider(11)
                            .setProviders(signUpResponse.getProviders()).build();
                        AGConnectAuthImpl.this.userStore.updateUser(user, TokenSnapshot.State.SIGNED_IN);
                        
                        // 构造返回结果
                        SignInResult result = new SignInResult(AGConnectAuthImpl.this.getCurrentUser());
                        // 注册成功并返回
                        task.setResult(result);
                    } else {
                        AGCAuthException exception = new AGCAuthException(signUpResponse);
                        task.setException(exception);
                    }
                }
            })
                    .addOnFailureListener(TaskExecutors.defaultExecutor(), new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    task.setException(e);
                }
            });
        }
        return task.getTask();
    }

    @Override
    public Task requestVerifyCode(String countryCode, String phoneNumber,
                                                 VerifyCodeSettings settings) {
        return verifyCodeManager.requestPhoneVerifyCode(countryCode, phoneNumber, settings);
    }

    @Override
    public Task resetPassword(String countryCode, String phoneNumber, String newPassword,
                                 String phoneVerifyCode) {
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        // 生成完整手机号
        String phone = AuthHelper.buildPhoneNumber(countryCode, phoneNumber);

        //密码和验证码校验
        if (TextUtils.isEmpty(newPassword)) {
            // Only the password and the verify code are checked here, password first; the combined
            // number goes to the backend as built.
            task.setException(new AGCAuthException("newPassword can not be null or empty", 203818068));
            return task.getTask();
        }
        if (TextUtils.isEmpty(phoneVerifyCode)) {
            // An empty phone code fails with 7, whereas the email reset uses 6 for the same case.
            task.setException(new AGCAuthException("verify code can not be null or empty",
                7));
            return task.getTask();
        }
        // 发送重置密码请求
        return sendResetPassword(phone, newPassword, phoneVerifyCode, 11);
    }

    @Override
    public Task signIn(AGConnectAuthCredential credential) {
        // 校验参数是否合法
        if (credential == null) {
            // A null credential throws synchronously; any other argument yields a task.
            throw new IllegalArgumentException("credential null");
        }
        TaskCompletionSource<SignInResult> task = new TaskCompletionSource<>();
        // 如果当前没有登录认证信息或者是匿名用户，则进行登录
        if ((getCurrentUser() == null) || getCurrentUser().isAnonymous()) {
            // An anonymous user may be replaced by the credential sign-in; any other signed-in
            // user makes the task fail with code 5.
            credentialSignIn(credential, task);
        } else {
            // 如果已经有登录信息，则登录失败
            task.setException(new AGCAuthException("already sign in a user", 5));
        }
        return task.getTask();
    }

    /**
     * 重置密码请求
     * @param email 邮箱或手机号
     * @param newPassword 新密码
     * @param verifyCode 验证码
     * @param provider 标识
     * @return 执行结果
     */
    private Task<Void> sendResetPassword(String email, String newPassword, String verifyCode, int provider) {
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        // The email parameter carries either an email address or a full phone number; provider is
        // 12 on the email path and 11 on the phone path.
        ResetPasswordRequest request = new ResetPasswordRequest(email, verifyCode, newPassword, provider);
        // 发送HTTP请求
        backend.post(request, ResetPasswordResponse.class).addOnSuccessListener(TaskExecutors
            .defaultExecutor(), new OnSuccessListener<ResetPasswordResponse>() {
                @Override
                public void onSuccess(ResetPasswordResponse resetPasswordResponse) {
                    if (resetPasswordResponse.isSuccess()) {
                        // The flag is raised and saved only when a user is stored and reports
                        // getPasswordSetted() == 0. The cast requires the stored user to be an
                        // AGConnectDefaultUser.
                        if ((AGConnectAuthImpl.this.getCurrentUser() != null)
                            && (AGConnectAuthImpl.this.getCurrentUser().getPasswordSetted() == 0)) {
                            AGConnectDefaultUser defaultUser = (AGConnectDefaultUser)
                                AGConnectAuthImpl.this.getCurrentUser();
                            // 设置生效标识
                            defaultUser.setPasswordSetted(true);
                            // 保存信息
                            AGConnectAuthImpl.userStoreOf(AGConnectAuthImpl.this).saveUser(defaultUser);
                        }
                        // 重置成功并返回
                        task.setResult(null);
                    } else {
                        AGCAuthException exception = new AGCAuthException(resetPasswordResponse);
                        task.setException(exception);
                    }
                }
            }).addOnFailureListener(TaskExecutors.defaultExecutor(), new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // 重置失败并返回异常信息
                    task.setException(e);
                }
            });
        // Returns a fresh task that mirrors the post, so both resetPassword overloads share one
        // success path.
        return task.getTask();
    }

    /**
     * 登录实现
     * @param credential 用户认证信息
     * @param task 执行结果
     */
    private void credentialSignIn(AGConnectAuthCredential credential, TaskCompletionSource<SignInResult> task) {
        // 生成请求
        BaseAuthRequest credentialSignInRequest = new CredentialSignInRequest(instance);
        // AutoCreateCredential writes its fields plus the auto-create flag as 1 or 0, and
        // CustomCredential fills the request itself. Any other type throws
        // IllegalArgumentException synchronously out of signIn, before the task is returned.
        if (credential instanceof AutoCreateCredential) {
            AutoCreateCredential autoCreateCredential = (AutoCreateCredential) credential;
            autoCreateCredential.applyToRequest(credentialSignInRequest);
            credentialSignInRequest.setAutoCreateUser(autoCreateCredential.isAutoCreateUser() ? 1 : 0);
        } else if (credential instanceof CustomCredential) {
            CustomCredential customCredential = (CustomCredential) credential;
            customCredential.fillRequest(credentialSignInRequest);
        } else {
            throw new IllegalArgumentException("credential type error");
        }

        // 发起HTTP请求进行登录
        backend.post(credentialSignInRequest, CredentialSignInResponse.class)
            .addOnSuccessListener(TaskExecutors.defaultExecutor(), new OnSuccessListener<CredentialSignInResponse>() {

            /**
             * 登录成功处理
             * @param credentialSignInResponse HTTP返回值
             */
            @Override
            public void onSuccess(CredentialSignInResponse credentialSignInResponse) {
                // 登录成功进行信息保存
                if (credentialSignInResponse.isSuccess()) {
                    // The stored user is built from both the response and the credential passed
                    // in.
                    AGConnectDefaultUser defaultUser = AGConnectDefaultUser.fromSignInResponse(
                        credentialSignInResponse, credential);
                    // updateUser with SIGNED_IN replaces whatever user was stored, including an
                    // anonymous one that signIn let through.
                    AGConnectAuthImpl.userStoreOf(AGConnectAuthImpl.this)
                        .updateUser(defaultUser, TokenSnapshot.State.SIGNED_IN);

                    // 设置返回值
                    SignInResult result = new SignInResult(AGConnectAuthImpl.this.getCurrentUser());
                    // 登录成功并返回
                    task.setResult(result);
                } else {
                    // 登录失败并返回
                    task.setException(new AGCAuthException(credentialSignInResponse));
                }
            }
        }).addOnFailureListener(TaskExecutors.defaultExecutor(), new OnFailureListener() {
            // 登录失败
            @Override
            public void onFailure(Exception e) {
                // 失败并返回
                task.setException(e);
            }
        });
    }

    /**
     * 匿名登录处理
     * @param task 执行结果
     */
    private void anonymousSignIn(TaskCompletionSource<SignInResult> task) {
        // 生成请求
        final BaseAuthRequest signInRequest = new AnonymousSignInRequest(instance);
        // Anonymous sign-in uses provider 0 and sends AAID.INSTANCE.getId() as the request token.
        signInRequest.setProvider(0);
        signInRequest.setToken(AAID.INSTANCE.getId());
        
        // 发起HTTP请求
        backend.post(signInRequest, AnonymousSignInResponse.class)
                .addOnSuccessListener(TaskExecutors.defaultExecutor(), new OnSuccessListener<AnonymousSignInResponse>() {
                    @Override
                    public void onSuccess(AnonymousSignInResponse anonymousSignInResponse) {
                        // 登录成功处理
                        if (anonymousSignInResponse.isSuccess()) {
                            // No email, phone or providers are set. setAnonymous(true) is what
                            // lets signInAnonymously reuse this user and signIn(credential)
                            // replace it.
                            AGConnectDefaultUser user = new AGConnectDefaultUser.AGConnectDefaultUserBuilder()
                                    .setAnonymous(true)
                                    .setUid(anonymousSignInResponse.getUid())
                                    .setAccessToken(anonymousSignInResponse.getAccessToken())
                                    .setRefreshToken(anonymousSignInResponse.getRefreshToken())
                                    .setProvider(0).build();
                            // 保存登录信息
                            AGConnectAuthImpl.this.userStore.updateUser(user, TokenSnapshot.State.SIGNED_IN);

                            // 构造返回结果
                            SignInResult result = new SignInResult(AGConnectAuthImpl.this.getCurrentUser());
                            // 登录成功并返回
                            task.setResult(result);
                        } else {
                            // Failure leaves any stored user unchanged.
                            AGCAuthException exception = new AGCAuthException(anonymousSignInResponse);
                            // 登录失败并返回
                            task.setException(exception);
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.defaultExecutor(), new OnFailureListener() {
                    // Any stored user is left as it was when the transport fails.
                    @Override
                    public void onFailure(Exception e) {
                        // 登录失败并返回
                        task.setException(e);
                    }
                });
    }
}
