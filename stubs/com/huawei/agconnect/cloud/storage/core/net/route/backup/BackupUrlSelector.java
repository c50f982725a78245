// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): the backup route a
// failing request switches to; the stand-in bucket has no other route, so the request keeps its own.
package com.huawei.agconnect.cloud.storage.core.net.route.backup;

import android.net.Uri;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.cloud.storage.core.net.RequestConfig;

public final class BackupUrlSelector {
    private static final BackupUrlSelector INSTANCE = new BackupUrlSelector();

    public static BackupUrlSelector getInstance() {
        return INSTANCE;
    }

    public RequestConfig switchUrl(AGConnectInstance instance, Uri uri, RequestConfig config) {
        return config;
    }
}
