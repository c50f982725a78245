// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): string checks.
package com.huawei.agconnect.cloud.storage.internal.utils.common;

public final class StringChecks {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
