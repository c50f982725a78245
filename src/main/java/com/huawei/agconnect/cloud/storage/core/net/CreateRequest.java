/*
 * Sends a GET whose query carries token=create and adds no headers or body of its own. On a 2xx
 * status, receiveResponse reads the whole response body into text.
 */
package com.huawei.agconnect.cloud.storage.core.net;

import com.huawei.agconnect.cloud.storage.core.net.connection.HttpURLConnectionFactory;

public class CreateRequest extends HttpRequest {

    public CreateRequest(HttpURLConnectionFactory requestFactory, RequestConfig builder) {
        super(requestFactory, builder);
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
        // This is stored before the connection opens, so url() appends it to the query string.
        requestParams.put("token", "create");
    }
}
