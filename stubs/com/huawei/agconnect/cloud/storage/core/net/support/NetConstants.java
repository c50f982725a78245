// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): network constants.
package com.huawei.agconnect.cloud.storage.core.net.support;

public final class NetConstants {
    public static final String CHARSET = "UTF-8";
}
