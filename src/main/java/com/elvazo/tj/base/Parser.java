/*
 * Turns a raw response into a result object that callers cast themselves.
 */
package com.elvazo.tj.base;

/**
 * 统计请求结果解析
 */
public interface Parser {
    Object parse(String response);
}
