// Stand-in for the vivo sign-in and pay SDK (not served by any registry here): receives paid but unreported orders.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orders);
}
