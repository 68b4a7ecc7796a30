// Stand-in for the vivo ad SDK (not served by any registry here): privacy controller supplied by the app.
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract boolean isCanUseLocation();

    public abstract VLocation getLocation();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanPersonalRecommend();
}
