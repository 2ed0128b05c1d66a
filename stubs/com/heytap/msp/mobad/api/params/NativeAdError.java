/*
 * Stand-in for the mobad ad SDK, which no registry here serves (see README): not the SDK itself.
 * Why a native ad could not be loaded or shown.
 */
package com.heytap.msp.mobad.api.params;

public class NativeAdError {
    private final int code;
    private final String msg;

    public NativeAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "NativeAdError{code=" + code + ", msg=" + msg + "}";
    }
}
