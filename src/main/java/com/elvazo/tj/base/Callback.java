/*
 * ElvazoTjCore calls exactly one of these per posted event, with code -1 on failure.
 */
package com.elvazo.tj.base;

/**
 * 统计请求回调
 */
public interface Callback<T> {
    void onSuccess(T object);

    void onError(int errorCode, String errorMessage);
}
