// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): a storage error with
// its error code (11001 unknown, 11010 canceled, 11012 file not found, 11013 upload restart,
// 11014 paused without SHA-256, 11015 SSL), the HTTP status and the request's trace id.
package com.huawei.agconnect.cloud.storage.core;

public class StorageException extends Exception {
    private final int httpCode;

    private StorageException(int errorCode, int httpCode, String requestId, Throwable cause) {
        super("error code " + errorCode + (httpCode != 0 ? ", http " + httpCode : "")
                + (requestId != null ? ", request " + requestId : ""), cause);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public static StorageException fromErrorStatus(int errorCode) {
        return new StorageException(errorCode, 0, null, null);
    }

    public static StorageException fromErrorAndRequestId(int errorCode, String requestId) {
        return new StorageException(errorCode, 0, requestId, null);
    }

    public static StorageException fromHttpCodeAndRequestId(int httpCode, int errorCode, String requestId) {
        return new StorageException(errorCode, httpCode, requestId, null);
    }

    public static StorageException fromException(Exception e) {
        return fromException(e, 0);
    }

    public static StorageException fromException(Exception e, int httpCode) {
        if (e instanceof StorageException) {
            return (StorageException) e;
        }
        return new StorageException(11001, httpCode, null, e);
    }
}
