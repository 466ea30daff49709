/*
 * Converts between dp and pixels with the context's current display density.
 */
package com.elvazo.integrate.security;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtil
{
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue)
    {
        // Truncates toward zero, so it can come out one pixel below dipToPixels for the same
        // input.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
    
    public static int dipToPixels(Context context, int dips)
    {
        float SCALE = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: at density 1.5, 3 dips is 4.5 + 0.5 = 5
        // px.
        return (int)(dips * SCALE + 0.5f);
    }
    
    public static float pxToDip(Context context, int Pixels)
    {
        float SCALE = context.getResources().getDisplayMetrics().density;
        // Returns an unrounded float: 5 px at density 2 gives 2.5.
        return Pixels / SCALE;
    }
}
