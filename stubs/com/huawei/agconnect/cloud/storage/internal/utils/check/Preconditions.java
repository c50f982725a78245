// Stand-in for Huawei AGConnect Cloud Storage (agconnect-storage, not served): argument checks.
package com.huawei.agconnect.cloud.storage.internal.utils.check;

public final class Preconditions extends com.huawei.agconnect.cloud.storage.internal.common.util.Preconditions {
}
