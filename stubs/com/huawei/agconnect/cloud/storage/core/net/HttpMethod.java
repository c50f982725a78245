// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): the request methods.
package com.huawei.agconnect.cloud.storage.core.net;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
