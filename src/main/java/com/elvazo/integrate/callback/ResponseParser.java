/*
 * Converts decoded response text into the result type that HttpTask delivers to its Callback.
 */
package com.elvazo.integrate.callback;

/**
 * 用于HttpTask中解析返回内容
 *
 */
public interface ResponseParser<T> {
    T parse(String response);
}
