// Stand-in for the Uptodown store SDK (com.uptodown.sdk), a billing service that no registry serves.
package com.uptodown.sdk.listeners;

public interface InitListener {
    void onInitialized(String userId);

    void onInitializedFailed(int errorCode, String errorMessage);
}
