/*
 * Queries or updates a stored object's metadata with a GET request. A null metadata argument makes
 * a query, and any other value makes an update whose fields travel as X-Agc-* headers. The chosen
 * action is also sent as the metadata query parameter, and a 2xx body is read into text.
 */
package com.huawei.agconnect.cloud.storage.core.net;

import com.huawei.agconnect.cloud.storage.common.internal.utils.CommonUtils;
import com.huawei.agconnect.cloud.storage.core.FileMetadata;
import com.huawei.agconnect.cloud.storage.core.net.connection.HttpURLConnectionFactory;

import java.util.Map;

/**
 * HttpRequest GET
 */
public class MetadataRequest extends HttpRequest {

    /**
     * Holds "query" or "update", fixed by the constructor and read by both setCustomHeaders and
     * setCustomParams.
     */
    private String action;
    private FileMetadata metadata;

    public MetadataRequest(HttpURLConnectionFactory factory, RequestConfig builder, FileMetadata metadata) {
        super(factory, builder);
        if (metadata == null) {
            action = "query";
            this.metadata = null;
        } else {
            action = "update";
            this.metadata = metadata;
        }
    }

    private void addMetadataHeader(String key, String value) {
        if (!CommonUtils.isEmpty(key) && !CommonUtils.isEmpty(value)) {
            // This writes straight onto the connection, so it works only after call has opened it,
            // which is the case inside setCustomHeaders. Entries with an empty key or value are
            // skipped.
            connection.setRequestProperty("X-Agc-meta-" + key, value);
        }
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
        if (!action.equalsIgnoreCase("query")) {
            // Standard fields go through requestHeaders and reach the connection in
            // assembleRequestHeaders. Custom entries are set directly on the connection with an
            // X-Agc-meta- prefix.
            requestHeaders.put("X-Agc-Cache-Control", metadata.getCacheControl());
            requestHeaders.put("X-Agc-Content-Disposition", metadata.getContentDisposition());
            requestHeaders.put("X-Agc-Content-Encoding", metadata.getContentEncoding());
            requestHeaders.put("X-Agc-Content-Language", metadata.getContentLanguage());
            requestHeaders.put("X-Agc-Content-Type", metadata.getContentType());
            Map<String, String> custom = metadata.getCustomMetadata();
            if (custom != null) {
                for (Map.Entry<String, String> map : custom.entrySet()) {
                    addMetadataHeader(map.getKey(), map.getValue());
                }
            }
        }
    }

    @Override
    public void setCustomParams() {
        // This puts metadata=query or metadata=update into the URL.
        requestParams.put("metadata", action);
    }
}
