package com.norvarel.jinzhu.m.VideoCache;

/**
 * Cache for {@link UrlMime} response from server. It used to prevent unnecessary request for content type
 * if it can be obtained already. Implementations must be thread-safe.
 * 用来缓存服务器返回的内容，必定要确保线程安全
 */
public interface IMimeCache {

  /**
   * Put mime information about file to cache. Overwrites previous entry.
   */
  void putMime(String url, int length, String mime);

  /**
   * Get mime information with cached
   */
  UrlMime getMime(String url);
}
