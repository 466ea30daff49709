/*
 * Reports whether any of the listed packages is installed.
 */
package com.elvazo.integrate.game.method;

import android.content.Context;

/**
 * 是否装有可用于腾讯支付的手Q或微信
 */
public class TxPayChecker {
    private static final String[] PAY_PACKAGES = {"com.tencent.mobileqq", "com.tencent.mm"};

    public static boolean hasTxPay(Context context) {
        for (String packageName : PAY_PACKAGES) {
            try {
                // getPackageInfo throws when the package is absent, so reaching the return means
                // it is installed; the first match ends the search.
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (Exception e) {
                // 未安装
            }
        }
        return false;
    }
}
