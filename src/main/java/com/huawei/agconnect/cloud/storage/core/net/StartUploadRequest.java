/*
 * Opens a resumable upload with a POST that sends no body. Headers announce the total file size
 * and, when the metadata carries one, the SHA-256 hash. A 2xx response is read into text.
 */
package com.huawei.agconnect.cloud.storage.core.net;

import com.huawei.agconnect.cloud.storage.core.FileMetadata;
import com.huawei.agconnect.cloud.storage.core.net.connection.HttpURLConnectionFactory;

import java.util.Locale;

public class StartUploadRequest extends HttpRequest {

    private long fileSize;
    private FileMetadata metadata;

    public StartUploadRequest(HttpURLConnectionFactory factory, RequestConfig builder, long fileSize,
                              FileMetadata metadata) {
        super(factory, builder);
        this.fileSize = fileSize;
        this.metadata = metadata;
    }

    @Override
    public void addRequestParams(String key, String value) {
    }

    @Override
    public HttpMethod getCustomMethod() {
        return HttpMethod.POST;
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
        // The protocol header name is lowercased before it is stored. HTTP header names are
        // case-insensitive, so the server still matches it.
        requestHeaders.put("X-Agc-Upload-Protocol".toLowerCase(Locale.ENGLISH), "resumable");
        requestHeaders.put("X-Agc-File-Size", String.valueOf(fileSize));
        // Without metadata, or with a null hash, the hash header is left out.
        if (metadata != null && metadata.getSHA256Hash() != null) {
            requestHeaders.put("X-Agc-Sha256", metadata.getSHA256Hash());
        }
    }

    @Override
    public void setCustomParams() {
    }
}
