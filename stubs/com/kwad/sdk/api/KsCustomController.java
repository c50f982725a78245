// Stand-in for the Kuaishou ad SDK com.kwad, not served: the privacy controller type.
package com.kwad.sdk.api;

public abstract class KsCustomController {}
