// Stand-in for YSDK's pay result (the real YSDK is not available here).
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int flag;
    public String msg = "";
    public int payState;
    public int provideState;
    public int realSaveNum;
    public int payChannel;
    public String extendInfo = "";

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", payState=" + payState + ", realSaveNum=" + realSaveNum
                + ", msg='" + msg + "'}";
    }
}
