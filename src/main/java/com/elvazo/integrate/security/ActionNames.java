/*
 * Assembles an intent action at runtime from two literals, so the full action is never a single
 * literal in the code; WebPageLauncher passes type 1.
 */
package com.elvazo.integrate.security;

/**
 * 动作名称混淆
 */
public class ActionNames
{
    
    /**
     * type为1时返回还原后的action名称，其它情况返回空字符串
     */
    public static String getAction(int type)
    {
        final String packageName = "2c2o2m3chu2anj2ian32acti";
        String actionName = "";
        if (type == 1)
        {
            // Any other type returns the empty string.
            actionName = buildActionName(packageName);
        }
        return actionName;
    }
    
    // 去掉"2"，并把"3"替换为"."
    private static String buildActionName(String packageName)
    {
        String actionName = "22vi2ty3acti2on3G2A2ME2T2R2AN2S2F2ER2";
        // The two literals are joined before the replacements, so both steps apply across the
        // join.
        return (packageName + actionName).replace("2", "").replace("3", ".");
    }
}
