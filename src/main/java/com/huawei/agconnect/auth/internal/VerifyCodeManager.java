/*
 * Requests email or phone verification codes from the backend. Public methods first build a
 * VerifyCodeRequest from the settings, filling only one of email or phone, then send it through a
 * private AuthBackend. The Task variants return the outcome as a VerifyCodeResult. The callback
 * variants subscribe to that same task and forward the outcome to a VerifyCodeSettings callback on
 * the callback executor.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.internal.util.AuthHelper;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.VerifyCodeRequest;
import com.huawei.agconnect.auth.internal.server.response.VerifyCodeResponse;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

/**
 * 验证码管理
 */
public class VerifyCodeManager {
    /**
     * HTTP请求类
     */
    private AuthBackend backend;

    /**
     * 构造函数
     * @param instance AGC实例
     */
    public VerifyCodeManager(AGConnectInstance instance) {
        // Each manager owns a backend built from the instance it was given.
        backend = new AuthBackend(instance);
    }
    
    /**
     * 发送校验码请求
     * @param request 请求
     * @return 返回值
     */
    private Task<VerifyCodeResult> sendVerifyCodeRequest(VerifyCodeRequest request) {
        // These listeners are attached without an executor argument, unlike the callback variants
        // below, which name the callback executor.
        TaskCompletionSource<VerifyCodeResult> task = new TaskCompletionSource<>();

        // 发送请求并返回
        backend.post(request, VerifyCodeResponse.class).addOnSuccessListener(new OnSuccessListener<VerifyCodeResponse>() {
            @Override
            public void onSuccess(VerifyCodeResponse verifyCodeResponse) {
                // A response reporting success yields the shortest resend interval and the
                // validity period; any other response becomes an AGCAuthException.
                if (verifyCodeResponse.isSuccess()) {
                    // 构造返回值
                    VerifyCodeResult codeResult = new VerifyCodeResult(verifyCodeResponse.getShortestInterval(),
                            verifyCodeResponse.getValidityPeriod());
                    task.setResult(codeResult);
                } else {
                    AGCAuthException exception = new AGCAuthException(verifyCodeResponse);
                    task.setException(exception);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Transport errors are passed through unchanged.
                task.setException(e);
            }
        });
        return task.getTask();
    }
    
    /**
     * 构造请求
     * @param email 邮箱
     * @param phone 手机号
     * @param settings 用户设置信息
     * @return 请求生成
     */
    private VerifyCodeRequest buildVerifyCodeRequest(String email, String phone, VerifyCodeSettings settings) {
        // Missing settings throw synchronously, so callers get an exception rather than a failed
        // task.
        if (settings == null) {
            throw new IllegalArgumentException("invalid verifyCodeSettings.");
        }

        //初始化后台请求
        VerifyCodeRequest request = new VerifyCodeRequest();
        // 设置请求信息
        request.setEmail(email);
        // Public callers pass either an email or a phone and leave the other null.
        request.setPhone(phone);
        request.setAction(settings.getAction());
        request.setLang(settings.getLang());
        // A send interval of 0 counts as unset and is left off the request: 30 is copied, 0 is
        // skipped.
        if (settings.getSendInterval() != 0) {
            request.setSendInterval(settings.getSendInterval());
        }

        return request;
    }

    /**
     * 通过邮箱获取校验码
     * @param email 邮箱
     * @param settings 校验设置
     * @return 执行对象
     */
    public Task<VerifyCodeResult> requestEmailVerifyCode(String email, VerifyCodeSettings settings) {
        return sendVerifyCodeRequest(buildVerifyCodeRequest(email, null, settings));
    }

    /**
     * 通过电话号码获取校验码
     * @param countryCode 国家码
     * @param phoneNumber 电话号码
     * @param settings 校验设置
     * @return 执行对象
     */
    public Task<VerifyCodeResult> requestPhoneVerifyCode(String countryCode, String phoneNumber,
                                                      VerifyCodeSettings settings) {
        // AuthHelper merges the country code and number before the request is built, just as the
        // phone resetPassword does.
        return sendVerifyCodeRequest(buildVerifyCodeRequest(null, AuthHelper.buildPhoneNumber(countryCode, phoneNumber), settings));
    }

    /**
     * 获取校验码回调接口调用
     * @param request 请求
     * @param callback 回调接口
     */
    private void sendVerifyCodeWithCallback(VerifyCodeRequest request, final VerifyCodeSettings.OnVerifyCodeCallBack callback) {
        // The request is built as an argument before this runs, so invalid settings throw first. A
        // null callback then throws before anything is sent.
        if (callback == null) {
            throw new IllegalArgumentException("callback can not be null.");
        }

        // 发送校验码请求处理结果
        sendVerifyCodeRequest(request).addOnSuccessListener(TaskExecutors.callbackExecutor(), new OnSuccessListener<VerifyCodeResult>() {
            @Override
            public void onSuccess(VerifyCodeResult verifyCodeResult) {
                // Only the two numbers from the result are passed on, not the result object.
                callback.onVerifySuccess(verifyCodeResult.getShortestInterval(), verifyCodeResult.getValidityPeriod());
            }
        }).addOnFailureListener(TaskExecutors.callbackExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Both transport failures and unsuccessful responses from sendVerifyCodeRequest
                // arrive here.
                callback.onVerifyFailure(e);
            }
        });
    }

    /**
     * 邮箱校验码回调接口
     * @param email 邮箱
     * @param settings 设置
     * @param callback 回调接口
     */
    public void requestEmailVerifyCodeWithCallback(String email,
                                                   VerifyCodeSettings settings, VerifyCodeSettings.OnVerifyCodeCallBack callback) {
        // Builds the request the same way requestEmailVerifyCode does, but delivers results to the
        // callback instead of returning a task.
        sendVerifyCodeWithCallback(buildVerifyCodeRequest(email, null, settings), callback);
    }

    /**
     * 电话号码校验码回调接口
     * @param countryCode 国家码
     * @param phoneNumber 电话号码
     * @param settings 设置
     * @param callback 回调接口
     */
    public void requestPhoneVerifyCodeWithCallback(String countryCode, String phoneNumber,
                                                   VerifyCodeSettings settings, VerifyCodeSettings.OnVerifyCodeCallBack callback) {
        sendVerifyCodeWithCallback(buildVerifyCodeRequest(null, AuthHelper.buildPhoneNumber(countryCode, phoneNumber), settings), callback);
    }
}
