// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk;

public enum ResultCode {
    SDK_INIT_SUCCESS,
    SDK_NOT_INIT,
    SDK_QUERY_INVENTORY_SUCCESS,
    SDK_QUERY_INVENTORY_FAILED,
    SDK_PURCHASE_SUCCESS,
    SDK_PURCHASE_CANCEL,
    SDK_PURCHASE_FAILED,
    SDK_CONSUME_PURCHASE_SUCCESS,
    SDK_CONSUME_PURCHASE_FAILED
}
