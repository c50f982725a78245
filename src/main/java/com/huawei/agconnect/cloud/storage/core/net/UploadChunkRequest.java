/*
 * Uploads one chunk of a file with a PUT. The constructor works out how many bytes the chunk
 * covers from the total size and the offset, and setCustomHeaders announces the size, offset and
 * metadata. sendCustomRequest then streams exactly that many bytes through readStream. Each
 * concrete subclass decides where those bytes come from.
 */
package com.huawei.agconnect.cloud.storage.core.net;

import com.huawei.agconnect.cloud.storage.common.internal.utils.CommonUtils;
import com.huawei.agconnect.cloud.storage.core.FileMetadata;
import com.huawei.agconnect.cloud.storage.core.net.connection.HttpURLConnectionFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * HTTP PUT请求类
 */
public abstract class UploadChunkRequest extends HttpRequest {

    /**
     * Holds the number of bytes in this chunk, which is zero or negative when the offset is at or
     * past fileSize.
     */
    private long count;
    private long offset;
    private long fileSize;
    private FileMetadata metadata;

    public UploadChunkRequest(HttpURLConnectionFactory factory, RequestConfig builder, long fileSize, long offset,
                              FileMetadata metadata, boolean isSmallFile) throws IOException {
        super(factory, builder);

        this.offset = offset;
        this.fileSize = fileSize;
        // 本次上传的字节数：剩余长度，小文件最多64MB，大文件最多5GB
        this.count = Math.min(fileSize - offset,
                isSmallFile ? 67108864L : 5368709120L);
        this.metadata = metadata;
    }

    private void addCustomHeader(String key, String value) {
        if (!CommonUtils.isEmpty(key) && !CommonUtils.isEmpty(value)) {
            connection.setRequestProperty("X-Agc-meta-" + key, value);
        }
    }

    private void addHeader(String key, String value) {
        if (!CommonUtils.isEmpty(key) && !CommonUtils.isEmpty(value)) {
            connection.setRequestProperty(key, value);
        }
    }

    @Override
    public void addRequestParams(String key, String value) {
    }

    @Override
    public HttpMethod getCustomMethod() {
        return HttpMethod.PUT;
    }

    @Override
    public void receiveResponse() {
        receiveInputStream();
    }

    @Override
    public void sendCustomRequest() throws IOException {
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // With nothing left to send, no output stream is opened and the request goes out without a
        // body.
        if (count <= 0) {
            return;
        }
        connection.setDoOutput(true);
        // Fixed-length mode streams the body unbuffered with this exact length, so readStream must
        // write exactly count bytes or the connection reports an error.
        connection.setFixedLengthStreamingMode(count);

        readStream(connection.getOutputStream());
    }

    @Override
    public void setCustomHeaders() {
        // These three values go through requestHeaders. The metadata headers below bypass it and
        // are set directly on the connection, and empty values among them are skipped.
        requestHeaders.put("Content-Length", String.valueOf(count));
        requestHeaders.put("X-Agc-File-Size", String.valueOf(fileSize));
        requestHeaders.put("X-Agc-File-Offset", String.valueOf(offset));
        if (metadata != null) {
            addHeader("X-Agc-Sha256", metadata.getSHA256Hash());
            addHeader("X-Agc-Cache-Control", metadata.getCacheControl());
            addHeader("X-Agc-Content-Disposition", metadata.getContentDisposition());
            addHeader("X-Agc-Content-Encoding", metadata.getContentEncoding());
            addHeader("X-Agc-Content-Language", metadata.getContentLanguage());
            addHeader("X-Agc-Content-Type", metadata.getContentType());
            Map<String, String> custom = metadata.getCustomMetadata();
            if (custom != null) {
                for (Map.Entry<String, String> map : custom.entrySet()) {
                    addCustomHeader(map.getKey(), map.getValue());
                }
            }
        }
    }

    @Override
    public void setCustomParams() {
    }

    /**
     * Called with the connection's output stream after fixed-length mode is set, and it must write
     * the bytes of this chunk.
     */
    public abstract void readStream(OutputStream out) throws IOException;
}
