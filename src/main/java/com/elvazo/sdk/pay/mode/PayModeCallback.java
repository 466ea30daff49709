/*
 * Receives the queried pay mode, with mode -1 when the query failed.
 */
package com.elvazo.sdk.pay.mode;

import com.elvazo.sdk.pay.mode.bean.PayModeResult;

public interface PayModeCallback {
    void onResult(PayModeResult result);
}
