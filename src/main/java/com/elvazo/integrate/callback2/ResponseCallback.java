/*
 * Two-way callback: onResponse receives a ResponseInfo, while onError receives an int code and a
 * message.
 */
package com.elvazo.integrate.callback2;

import com.elvazo.integrate.model.ResponseInfo;

public interface ResponseCallback {

    void onResponse(ResponseInfo info);

    void onError(int code, String msg);
}
