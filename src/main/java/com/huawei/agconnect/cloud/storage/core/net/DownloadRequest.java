/*
 * Prepares a GET for file content, which can be limited by a Range header and can be authorised by
 * a token query parameter instead of the common auth headers. receiveResponse does nothing, so the
 * body is read by the caller through getStream.
 */
package com.huawei.agconnect.cloud.storage.core.net;

import com.huawei.agconnect.cloud.storage.common.internal.utils.CommonUtils;
import com.huawei.agconnect.cloud.storage.core.net.connection.HttpURLConnectionFactory;

public class DownloadRequest extends HttpRequest {

    private long rangeStart;
    private long rangeEnd;
    private String token;

    public DownloadRequest(HttpURLConnectionFactory factory, RequestConfig config, long rangeStart, long rangeEnd) {
        super(factory, config);
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.token = null;
    }

    public DownloadRequest(HttpURLConnectionFactory factory, RequestConfig config, long rangeStart, String token) {
        super(factory, config);
        this.rangeStart = rangeStart;
        this.token = token;
        rangeEnd = 0L;
    }

    @Override
    public void addRequestParams(String key, String value) {
    }

    @Override
    public HttpMethod getCustomMethod() {
        return HttpMethod.GET;
    }

    @Override
    public void receiveResponse() {
    }

    @Override
    public void sendCustomRequest() {
    }

    @Override
    public void setCustomHeaders() {
        // A positive start asks for everything from that byte on and ignores rangeEnd. For
        // example, rangeStart 100 gives "bytes=100-".
        if (rangeStart > 0) {
            requestHeaders.put("Range",
                    "bytes=" + rangeStart + "-");
        }

        // Counted from zero, rangeEnd is exclusive: rangeEnd 1024 gives "bytes=0-1023". When both
        // values are zero, no Range header is sent.
        if (rangeStart == 0 && rangeEnd > 0) {
            requestHeaders.put("Range",
                    "bytes=0-"
                            + (rangeEnd - 1));
        }
    }

    @Override
    public void setCustomParams() {
        // A non-empty token sets usedToken, which makes setCommonHeaders skip the Authorization,
        // access token and app identity headers.
        if (CommonUtils.isEmpty(token)) {
            this.usedToken = false;
            return;
        }
        this.usedToken = true;
        requestParams.put("token", token);
    }
}
