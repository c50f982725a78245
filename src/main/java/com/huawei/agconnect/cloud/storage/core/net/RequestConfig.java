/*
 * Holds the connection settings for a request: target URI, Android context, timeouts and default
 * headers, built through the nested Builder. build rejects a missing URI. The constructor turns
 * the keep-alive flag into a Connection header and adds Accept-Encoding: identity. HttpRequest
 * copies these onto each connection before its own headers.
 */
package com.huawei.agconnect.cloud.storage.core.net;

import android.content.Context;
import android.net.Uri;

import com.huawei.agconnect.cloud.storage.common.internal.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置连接信息的类
 */
public class RequestConfig {
    private Uri uri;
    /**
     * HttpRequest uses this to look up the connectivity service, and Builder does not check it for
     * null.
     */
    private Context context;
    private int connectTimeout;
    private int readTimeout;
    private Map<String, String> headers;

    public RequestConfig(Builder builder) {
        uri = Builder.getUri(builder);
        connectTimeout = Builder.getConnectTimeout(builder);
        readTimeout = Builder.getReadTimeout(builder);
        // getHeaders returns this map itself, so a caller's changes affect every request built
        // from this config.
        headers = new HashMap<String, String>();
        setKeepAlive(Builder.isKeepAlive(builder));
        context = Builder.getContext(builder);
    }

    public Uri getUri() {
        return uri;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    private void setKeepAlive(boolean isKeepAlive) {
        if (isKeepAlive) {
            headers.put("Connection", "keep-alive");
        } else {
            headers.put("Connection", "close");
        }
        // Requesting identity encoding keeps the body uncompressed, so the reported content length
        // refers to the bytes actually read.
        headers.put("Accept-Encoding", "identity");
    }

    /**
     * RequestConfig的构建器
     */
    public static class Builder {

        private Uri uri;
        /**
         * Both timeouts default to 60000 ms, and the setters pass new values through
         * CommonUtils.checkTimeout.
         */
        private int connectTimeout = 60000;
        private int readTimeout = 60000;
        private boolean keepAlive = true;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public static Uri getUri(Builder builder) {
            return builder.uri;
        }

        public static int getConnectTimeout(Builder builder) {
            return builder.connectTimeout;
        }

        public static int getReadTimeout(Builder builder) {
            return builder.readTimeout;
        }

        public static boolean isKeepAlive(Builder builder) {
            return builder.keepAlive;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = CommonUtils.checkTimeout(timeout, "Connection timeout");
            return this;
        }

        public Builder setReadTimeout(int timeout) {
            readTimeout = CommonUtils.checkTimeout(timeout, "Read timeout");
            return this;
        }

        /**
         * A null URI is rejected here with NullPointerException, and build separately rejects a
         * builder whose URI was never set.
         */
        public Builder setUri(Uri uri) {
            if (uri == null) {
                throw new NullPointerException("uri == null");
            }
            this.uri = uri;
            return this;
        }

        public Builder setKeepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public RequestConfig build() {
            if (uri == null) {
                throw new IllegalStateException("url == null");
            }
            return new RequestConfig(this);
        }
    }
}
