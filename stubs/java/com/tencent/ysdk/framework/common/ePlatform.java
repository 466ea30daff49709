// Stand-in for YSDK's platform enum (the real YSDK is not available here).
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    QQ, WX
}
