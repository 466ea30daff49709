// Stand-in for YSDK's pay listener (the real YSDK is not available here).
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
