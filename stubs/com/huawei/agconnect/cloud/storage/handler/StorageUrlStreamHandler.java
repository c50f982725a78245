// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): opens a request's URL
// with the platform's handler for its scheme.
package com.huawei.agconnect.cloud.storage.handler;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class StorageUrlStreamHandler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return new URL(url.toExternalForm()).openConnection();
    }
}
