/*
 * Sends a plain GET to the configured URI, and its query can be extended through addRequestParams.
 * On a 2xx status the body is read into text.
 */
package com.huawei.agconnect.cloud.storage.core.net;

import com.huawei.agconnect.cloud.storage.common.internal.utils.CommonUtils;
import com.huawei.agconnect.cloud.storage.core.net.connection.HttpURLConnectionFactory;

public class GetRequest extends HttpRequest {

    public GetRequest(HttpURLConnectionFactory factory, RequestConfig builder) {
        super(factory, builder);
    }

    @Override
    public void addRequestParams(String key, String value) {
        // Pairs with an empty key or value are dropped, and a repeated key replaces the earlier
        // value. Params must be added before call, because url() reads them when the connection
        // opens.
        if (!CommonUtils.isEmpty(key) && !CommonUtils.isEmpty(value)) {
            requestParams.put(key, value);
        }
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
    }
}
