package com.elvazo.integrate.model;

/**
 * ResponseCallback 收到的返回信息
 */
public class ResponseInfo {
}
