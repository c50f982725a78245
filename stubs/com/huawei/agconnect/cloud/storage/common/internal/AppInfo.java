// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): the app's identity for
// request headers, from assets/agconnect-services.json ("" where it gives none).
package com.huawei.agconnect.cloud.storage.common.internal;

import android.os.Build;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.AGConnectOptionsBuilder;

public final class AppInfo {
    private final AGConnectOptions options;

    public AppInfo(AGConnectInstance instance) {
        options = new AGConnectOptionsBuilder().build(instance.getContext());
    }

    public String getUserAgent() {
        return "agconnect-storage Android/" + Build.VERSION.RELEASE;
    }

    public String getAppId() {
        return options.getString("/client/app_id", "");
    }

    public String getClientId() {
        return options.getString("/client/client_id", "");
    }

    public String getProductId() {
        return options.getString("/client/product_id", "");
    }
}
