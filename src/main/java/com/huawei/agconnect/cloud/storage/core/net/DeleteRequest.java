/*
 * Sends an HTTP DELETE to the configured URI with no extra headers, query parameters or body.
 * receiveResponse buffers the body text only for a 2xx status and otherwise leaves it null.
 */
package com.huawei.agconnect.cloud.storage.core.net;

import com.huawei.agconnect.cloud.storage.core.net.connection.HttpURLConnectionFactory;

/**
 * DeleteRequest DELETE
 */
public class DeleteRequest extends HttpRequest {

    public DeleteRequest(HttpURLConnectionFactory requestFactory, RequestConfig builder) {
        super(requestFactory, builder);
    }

    @Override
    public void addRequestParams(String key, String value) {
    }

    @Override
    public HttpMethod getCustomMethod() {
        return HttpMethod.DELETE;
    }

    @Override
    public void receiveResponse() {
        receiveInputStream();
    }

    @Override
    public void sendCustomRequest() {
    }

    @Override
    public void setCustomHeaders() {
    }

    @Override
    public void setCustomParams() {
    }
}
