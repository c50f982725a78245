// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not served: the privacy controller type.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {}
