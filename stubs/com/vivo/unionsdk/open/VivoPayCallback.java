// Stand-in for the vivo sign-in and pay SDK (not served by any registry here): pay result callback.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
