// Stand-in for the vivo sign-in and pay SDK (not served by any registry here): exit dialog callback.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
