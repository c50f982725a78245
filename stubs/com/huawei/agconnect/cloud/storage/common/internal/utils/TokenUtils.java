// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): the tokens a request
// carries come from AGConnect's credential and auth services, which are not rebuilt here: there are
// none, and the storage stand-in server asks for none.
package com.huawei.agconnect.cloud.storage.common.internal.utils;

import com.huawei.agconnect.AGConnectInstance;

public final class TokenUtils {
    public static String getAuthorizationToken(AGConnectInstance instance) {
        return "";
    }

    public static String getAccessToken(AGConnectInstance instance) {
        return "";
    }
}
