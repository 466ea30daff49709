package com.elvazo.integrate.model;

/**
 * 上传缓存接口的返回
 */
public class UploadCacheResult extends CacheResult {
}
