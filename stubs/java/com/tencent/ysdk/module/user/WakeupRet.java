// Stand-in for YSDK's wake-up result (the real YSDK is not available here).
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
    public String msg = "";
    public int platform;
}
