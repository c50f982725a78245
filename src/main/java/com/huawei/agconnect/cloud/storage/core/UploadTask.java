/*
 * Uploads a local file or an in-memory byte array to cloud storage as a background task, reporting
 * progress and a final result. The constructors check size and offset and fill in a default
 * content type, and run() then takes one of two paths depending on whether the metadata carries a
 * SHA-256 hash. Without a hash, all remaining bytes go in one request that is retried from the
 * same start offset. With a hash, the data goes in chunks of up to 64 MiB, and resuming from a
 * non-zero offset first asks the server how many bytes it already holds. Both paths stream through
 * readFromFile or readFromByteArray, which advance the shared offset field, while parseResponse
 * turns the server's JSON into offset changes, destination metadata or an error.
 */
package com.huawei.agconnect.cloud.storage.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.cloud.storage.internal.utils.check.Preconditions;
import com.huawei.agconnect.cloud.storage.internal.utils.concurrent.ThreadPoolManager;
import com.huawei.agconnect.cloud.storage.internal.utils.common.ChannelInfo;
import com.huawei.agconnect.cloud.storage.internal.utils.common.StringChecks;
import com.huawei.agconnect.cloud.storage.core.net.support.RetryPolicy;
import com.huawei.agconnect.cloud.storage.core.net.connection.HttpURLConnectionFactory;
import com.huawei.agconnect.cloud.storage.core.net.RequestConfig;
import com.huawei.agconnect.cloud.storage.core.net.HttpRequest;
import com.huawei.agconnect.cloud.storage.core.net.StartUploadRequest;
import com.huawei.agconnect.cloud.storage.core.net.UploadChunkRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UploadTask是与上传关联的任务。
 */
public class UploadTask extends StorageTask<UploadTask.UploadResult> {
    private static final String TAG = "UploadTask";

    /**
     * Next source byte to send. The stream readers advance it, and parseResponse and the retry
     * loops move it back. It is also what UploadResult reports as bytes transferred.
     */
    private long offset;

    /**
     * Total source length. It is 0 for a null Uri or a file that does not exist, so such an upload
     * at offset 0 still passes checkSize.
     */
    private long fileSize;

    /**
     * High-water mark of bytes written across attempts. Flushing, stop checks and progress run
     * only once offset catches up with it, unless the current write began at offset 0.
     */
    private long alreadyUploadSize;

    /**
     * 大文件上传分块大小
     */
    private int mCurrentChunkSize = 64 * 1024 * 1024;

    private HttpURLConnectionFactory factory;

    /**
     * Holds the timeouts and the resolved upload Uri; refreshBuilder rebuilds it.
     */
    private RequestConfig builder;

    /**
     * When non-null, the file reader is used; otherwise srcBytes is the source.
     */
    private File srcFile;

    private byte[] srcBytes;

    /**
     * Set only when the server answers with status "finalize", so results from unfinished uploads
     * carry null.
     */
    private FileMetadata destMetadata;

    /**
     * The caller's metadata: its SHA-256 hash picks the upload path, and updateContentType may
     * fill its content type.
     */
    private FileMetadata metadata;

    /**
     * Trace id of the latest chunk request, attached to every StorageException this task builds.
     */
    private String requestId;

    /**
     * 上传Uri中的数据
     *
     * @param reference 文件存储的根引用
     * @param httpFactory HttpURLConnectionFactory实例是提供创建HttpURLConnection对象的工厂类。
     * @param metadata FileMetadata是文件的可变引用的元数据
     * @param srcUri 本机设备中的源文件Uri。
     * @param offset 上传的偏移量
     */
    public UploadTask(StorageReference reference, HttpURLConnectionFactory httpFactory, FileMetadata metadata, Uri srcUri, Long offset) {
        initParams(reference, httpFactory, metadata);
        // A null Uri yields an empty upload, and a missing file also gets size 0 here instead of
        // an error.
        if (srcUri == null) {
            fileSize = 0;
        } else {
            srcFile = new File(srcUri.getPath());
            fileSize = srcFile.exists() ? srcFile.length() : 0;
            srcBytes = new byte[0];
        }
        // A null or negative offset becomes 0; checkSize then rejects an offset beyond the end.
        this.offset = (offset != null && offset >= 0) ? offset : 0;

        checkSize(srcUri);
    }

    /**
     * 通过表示数据的字节数组进行上传
     *
     * @param reference 文件存储的根引用
     * @param httpFactory HttpURLConnectionFactory实例是提供创建HttpURLConnection对象的工厂类。
     * @param metadata FileMetadata是文件的可变引用的元数据
     * @param srcBytes 上传的数据的字节数组
     * @param offset 上传的偏移量
     */
    public UploadTask(StorageReference reference, HttpURLConnectionFactory httpFactory, FileMetadata metadata, byte[] srcBytes, Long offset) {
        initParams(reference, httpFactory, metadata);
        this.offset = (offset != null && offset >= 0) ? offset : 0;

        // A null array is treated as empty, giving fileSize 0.
        if (srcBytes == null) {
            srcBytes = new byte[0];
        }
        this.srcBytes = srcBytes;
        this.fileSize = srcBytes.length;
        // No Uri is passed, so a missing content type always falls back to
        // application/octet-stream.
        checkSize(null);
    }

    private void checkSize(Uri uri) {
        // An offset equal to fileSize is allowed and means nothing is left to send.
        Preconditions.checkArgument(fileSize >= offset, "offset error.");
        long FIFTY_GBYTES_BYTES = 50L * 1024L * 1024L * 1024L;
        long FIVE_GBYTES_BYTES = 5L * 1024L * 1024L * 1024L;
        // The limit is 50 GiB, or 53,687,091,200 bytes, whatever the metadata.
        if (fileSize > FIFTY_GBYTES_BYTES) {
            throw new IllegalArgumentException("upload size over 50GB.");
        }
        // Without a SHA-256 hash the limit drops to 5 GiB, and such uploads are sent as one
        // request by uploadByEmptySha.
        if (isMetaShaValueEmpty() && fileSize > FIVE_GBYTES_BYTES) {
            throw new IllegalArgumentException("The file size without sha256 can't exceed 5GB.");
        }
        // Only the hash path asks the server for its received byte count before sending, so any
        // resume from a non-zero offset must have a hash.
        if (this.offset > 0) {
            Preconditions.checkArgument(metadata != null
                    && !TextUtils.isEmpty(metadata.getSHA256Hash()), "This method setSHA256Hash of FileMetadata must be called for resumable upload.");
        }
        // The content type is filled only after every size check has passed.
        updateContentType(uri);
    }

    private void closeClient(HttpRequest client) {
        if (client != null) {
            client.disconnect();
        }
    }

    private void initParams(StorageReference refer, HttpURLConnectionFactory httpFactory, FileMetadata metadata) {
        // The application context comes from the global instance, and construction fails fast when
        // it is missing.
        Context context = AGConnectInstance.getInstance().getContext();
        Preconditions.checkArgument(context != null, "context == null");
        this.reference = refer;
        this.factory = httpFactory;
        this.metadata = metadata;
        // refreshBuilder reads this.reference, so the reference must be assigned first.
        refreshBuilder(context);
        this.retryTimes = this.reference.getStorage().getRetryTimes();
        this.alreadyUploadSize = 0;
    }

    /**
     * Sets the final state after the chunk loop: success when every byte is covered and no error
     * is recorded, failure when an error is recorded, and no change otherwise.
     */
    private boolean interruptOrContinue() {
        if (offset >= fileSize && mException == null) {
            setInSucceed();
            return true;
        } else if (mException != null) {
            setException(mException);
            return true;
        }
        return false;
    }

    private boolean isMetaShaValueEmpty() {
        return metadata == null || TextUtils.isEmpty(metadata.getSHA256Hash());
    }

    private boolean isValidHttpResponseCode(int status) {
        // Accepts any 2xx status plus 308; for example, 204 and 308 pass, while 304 and 400 fail.
        return status == 308 || (status >= 200 && status < 300);
    }

    /**
     * Returns true only for "resumable" and "finalize". "upload" resets both offset and the
     * high-water mark to 0 and records error 11013. An unknown status changes nothing, and a
     * missing key throws JSONException, which is recorded as the error.
     */
    private boolean parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String uploadStatus = jsonObject.getString("uploadStatus");
            if ("resumable".equalsIgnoreCase(uploadStatus)) {
                // The server's count overrides the local offset, re-aligning the next chunk with
                // what actually arrived.
                offset = Long.parseLong(jsonObject.getString("receiveBytes"));
                return true;
            }
            if ("finalize".equalsIgnoreCase(uploadStatus)) {
                offset = fileSize;
                destMetadata = new FileMetadata.Builder(reference, jsonObject.getString("fileInfo")).build();
                mException = null;
                return true;
            }
            if ("upload".equalsIgnoreCase(uploadStatus)) {
                Log.e(TAG, "upload!");
                offset = 0L;
                alreadyUploadSize = 0;
                mException = StorageException.fromErrorAndRequestId(11013, requestId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "parse failed.");
            mException = StorageException.fromException(e);
        }
        return false;
    }

    private boolean processResultValid(HttpRequest client) {
        int HttpResultCode = client.getStatusCode();
        Exception exception = client.getException();
        // A transport exception counts as failure even when the status code looks acceptable.
        if (isValidHttpResponseCode(HttpResultCode) && exception == null) {
            return true;
        }
        return false;
    }

    /**
     * Writes source bytes from offset into the request body in 8 KiB slices. Only IOExceptions
     * other than SSLException escape through readStream.
     */
    private void readFromByteArray(HttpRequest client, OutputStream stream, boolean isIncrement) throws IOException {
        long length;
        if (isIncrement) {
            // In chunk mode the body is capped at the chunk size; with a 100 MiB source at offset
            // 64 MiB, length = min(64 MiB, 36 MiB) = 36 MiB.
            length = Math.min(mCurrentChunkSize, fileSize - offset);
        } else {
            length = fileSize - offset;
        }
        this.requestId = client.getTraceId();
        // Moves currentState from 0 to 1 only if it is still 0; uploadByShaValue resets it to 0
        // before each chunk.
        this.currentState.compareAndSet(0, 1);
        try {
            long tempAlreadyUploadSize = offset;
            final int DEFAULT_BUFFER_SIZE = 1024 * 8;
            long previousLastUpdateTime = System.currentTimeMillis();
            long uiCount = 0;
            while (length > 0) {
                // Each slice is limited by what remains in the whole source; with fileSize 10,000
                // and offset 8,192, the slice is 1,808 bytes.
                int size = (int) Math.min(DEFAULT_BUFFER_SIZE, fileSize - offset);
                stream.write(srcBytes, (int) offset, size);
                offset = offset + size;
                length = length - size;
                // After a rewind to a non-zero start, bytes re-sent below the high-water mark skip
                // the flush, stop check and progress report.
                if (alreadyUploadSize <= offset || tempAlreadyUploadSize == 0) {
                    alreadyUploadSize = offset;
                    // Flushes on the first qualifying slice and then on every 16th, about every
                    // 128 KiB.
                    if (uiCount++ % 16 == 0) {
                        stream.flush();
                    }
                    if (isStopState()) {
                        // A pause without a hash is recorded as error 11014. Either way writing
                        // stops, and the finally block still closes the stream.
                        if (isPaused() && isMetaShaValueEmpty()) {
                            setException(StorageException.fromErrorAndRequestId
                                    (11014, requestId));
                        }
                        return;
                    }
                    previousLastUpdateTime = updateProgress(length, previousLastUpdateTime);
                }
            }
        } catch (SSLException e) {
            Log.e(TAG, "SSLException failed to send request.");
            setException(StorageException.fromErrorAndRequestId(11015, requestId));
        } finally {
            // Runs on every exit, including the early return on stop.
            client.close(stream);
        }
    }

    /**
     * Same contract as readFromByteArray, but it reads through a FileChannel and advances offset
     * by the bytes each read actually returns.
     */
    private void readFromFile(HttpRequest client, OutputStream stream, boolean isIncrement) throws IOException {
        this.requestId = client.getTraceId();
        this.currentState.compareAndSet(0, 1);
        long totalLength;
        if (isIncrement) {
            totalLength = Math.min(mCurrentChunkSize, fileSize - offset);
        } else {
            totalLength = fileSize - offset;
        }
        FileInputStream inputStream = null;
        FileChannel inChannel = null;
        try {
            long tempAlreadyUploadSize = offset;
            inputStream = new FileInputStream(srcFile);
            inChannel = inputStream.getChannel();
            // Positioning the channel makes a resumed or chunked upload read from the current
            // offset and not from the start of the file.
            inChannel.position(offset);
            final int DEFAULT_BUFFER_SIZE = 1024 * 8;
            ByteBuffer buffer = ByteBuffer.allocate(DEFAULT_BUFFER_SIZE);
            long length = totalLength;
            long previousLastUpdateTime = System.currentTimeMillis();
            long uiCount = 0;
            while (length > 0) {
                buffer.clear();
                // A read may return fewer than 8 KiB, so the remaining length and the offset use
                // bytesRead and not the buffer size.
                int bytesRead = inChannel.read(buffer);
                byte[] str = buffer.array();
                stream.write(str, 0, bytesRead);
                length = length - bytesRead;
                offset = offset + bytesRead;
                if (alreadyUploadSize <= offset || tempAlreadyUploadSize == 0) {
                    alreadyUploadSize = offset;
                    if (uiCount++ % 16 == 0) {
                        stream.flush();
                    }
                    if (isStopState()) {
                        if (isPaused() && isMetaShaValueEmpty()) {
                            setException(StorageException.fromErrorAndRequestId(11014, requestId));
                        }
                        return;
                    }
                    previousLastUpdateTime = updateProgress(length, previousLastUpdateTime);
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("AGC", "FileNotFoundException failed to send request.");
            // A file that cannot be opened becomes error 11012 and is not thrown.
            setException(StorageException.fromErrorAndRequestId(11012, requestId));
        } catch (SSLException e) {
            setException(StorageException.fromErrorAndRequestId(11015, requestId));
            Log.e("AGC", "SSLException failed to send request.");
        } finally {
            // Closes the channel, then the input stream, then the request body, whether or not the
            // write finished.
            if (inChannel != null) {
                inChannel.close();
            }
            ChannelInfo.closeQuietly(inputStream);

            client.close(stream);
        }
    }

    private void refreshBuilder(Context context) {
        // The connect timeout comes from the storage's max request timeout and the read timeout
        // from its max upload timeout; both are narrowed to int.
        RequestConfig.Builder builderTemp = new RequestConfig.Builder(context)
                .setConnectTimeout((int) this.reference.getStorage().getMaxRequestTimeout())
                .setReadTimeout((int) this.reference.getStorage().getMaxUploadTimeout())
                .setKeepAlive(true);
        builder = builderTemp.setUri(referenceConfig.resolveUri(this.reference, this.reference.getStorageUri())).build();
    }

    /**
     * Sends a StartUploadRequest before a chunk at a non-zero offset and lets parseResponse
     * re-align offset. It returns false with mException set on an HTTP failure or an empty body;
     * otherwise it returns parseResponse's result.
     */
    private boolean refreshResume(RetryPolicy policy) {
        HttpRequest client = null;
        int retryTimes = policy.retryCount;
        try {
            client = new StartUploadRequest(factory, builder, fileSize, metadata);
            client.call(policy);
            if (!client.isSuccess()) {
                Log.e(TAG, "refreshResume fail retryTimes = " + retryTimes);
                mException = StorageException.fromHttpCodeAndRequestId(client.getStatusCode(), client.getErrorCode(), requestId);
                return false;
            }
            client.receiveResponse();
            if (StringChecks.isEmpty(client.getResponseText())) {
                Log.e(TAG, "refreshResume empty response retryTimes = " + retryTimes);
                mException = StorageException.fromErrorAndRequestId(11013, requestId);
                return false;
            }
            return parseResponse(client.getResponseText());
        } finally {
            // The request is disconnected on every exit path.
            closeClient(client);
        }
    }

    /**
     * Returns true when the attempt failed or must stop, and false when the server answered
     * successfully and its body was parsed.
     */
    private boolean requestAndParseResult(HttpRequest httpRequest, RetryPolicy policy) {
        if (httpRequest == null) {
            // A request that failed to build counts as a failed attempt with no call made.
            return true;
        }
        httpRequest.call(policy);
        if (!httpRequest.isSuccess()) {
            if (!(isCanceled() || isInFailed())) {
                // Other errors record an exception only on the last attempt (retryCount <= 1), so
                // earlier attempts simply retry.
                if (httpRequest.getErrorCode() != 131017 && httpRequest.getStatusCode() != 429) {
                    if (policy.retryCount <= 1) {
                        setException(StorageException.fromHttpCodeAndRequestId(httpRequest.getStatusCode(), httpRequest.getErrorCode(), requestId));
                    }
                    return true;
                } else {
                    // Error code 131017 and HTTP 429 fail at once: retryCount 0 makes the caller's
                    // --retryCount reach -1 and end the loop.
                    setException(StorageException.fromHttpCodeAndRequestId(httpRequest.getStatusCode(), httpRequest.getErrorCode(), requestId));
                    policy.retryCount = 0;
                }
            }
            return true;
        }
        // Success also ends the caller's loop by zeroing the retry count.
        policy.retryCount = 0;
        httpRequest.receiveResponse();
        parseResponse(httpRequest.getResponseText());
        return false;
    }

    private boolean shouldContinue() {
        // Thread.interrupted() clears the interrupt flag, so the interruption is kept only as
        // mException.
        if (Thread.interrupted()) {
            mException = new InterruptedException();
            return false;
        }
        if (isStopState()) {
            Log.e(TAG, "The status is invalid.");
            return false;
        }
        return true;
    }

    private void updateContentType(Uri uri) {
        // A content type the caller already set is never replaced.
        if (metadata != null && StringChecks.isEmpty(metadata.getContentType())) {
            Context context = reference.getStorage().getAgcInstance().getContext();
            String contentType;
            if (uri != null) {
                contentType = context.getContentResolver().getType(uri);
            } else {
                contentType = null;
            }
            if (TextUtils.isEmpty(contentType)) {
                contentType = "application/octet-stream";
            }
            this.metadata.setContentType(contentType);
        }
    }

    /**
     * 每100毫秒最多通知一次进度，剩余长度为0时立即通知
     */
    private long updateProgress(long length, long previousLastUpdateTime) {
        long nowTime = System.currentTimeMillis();
        // With the previous time 1,000 ms, a call at 1,050 ms reports nothing and returns 1,000; a
        // call at 1,120 ms reports and returns the new time.
        if (((nowTime - previousLastUpdateTime >= 100L) || (length <= 0))) {
            previousLastUpdateTime = System.currentTimeMillis();
            setInProgress();
        }
        return previousLastUpdateTime;
    }

    /**
     * Sends everything from offset to the end in one request, so a failure restarts the whole
     * remainder and not just a chunk.
     */
    private void uploadByEmptySha() {
        RetryPolicy policy = new RetryPolicy(reference, retryTimes);
        HttpRequest httpRequest = null;
        // The reader advances offset while writing, so each retry rewinds it to this start value.
        long startOffset = offset;
        try {
            httpRequest = new UploadChunkRequest(factory, builder, fileSize, offset, metadata, false) {
                @Override
                public void readStream(OutputStream stream) throws IOException {
                    if (srcFile != null) {
                        readFromFile(this, stream, false);
                    } else {
                        readFromByteArray(this, stream, false);
                    }
                }
            };
        } catch (IOException e) {
            Log.e(TAG, "failed to send request.");
            // When construction fails, httpRequest stays null and every loop attempt counts as
            // failed.
            setException(e);
        }
        boolean isFailed;
        try {
            do {
                offset = startOffset;
                isFailed = requestAndParseResult(httpRequest, policy);
            } while (--policy.retryCount > 0);
        } finally {
            this.closeClient(httpRequest);
        }

        // Success needs a parsed reply that covers every byte and has no recorded error.
        if (!isFailed && offset >= fileSize && getException() == null) {
            setInSucceed();
        } else if (!isFailed && !isStopState()) {
            setException(mException != null ? mException : StorageException.fromErrorAndRequestId(11013, requestId));
        }
    }

    /**
     * Sends one chunk per loop pass until the server reports the last chunk, the task stops or the
     * retry budget runs out.
     */
    private void uploadByShaValue() {
        HttpRequest httpRequest = null;
        RetryPolicy policy = new RetryPolicy(reference, retryTimes);
        do {
            if (!shouldContinue()) {
                return;
            }
            // At offset 0 the chunk goes out directly. Otherwise the server's count comes first,
            // and when that fails the chunk is skipped and one attempt is used up.
            if (offset <= 0 || refreshResume(policy)) {
                // The config is rebuilt when the last request's Uri no longer matches it.
                if (httpRequest != null && !httpRequest.getUri().equals(builder.getUri())) {
                    refreshBuilder(reference.getAGConnectInstance().getContext());
                }
                this.currentState.set(0);

                try {
                    httpRequest = new UploadChunkRequest(factory, builder, fileSize, offset, metadata, true) {
                        @Override
                        public void readStream(OutputStream stream) throws IOException {
                            if (srcFile != null) {
                                readFromFile(this, stream, true);
                            } else {
                                readFromByteArray(this, stream, true);
                            }
                        }
                    };
                    httpRequest.call(policy);
                    if (processResultValid(httpRequest)) {
                        // A good chunk restores the retry budget: with retryTimes 3 it is set to
                        // 4, and the loop's decrement leaves 3 for the next chunk.
                        policy.retryCount = retryTimes + 1;
                        if (offset >= fileSize) {
                            // Only the last chunk's reply is parsed, and a "finalize" reply there
                            // sets destMetadata.
                            httpRequest.receiveResponse();
                            parseResponse(httpRequest.getResponseText());
                            break;
                        }
                    } else if (isStopState()) {
                        // A stopped task returns without a final state, leaving that to onPaused
                        // or onCanceled.
                        return;
                    } else {
                        Exception exception = httpRequest.getException();
                        boolean isTimeoutException = exception instanceof SocketTimeoutException;
                        // A failed chunk has already advanced offset, so the next pass calls
                        // refreshResume to re-align with the server. An error is recorded only on
                        // the last attempt, using -2 codes for timeouts.
                        if (isTimeoutException) {
                            Log.e("agc", "uploadFile retryTimes = " + policy.retryCount);
                            if (policy.retryCount <= 1) {
                                mException = StorageException.fromHttpCodeAndRequestId(-2, -2, requestId);
                            }
                        } else {
                            Log.e("agc", "uploadFile retryTimes = " + policy.retryCount);
                            if (policy.retryCount <= 1) {
                                mException = StorageException.fromHttpCodeAndRequestId(httpRequest.getStatusCode(), httpRequest.getErrorCode(), requestId);
                            }
                        }
                    }

                } catch (IOException e) {
                    Log.e(TAG, "IOException failed to send request.");
                    mException = StorageException.fromException(e);
                } finally {
                    this.closeClient(httpRequest);
                }
            }
        } while (--policy.retryCount > 0);
        // Also reached when the budget runs out, so the last recorded error becomes the task's
        // failure.
        interruptOrContinue();
    }

    private void uploadFile() {
        if (isMetaShaValueEmpty()) {
            uploadByEmptySha();
        } else {
            uploadByShaValue();
        }
    }

    /**
     * 获取完整文件记录的总字节数。
     *
     * @return 完整文件记录的总字节数。
     */
    public long getTotalByteCount() {
        return fileSize;
    }

    @Override
    public void onCanceled() {
        setException(StorageException.fromErrorAndRequestId(11010, requestId));
    }

    @Override
    public void onPaused() {
        this.setInPaused();
    }

    @Override
    public void resetState() {
        // Clears the error and state so the task can run again; offset is kept, so a restart
        // continues from where it stopped.
        this.mException = null;
        this.currentState.set(0);
    }

    @Override
    public void run() {
        uploadFile();
    }

    @Override
    public void schedule() {
        // Runs the upload on the shared thread pool instead of the calling thread.
        ThreadPoolManager.getInstance().execute(getRunnable());
    }

    @NonNull
    @Override
    public UploadResult timePointStateImpl() {
        // bytesTransferred is the offset written so far, which may include bytes the server has
        // not confirmed.
        return new UploadResult(getException(), offset, destMetadata);
    }

    /**
     * An inner class, so getTotalByteCount reads the owning task's fileSize at call time.
     */
    public class UploadResult extends TimePointStateBase {
        private final long bytesUploaded;

        private final FileMetadata metadata;

        /**
         * 为UploadTask生成UploadResult对象
         *
         * @param exception 上传过程中捕获的异常
         * @param bytesUploaded 上传的字节数
         * @param metadata 上传后创建的FileMetadata对象
         */
        public UploadResult(Exception exception, long bytesUploaded, FileMetadata metadata) {
            super(exception);
            this.bytesUploaded = bytesUploaded;
            this.metadata = metadata;
        }

        /**
         * 获取“已成功上传的字节数”。
         *
         * @return “已成功上传的字节数”
         */
        public long getBytesTransferred() {
            return bytesUploaded;
        }

        /**
         * 获取上传完成时返回的FileMetadata对象
         *
         * @return 上传完成时返回的FileMetadata对象
         */
        public FileMetadata getMetadata() {
            return metadata;
        }

        /**
         * 获取文件的总字节数
         *
         * @return 文件的总字节数
         */
        public long getTotalByteCount() {
            return UploadTask.this.getTotalByteCount();
        }
    }
}
