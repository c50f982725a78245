// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): argument checks of
// the SDK; its other Preconditions classes take these.
package com.huawei.agconnect.cloud.storage.internal.common.util;

public class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
