// Stand-in for the vivo ad SDK (not served by any registry here): exit float ad listener.
package com.vivo.mobilead.unified.exitFloat;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoExitFloatExtraAdListener {
    void onAdShow();

    void onAdFailed(VivoAdError error);

    void onAdClose();

    void onAdClick(int resultCode);
}
