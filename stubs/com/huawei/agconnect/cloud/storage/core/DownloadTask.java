// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): the download task
// of StorageReference.getFile, on the in-tree StorageTask and DownloadRequest: fetches the object
// into the file on the pool.
package com.huawei.agconnect.cloud.storage.core;

import androidx.annotation.NonNull;
import com.huawei.agconnect.cloud.storage.core.net.DownloadRequest;
import com.huawei.agconnect.cloud.storage.core.net.RequestConfig;
import com.huawei.agconnect.cloud.storage.core.net.support.RetryPolicy;
import com.huawei.agconnect.cloud.storage.internal.utils.concurrent.ThreadPoolManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadTask extends StorageTask<DownloadTask.DownloadResult> {
    private final File destFile;

    public DownloadTask(StorageReference reference, File destFile) {
        this.reference = reference;
        this.destFile = destFile;
        this.retryTimes = reference.getStorage().getRetryTimes();
    }

    @Override
    public void run() {
        RequestConfig config = new RequestConfig.Builder(reference.getAGConnectInstance().getContext())
                .setUri(referenceConfig.resolveUri(reference, reference.getStorageUri())).build();
        DownloadRequest request = new DownloadRequest(null, config, 0L, 0L);
        try {
            request.call(new RetryPolicy(reference, retryTimes));
            if (!request.isSuccess() || request.getException() != null) {
                setException(request.getException() != null ? StorageException.fromException(request.getException())
                        : StorageException.fromHttpCodeAndRequestId(request.getStatusCode(), request.getErrorCode(), request.getTraceId()));
                return;
            }
            // The state is set to progress, but no progress listener is told of it, while the SDK
            // reports progress as bytes arrive.
            currentState.set(1);
            try (InputStream in = request.getStream(); OutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            setInSucceed();
        } catch (IOException e) {
            setException(StorageException.fromException(e));
        } finally {
            request.disconnect();
        }
    }

    @Override
    public void schedule() {
        ThreadPoolManager.getInstance().execute(getRunnable());
    }

    @NonNull
    @Override
    public DownloadResult timePointStateImpl() {
        return new DownloadResult(getException());
    }

    /**
     * The result here carries only the exception; the SDK's DownloadResult also gives the bytes
     * transferred and the total byte count.
     */
    public class DownloadResult extends TimePointStateBase {
        public DownloadResult(Exception exception) {
            super(exception);
        }
    }
}
