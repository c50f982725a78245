// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): the default connection
// factory, the platform's HttpURLConnection.
package com.huawei.agconnect.cloud.storage.core.net.connection;

import com.huawei.agconnect.AGConnectInstance;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpURLConnectionFactoryImpl implements HttpURLConnectionFactory {
    @Override
    public HttpURLConnection createConnection(URL url, AGConnectInstance instance) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
