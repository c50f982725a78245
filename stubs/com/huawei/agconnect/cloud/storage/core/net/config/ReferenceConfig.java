// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): the address a reference
// is reached at; the stand-in bucket has one route, the reference's own.
package com.huawei.agconnect.cloud.storage.core.net.config;

import android.net.Uri;
import com.huawei.agconnect.cloud.storage.core.StorageReference;

public final class ReferenceConfig {
    public static ReferenceConfig create() {
        return new ReferenceConfig();
    }

    public Uri resolveUri(StorageReference reference, Uri uri) {
        return uri;
    }
}
