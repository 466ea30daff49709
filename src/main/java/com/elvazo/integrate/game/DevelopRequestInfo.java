package com.elvazo.integrate.game;

/**
 * 开发商拓展接口的请求参数
 */
public class DevelopRequestInfo {
}
