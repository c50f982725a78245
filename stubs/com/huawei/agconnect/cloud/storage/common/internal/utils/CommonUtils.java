// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): request setting checks.
package com.huawei.agconnect.cloud.storage.common.internal.utils;

public final class CommonUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static int checkTimeout(int timeout, String name) {
        if (timeout <= 0) {
            throw new IllegalArgumentException(name + " must be greater than 0");
        }
        return timeout;
    }
}
