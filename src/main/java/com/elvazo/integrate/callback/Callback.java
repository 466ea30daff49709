/*
 * Callback contract: onSuccess receives the parsed result, and onFailure receives an error code
 * and message.
 */
package com.elvazo.integrate.callback;

/**
 * 网络请求回调
 *
 */
public interface Callback<T> {
    void onSuccess(T model);
    void onFailure(int failCode, String msg);

}
