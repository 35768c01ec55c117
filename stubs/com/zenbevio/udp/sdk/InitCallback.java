// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk;

public interface InitCallback {
    void onInitialized(String userId);

    void onInitializeFailed(ResultCode code, String message);
}
