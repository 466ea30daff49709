package com.elvazo.integrate.model;

/**
 * 缓存接口的返回
 */
public class CacheResult {
}
