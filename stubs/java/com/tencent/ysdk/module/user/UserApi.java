// Stand-in for YSDK's UserApi (the real YSDK is not available here): autoLogin logs in again
// from the kept login record.
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

public class UserApi {
    private static final UserApi INSTANCE = new UserApi();

    public static UserApi getInstance() {
        return INSTANCE;
    }

    public void autoLogin() {
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        YSDKApi.login(record.platform == 2 ? ePlatform.WX : ePlatform.QQ);
    }
}
