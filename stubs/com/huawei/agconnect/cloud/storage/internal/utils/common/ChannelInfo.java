// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): stream helpers.
package com.huawei.agconnect.cloud.storage.internal.utils.common;

import java.io.Closeable;
import java.io.IOException;

public final class ChannelInfo {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do: the stream is given up
            }
        }
    }
}
