// Stand-in for YSDK's relation query result (the real YSDK is not available here).
package com.tencent.ysdk.module.user;

public class UserRelationRet {
    public int flag;
    public int platform;
}
