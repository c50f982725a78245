// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): the address each
// reference was switched to after a failure.
package com.huawei.agconnect.cloud.storage.core.net.support;

import android.net.Uri;
import com.huawei.agconnect.cloud.storage.core.StorageReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UrlSwitchManager {
    private static final UrlSwitchManager INSTANCE = new UrlSwitchManager();
    private final Map<StorageReference, Uri> switched = new ConcurrentHashMap<>();

    public static UrlSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isUrlSwitched(StorageReference storage) {
        return switched.containsKey(storage);
    }

    public void setCurrentUrl(StorageReference storage, Uri uri) {
        switched.put(storage, uri);
    }
}
