/*
 * Stand-in for the mobad ad SDK, which no registry here serves (see README): not the SDK itself.
 * An image of a native ad.
 */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
