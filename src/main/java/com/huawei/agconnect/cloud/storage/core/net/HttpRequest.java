/*
 * Base of the storage HTTP requests: call runs a fixed pipeline of network check, subclass query
 * params, connection with timeouts, method, common then subclass headers, subclass body, and
 * finally status, headers and content length. Subclasses fill requestParams and requestHeaders
 * through hooks that call invokes in that order, so params exist before the URL is built and
 * headers exist before they are copied onto the connection. IOException, RuntimeException and
 * NoSuchAlgorithmException are caught rather than thrown and are kept in statusCode and
 * messageException, which completeTask turns into a task result or a StorageException. On the
 * first attempt, a failure without a server status can switch the request to a backup URL.
 */
package com.huawei.agconnect.cloud.storage.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.cloud.storage.common.internal.AppInfo;
import com.huawei.agconnect.cloud.storage.common.internal.checks.Preconditions;
import com.huawei.agconnect.cloud.storage.common.internal.utils.TokenUtils;
import com.huawei.agconnect.cloud.storage.core.StorageException;
import com.huawei.agconnect.cloud.storage.core.net.connection.HttpURLConnectionFactory;
import com.huawei.agconnect.cloud.storage.core.net.connection.HttpURLConnectionFactoryImpl;
import com.huawei.agconnect.cloud.storage.core.net.route.backup.BackupUrlSelector;
import com.huawei.agconnect.cloud.storage.core.net.support.NetConstants;
import com.huawei.agconnect.cloud.storage.core.net.support.RetryContext;
import com.huawei.agconnect.cloud.storage.core.net.support.UrlSwitchManager;
import com.huawei.agconnect.cloud.storage.handler.StorageUrlStreamHandler;

import tasks.TaskCompletionSource;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 通过类RequestConfig中保存的统一资源标识符uri发送HTTP请求
 */
public abstract class HttpRequest {
    private static final String TAG = "HttpRequestClient";
    /**
     * Subclasses set this in setCustomParams when a token query parameter authorises the request.
     * When it is true, setCommonHeaders omits the bearer, access token and app identity headers.
     */
    protected boolean usedToken = false;
    protected HttpURLConnection connection;
    protected RequestConfig builder;
    /**
     * Both maps are filled by the hooks during call and are never cleared, so a repeated call on
     * the same object keeps entries from the earlier attempt.
     */
    protected Map<String, String> requestHeaders = new HashMap<>();
    protected Map<String, String> requestParams = new HashMap<>();
    /**
     * getStream caches its first choice of body or error stream here, and later calls reuse it.
     */
    private InputStream inputStream;
    private String responseText;
    private String requestId;
    private long contentLength;
    private boolean isSuccess;
    /**
     * Holds the HTTP status or a local code: 0 before any response, -1 for a failure without a
     * status or from the factory, -2 for a socket timeout, and 15 when no active network is found.
     */
    private int statusCode;
    private Map<String, List<String>> responseHeaders = new HashMap<>();
    private Exception messageException;
    private HttpURLConnectionFactory factory;

    public HttpRequest(HttpURLConnectionFactory requestFactory, RequestConfig builder) {
        // A null factory falls back to HttpURLConnectionFactoryImpl, but a null config is
        // rejected.
        Preconditions.checkNotNull(builder);
        if (requestFactory == null) {
            requestFactory = new HttpURLConnectionFactoryImpl();
        }
        this.factory = requestFactory;
        this.builder = builder;
    }

    public void call(RetryContext retry) {
        UrlSwitchManager manager = UrlSwitchManager.getInstance();
        // These are reset so that results from an earlier attempt do not leak into this one.
        messageException = null;
        statusCode = 0;
        // When no network is active the request is skipped entirely, and hasActiveNetwork has
        // already set statusCode and messageException.
        if (!hasActiveNetwork(builder.getContext())) {
            return;
        }
        try {
            // Params must come first because startConnection builds the URL, query included, from
            // requestParams.
            setCustomParams();
            startConnection(retry.getStorage().getAGConnectInstance());
            setCustomMethod();
            // Common headers go in before the subclass headers, so a subclass entry with the same
            // key replaces the common value in requestHeaders.
            setCommonHeaders(retry.getStorage().getAGConnectInstance());
            setCustomHeaders();
            assembleRequestHeaders();
            sendCustomRequest();
            receiveCommonResponse();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG,
                    "call request failed, method:" + getCustomMethod().name() + ", uri:" + builder.getUri(),
                    e);
            // A timeout maps to -2. Otherwise a status already read from the server is kept, and 0
            // (no response yet) becomes -1.
            statusCode = e instanceof SocketTimeoutException ? -2 : (statusCode == 0 ? -1 : statusCode);
            messageException = e;
            // The backup URL is tried only on the first attempt, only when there is no server
            // status, and only while the manager reports no switch yet for this storage.
            if (retry.getRetryTimes() == 1 && statusCode <= 0 && !manager.isUrlSwitched(retry.getStorage())) {
                changeUrl(retry);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG,
                    "call request failed, method:" + getCustomMethod().name() + ", uri:" + builder.getUri(),
                    e);
            statusCode = -1;
            messageException = e;
        }
    }

    private void changeUrl(RetryContext retry) {
        Log.w(TAG, "switch url " + builder.getUri() + ", status code " + statusCode + ", retryTimes = "
                + retry.getRetryTimes());
        retry.increaseRetryTimes();
        builder = BackupUrlSelector.getInstance()
                .switchUrl(retry.getStorage().getAGConnectInstance(), builder.getUri(), builder);
        UrlSwitchManager.getInstance().setCurrentUrl(retry.getStorage(), builder.getUri());
        // The exception is cleared once the config points at the backup URL, so the failure on the
        // old URL is not reported as this attempt's outcome.
        messageException = null;
    }

    private void startConnection(AGConnectInstance agConnect) throws IOException, NoSuchAlgorithmException {
        // The URL, including query parameters, is fixed at this point, so params added afterwards
        // do not reach this connection.
        connection = factory.createConnection(url(), agConnect);
        connection.setConnectTimeout(builder.getConnectTimeout());
        connection.setReadTimeout(builder.getReadTimeout());
    }

    private void setCustomMethod() {
        try {
            // An unsupported method is only logged, and the connection keeps its previous method
            // (GET by default for HttpURLConnection).
            connection.setRequestMethod(getCustomMethod().name());
        } catch (ProtocolException e) {
            Log.e(TAG, "unsupported method.");
        }
    }

    private void setCommonHeaders(AGConnectInstance agConnect) {
        AppInfo config = new AppInfo(agConnect);
        requestHeaders.put("User-Agent", config.getUserAgent());
        if (!usedToken) {
            requestHeaders.put("Authorization", "Bearer " + TokenUtils.getAuthorizationToken(agConnect));
            requestHeaders.put("access_token", TokenUtils.getAccessToken(agConnect));
            requestHeaders.put("app_id", config.getAppId());
            requestHeaders.put("client_id", config.getClientId());
            requestHeaders.put("productId", config.getProductId());
        }
        // A fresh trace id is made on every call, and assembleRequestHeaders saves it as requestId
        // for getTraceId.
        requestHeaders.put("X-Agc-Trace-Id", UUID.randomUUID().toString());
    }

    private void setRequestHeaders(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
    }

    private void assembleRequestHeaders() {
        // Config headers (Connection, Accept-Encoding) are applied first, so a request header with
        // the same name overrides them on the connection.
        setRequestHeaders(builder.getHeaders());
        setRequestHeaders(requestHeaders);
        requestId = requestHeaders.get("X-Agc-Trace-Id");
    }

    private void receiveCommonResponse() throws IOException {
        // Reading the response code completes the exchange if no earlier step has already
        // connected.
        statusCode = connection.getResponseCode();
        responseHeaders = connection.getHeaderFields();
        calculateContentLength();
        isSuccess = isSuccessful();
    }

    private boolean hasActiveNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            messageException = new SocketException("Network is unavailable");
        } else {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            }

            messageException = new SocketException("Network is unavailable");
        }
        // Both the missing service and the disconnected case end here with status 15 and a
        // SocketException.
        statusCode = 15;
        return false;
    }

    private URL url() throws MalformedURLException {
        Uri uri = builder.getUri();
        if (requestParams != null) {
            Uri.Builder uriBuilder = uri.buildUpon();
            for (Map.Entry<String, String> para : requestParams.entrySet()) {
                uriBuilder.appendQueryParameter(para.getKey(), para.getValue());
            }
            uri = uriBuilder.build();
        }
        // The URL is parsed with StorageUrlStreamHandler instead of the default handler for its
        // scheme.
        return new URL(null, uri.toString(), new StorageUrlStreamHandler());
    }

    private void calculateContentLength() {
        // This is -1 when the server sent no length or the length is unknown.
        contentLength = connection.getContentLengthLong();
    }

    private long getContentLengthFromHeader() {
        List<String> list = responseHeaders.get("Content-Length");
        if (list != null && !list.isEmpty()) {
            String temp = list.get(0);
            if (temp != null) {
                long lenInHeader = Long.parseLong(temp, 10);
                return lenInHeader;
            }
        }
        return -1L;
    }

    private boolean isSuccessful() {
        // Only 2xx counts as success, so redirects and error statuses leave isSuccess false.
        return statusCode >= 200 && statusCode < 300;
    }

    /**
     * Closes a stream
     *
     * @param stream stream to be closed.
     */
    public void close(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Unable to close stream!", e);
        }
    }

    /**
     * 根据请求结果设置任务状态
     *
     * @param tcs 设置任务状态
     * @param result 保存任务结果
     *
     */
    public <TResult> void completeTask(TaskCompletionSource<TResult> tcs, TResult result) {
        Exception exception = getException();

        // Success needs both a 2xx status and no recorded exception, so a body read failure in
        // receiveInputStream still fails the task after a 200.
        if (isSuccess && exception == null) {
            tcs.setResult(result);
            return;
        }
        tcs.setException(StorageException.fromException(exception, getStatusCode()));
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * 返回请求应答内容的长度
     *
     * @return contentLength
     */
    public long getContentLength() {
        return contentLength;
    }

    public int getErrorCode() {
        // Prefers the first value of the server's Error-Code header, parsed as an int, and falls
        // back to the HTTP or local status code.
        if (getHeaderFields().containsKey("Error-Code")) {
            return Integer.parseInt(getHeaderFields().get(
                    "Error-Code").get(0));
        }
        return getStatusCode();
    }

    /**
     * @return 返回写入request类的异常信息
     */
    public Exception getException() {
        return messageException;
    }

    /**
     * @return 返回请求应答中的所有的请求键值对
     */
    public Map<String, List<String>> getHeaderFields() {
        return responseHeaders;
    }

    public String getHeaderValueByKey(String key) {
        if (responseHeaders != null) {
            List<String> values = responseHeaders.get(key);
            if (values != null && values.size() > 0) {
                return values.get(0);
            }
        }
        return null;
    }

    public String getResponseText() {
        return responseText;
    }

    /**
     * @return 返回请求状态码
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 获取输入流。请求成功时返回应答输入流，否则返回错误流。
     *
     * @return 请求应答的输入流。
     */
    public InputStream getStream() throws IOException {
        // The stream is chosen once, on first use: the body for 2xx, otherwise the error stream,
        // which can be null.
        if (inputStream == null) {
            inputStream = isSuccess() ? connection.getInputStream() : connection.getErrorStream();
        }
        return inputStream;
    }

    public String getTraceId() {
        return requestId;
    }

    /**
     * @return RequestConfig类中保存的uri。
     */
    public Uri getUri() {
        return builder.getUri();
    }

    /**
     * @return 函数返回值为true，说明http请求应答正确接收。
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void receiveInputStream() {
        // Nothing is read for a non-2xx status, so responseText stays null.
        if (!isSuccess()) {
            return;
        }
        BufferedReader br = null;
        InputStream in = null;
        try {
            in = connection.getInputStream();
            br = new BufferedReader(new InputStreamReader(in, NetConstants.CHARSET));

            StringBuilder sb = new StringBuilder();
            String line;

            // readLine strips line breaks, so a multi-line body is joined without them.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            responseText = sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "Failed to receive stream", e);
            messageException = e;
        } finally {
            close(in);
            close(br);
        }
    }

    public abstract void addRequestParams(String key, String value);

    public abstract HttpMethod getCustomMethod();

    /**
     * call does not invoke this, so it must be called separately after call when the body is
     * wanted.
     */
    public abstract void receiveResponse();

    /**
     * Runs after all headers are on the connection and may write the body. Any IOException it
     * throws is recorded by call.
     */
    public abstract void sendCustomRequest() throws IOException;

    public abstract void setCustomHeaders();

    public abstract void setCustomParams();
}
