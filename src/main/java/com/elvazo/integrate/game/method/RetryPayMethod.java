/*
 * Queries the server for a payment mode before paying, and queries again whenever the answer is
 * mode -1, giving up after three queries. pay() and its PayModeCallback share retryCount, so the
 * retries chain by recursion. A usable mode resets the counter and goes to defaultPay or to
 * payWithMode, depending on modeSelectEnabled. When the tries run out, the method resets the
 * counter, shows a toast and reports onPayFailed(-1, ...).
 */
package com.elvazo.integrate.game.method;

import android.app.Activity;
import android.content.Context;

import com.elvazo.integrate.game.Constants;
import com.elvazo.integrate.game.PayInfo;
import com.elvazo.sdk.pay.mode.PayModeCallback;
import com.elvazo.sdk.pay.mode.PayModeSelector;
import com.elvazo.sdk.pay.mode.bean.PayModeResult;

public class RetryPayMethod extends PayMethodBase
{
    /**
     * Tries left for the current payment, kept across the recursive pay calls; it is reset to 3 on
     * every exit so the next payment starts fresh.
     */
    private int retryCount = 3;
    
    protected RetryPayMethod(Context context)
    {
        super(context);
    }
    
    @Override
    public void pay(final Activity activity, final PayInfo payInfo)
    {
        // 查询支付方式，mode为-1时重新查询，最多3次
        if (retryCount > 0)
        {
            // Decremented before querying, so answers of -1 give pay calls with 3, 2 and 1 tries,
            // and the fourth call sees 0 and fails.
            retryCount--;
            PayModeSelector.queryPayMode(activity, Constants.ELVAZO_GAME_ID + "", Constants.ELVAZO_PACKET_ID + "", this.getLoginAccount(), this.getInnerChannelLabel(), new PayModeCallback()
            {
                
                @Override
                public void onResult(final PayModeResult result)
                {
                    if (result.getMode() == -1)
                    {
                        // Re-enters pay with the same arguments; the recursion ends through
                        // retryCount.
                        pay(activity, payInfo);
                    }
                    else
                    {
                        if (!modeSelectEnabled)
                        {
                            defaultPay(activity, payInfo);
                        }
                        else
                        {
                            payWithMode(activity, payInfo, result);
                        }
                        
                        retryCount = 3;
                    }
                }
            });
        }else{
            retryCount = 3;
            this.showToast(activity, Constants.INIT_PAY_FAIL);
            this.paymentListener.onPayFailed(-1, Constants.INIT_PAY_FAIL);
        }
    }
}
